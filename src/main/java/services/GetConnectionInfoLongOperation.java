/*
 * Looks up the device's public IP address and its local connection details on a background thread,
 * then shows them on the calling Activity's views. doInBackground tries up to three HTTP lookups
 * for the external address, then asks the network and Wi-Fi services for connection state. It
 * packs all of this, together with the request's Activity and button flag, into one response.
 * onPostExecute runs on the main thread and hands that response to helpers that set text, images,
 * visibility and text styles, then hides the progress bar. Every view lookup goes through the
 * response's Activity.
 */
package services;

import Setting.AppSettings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velviza.whatsmyip.R;

import java.net.UnknownHostException;

import model.ExternalIpDebugInfo;
import model.FrombuttonClick;
import model.GetConnectionInfoRequest;
import model.GetConnectionInfoResponse;
import model.GetExternalIpAddressResult;
import model.MyNetworkInfo;
import model.MyWifiInfo;
import model.ThreeGIpAddressResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class GetConnectionInfoLongOperation
		extends
		AsyncTask<GetConnectionInfoRequest, Void, GetConnectionInfoResponse> {

	@Override
	protected GetConnectionInfoResponse doInBackground(
			GetConnectionInfoRequest... getConnectionInfoRequest) {
		// Only the first request is used: extra arguments are ignored, and a call with no
		// arguments would throw.
		GetConnectionInfoRequest request = getConnectionInfoRequest[0];
		// The external lookup, with its retries, finishes before local info is read; both steps
		// fill the same response object.
		GetConnectionInfoResponse response = fillExternalIpAddress(request,
				new GetConnectionInfoResponse());
		response = fillInternalIpAddressAndConnectionInfo(
				request, response);
		// These are copied so that onPostExecute can reach the screen and the vibration choice
		// through the response alone.
		response.FromButtonClick = request.FromButtonClick;
		response.Activity = request.Activity;
		return response;
	}

	private GetConnectionInfoResponse fillInternalIpAddressAndConnectionInfo(
			GetConnectionInfoRequest request,
			GetConnectionInfoResponse getConnectionInfoResponse) {
		// get connection info
		ConnectivityManager connectivityManager = (ConnectivityManager) request.Activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfoService networkInfoService = new NetworkInfoService();
		MyNetworkInfo myNetworkInfo = networkInfoService
				.GetNetworkInfo(connectivityManager);
		// get wifi info
		WifiManager myWifiManager = (WifiManager) request.Activity
				.getApplicationContext().getSystemService(
						Context.WIFI_SERVICE);
		// ConnectivityManager comes from the Activity, while WifiManager comes from the
		// application context; each goes to a helper service whose result is stored in the
		// response.
		WifiInfoService wifiInfoService = new WifiInfoService();
		MyWifiInfo myWifiInfo = wifiInfoService.GetWifiInfo(myWifiManager);

		getConnectionInfoResponse.NetworkInfo = myNetworkInfo;
		getConnectionInfoResponse.WifiInfo = myWifiInfo;
		return getConnectionInfoResponse;
	}

	private GetConnectionInfoResponse fillExternalIpAddress(
			GetConnectionInfoRequest getConnectionInfoRequest,
			GetConnectionInfoResponse connectionInfoResponse) {

		// Each attempt replaces this value, so after the loop it holds the outcome of the last
		// attempt.
		GetExternalIpAddressResult externalipaddressResult = new GetExternalIpAddressResult();

		boolean keepgoing = true;
		connectionInfoResponse.ExternalIpDebugInfo = "";

		String url = "http://www.ip-lookup.example/ip.php";
		// Trace when every attempt fails: attempts 1 and 2 use the first url, the switch to the
		// fallback happens after attempt 2, and attempt 3 uses the fallback and ends the loop. A
		// success on any attempt ends the loop at once.
		int counter = 1;
		while (keepgoing) {
			externalipaddressResult = getExternalIpAddress(counter, url);
			if (externalipaddressResult.ExternalIpAddressFound) {
				keepgoing = false;
			} else {
				// the first url is tried twice, then the fallback url once
				if (counter == 2) {
					url = "http://myexternalip.com/raw";
				}
				if (counter == 3) {
					keepgoing = false;
				}
			}
			// Each attempt appends a block with its run number, hit, duration and exception text,
			// then a blank line, so three failures give three blocks. When no exception occurred
			// the message field is null, and the concatenation prints it as "null".
			connectionInfoResponse.ExternalIpDebugInfo += "run "
					+ externalipaddressResult.ExternalIpDebugInfo.Counter
					+ "\n";
			connectionInfoResponse.ExternalIpDebugInfo += "hit "
					+ externalipaddressResult.ExternalIpDebugInfo.UrlHit+ "\n";
			connectionInfoResponse.ExternalIpDebugInfo += "duration "
					+ externalipaddressResult.ExternalIpDebugInfo.Duration
					+ " millisecs"+"\n";
			connectionInfoResponse.ExternalIpDebugInfo += "HttpGetExceptionMessage "
					+ externalipaddressResult.ExternalIpDebugInfo.HttpGetExceptionMessage
					+ " " + "\n";
			connectionInfoResponse.ExternalIpDebugInfo += "" + "\n";
			counter++;
		}
		// Only the last attempt's address and flag are kept; for example, a success on attempt 2
		// gives attempt 2's address.
		connectionInfoResponse.ExternalIpAddress = externalipaddressResult.ExternalIpAddress;
		connectionInfoResponse.ExternalIpAddressFound = externalipaddressResult.ExternalIpAddressFound;
		return connectionInfoResponse;
	}

	@Override
	protected void onPostExecute(GetConnectionInfoResponse result) {
		// Order matters: showInternalIpAddressAndConnectionInfo sets the external address view's
		// text style after showExternalIpAddress has set its text, and the progress bar is hidden
		// only after every view is updated.
		showExternalIpAddress(result);
		showInternalIpAddressAndConnectionInfo(result);
		showIsConnected(result);
		setLayoutInEndRetrieveDataModus(result);
	}

	/**
	 * Ends the loading state; a null FromButtonClick counts as not coming from a button, so the
	 * phone does not vibrate.
	 */
	private void setLayoutInEndRetrieveDataModus(
			GetConnectionInfoResponse response) {
		// make progress bar invisible
		RelativeLayout layoutProgressbarForLinearLayoutConnectionTypeInternetConnection = ((RelativeLayout) response.Activity
				.findViewById(R.id.layoutProgressbarForLinearLayoutConnectionTypeInternetConnection));
		// INVISIBLE hides the progress area but keeps its space in the layout.
		layoutProgressbarForLinearLayoutConnectionTypeInternetConnection
				.setVisibility(View.INVISIBLE);
		// vibrate only when the refresh was requested by the user
		if (response.FromButtonClick == FrombuttonClick.Yes) {
			VibrateService vibrateService = new VibrateService(response.Activity);
			vibrateService.vibrateLongShort2();
		}
	}

	private void showIsConnected(GetConnectionInfoResponse response) {
		// Internet access is judged only by whether an external address was found; the local
		// network state plays no part.
		boolean IsConnected = response.ExternalIpAddressFound;
		if (IsConnected) {
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternetConnectionYesNo))
					.setText(R.string.InternetConnectionYesNoYes);
			((ImageView) response.Activity
					.findViewById(R.id.ImageViewInternetConnectionYesNo))
					.setImageResource(R.drawable.worldgreen);
		} else {
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternetConnectionYesNo))
					.setText(R.string.InternetConnectionYesNoNo);
			((ImageView) response.Activity
					.findViewById(R.id.ImageViewInternetConnectionYesNo))
					.setImageResource(R.drawable.worldred);
		}
	}

	/**
	 * Picks one of four network states, sets the network type text and icon, and passes the
	 * addresses to showInternalIpResult. Branch order matters: a "no" in either isConnected or
	 * isAvailable wins over an unknown placeholder in the other field. The Wi-Fi check runs only
	 * when neither field holds "no" or its placeholder, and it matches a type name that lowercases
	 * to "wifi" in any casing.
	 */
	private void showInternalIpAddressAndConnectionInfo(
			GetConnectionInfoResponse response) {

		MyWifiInfo myWifiInfo = response.WifiInfo;
		MyNetworkInfo myNetworkInfo = response.NetworkInfo;

		if (myNetworkInfo.isConnected.equals(MyNetworkInfo.FALSESTRING)
				|| myNetworkInfo.isAvailable.equals(MyNetworkInfo.FALSESTRING)) {
			// not connected to a network
			String networktypeName = response.Activity.getResources()
					.getString(R.string.notConnected);
			((TextView) response.Activity
					.findViewById(R.id.TextViewNetworkType))
					.setText(networktypeName);
			((ImageView) response.Activity
					.findViewById(R.id.ImageViewNetworkType))
					.setImageResource(R.drawable.connectedred);
			// An empty result makes showInternalIpResult show the not-available layout.
			showInternalIpResult(new ThreeGIpAddressResult(), response);
		} else if (myNetworkInfo.isConnected
				.equals(MyNetworkInfo.CONNECTEDISUNKNOWNSTRING)
				|| myNetworkInfo.isAvailable
						.equals(MyNetworkInfo.AVAILABLEISUNKNOWNSTRING)) 
		{
			String networktypeName = response.Activity.getResources()
					.getString(R.string.unknownConnected);
			((TextView) response.Activity
					.findViewById(R.id.TextViewNetworkType))
					.setText(networktypeName);
			((ImageView) response.Activity
					.findViewById(R.id.ImageViewNetworkType))
					.setImageResource(R.drawable.connectedblue);
			showInternalIpResult(new ThreeGIpAddressResult(), response);
		}		
		//is connected ('wifi') and available
		
		else if (myNetworkInfo.networkTypeName.toLowerCase(
				AppSettings.GetLocale()).equals("wifi")) {
					String networktypeName = response.Activity
							.getResources().getString(							
								R.string.wifiConnected);
					((TextView) response.Activity
							.findViewById(R.id.TextViewNetworkType))
							.setText(networktypeName);
					((ImageView) response.Activity
							.findViewById(R.id.ImageViewNetworkType))
							.setImageResource(R.drawable.wifigreen);
					// Only the IPv4 field is set here, from the formatted Wi-Fi address; IPv6
					// stays empty, so no IPv6 line is shown on Wi-Fi.
					ThreeGIpAddressResult ipv4Result = new ThreeGIpAddressResult();          
			
					ipv4Result.IpAddressV4 = IpAddressFormatterService.getIpAddress(myWifiInfo.wifiIpAddress);
					showInternalIpResult(ipv4Result, response);
				}
		else
		{
			// connected to a cellular network, or to another one that is not wifi
			String networktypeName="";
			// A subtype of "LTE", for example, gives "LTE", a line break, then the connected
			// string; a null or empty subtype falls back to the gprsConnected string.
			if (myNetworkInfo.networkSubtypeName != null
					&& myNetworkInfo.networkSubtypeName.length() > 0)

			{
				networktypeName = myNetworkInfo.networkSubtypeName + "\n";
				networktypeName = networktypeName
						+ response.Activity.getResources().getString(
								R.string.connected);
			} else {
				networktypeName = response.Activity.getResources().getString(
						R.string.gprsConnected);
			}
			((TextView) response.Activity
					.findViewById(R.id.TextViewNetworkType))
					.setText(networktypeName);
			((ImageView) response.Activity
					.findViewById(R.id.ImageViewNetworkType))
					.setImageResource(R.drawable.celltowergreen);
			// get IPv4 and IPv6 address for 3G.
			showInternalIpResult(ThreeGInfoService.getLiveIpAddress(), response);
		}

	}

	/**
	 * Exactly one of the four blocks below runs for any result. Each block sets the text, shows or
	 * hides the two address views and their two captions, and sets text styles. The external
	 * address view gets the large style when the no-address text or IPv4 alone is shown, and the
	 * small style when both addresses or IPv6 alone are shown.
	 */
	private void showInternalIpResult(ThreeGIpAddressResult result,
			GetConnectionInfoResponse response) {
		// With no address, the not-available text goes in the IPv4 view, which stays visible while
		// the captions and the IPv6 view are removed from the layout.
		if (result.noAddresses()) 
		{
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setText(R.string.NotAvailable);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Caption)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Caption)
					.setVisibility(View.GONE);
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setTextAppearance(response.Activity, R.style.ipAddressLarge);
			((TextView) response.Activity
					.findViewById(R.id.TextViewExternalIpAddress))
					.setTextAppearance(response.Activity, R.style.ipAddressLarge);
		}
		// With both addresses, all four views and both captions are shown in the small style.
		if (result.hasIPv4AndIPv6()) 
		{
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setText(result.IpAddressV4);
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address))
					.setText(result.IpAddressV6);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Caption)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Caption)
					.setVisibility(View.VISIBLE);

			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setTextAppearance(response.Activity, R.style.ipAddressSmall);
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address))
					.setTextAppearance(response.Activity, R.style.ipAddressSmall);
			((TextView) response.Activity
					.findViewById(R.id.TextViewExternalIpAddress)).setTextAppearance(response.Activity, R.style.ipAddressSmall);
		} 
		// IPv4 alone is shown without a caption.
		if (result.hasOnlyIPv4())
		{
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setText(result.IpAddressV4);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Caption)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Caption)
					.setVisibility(View.GONE);
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address))
					.setTextAppearance(response.Activity, R.style.ipAddressLarge);
			((TextView) response.Activity
					.findViewById(R.id.TextViewExternalIpAddress))
					.setTextAppearance(response.Activity, R.style.ipAddressLarge);

		}
		// IPv6 alone keeps its caption, unlike IPv4 alone, and the IPv4 view is removed from the
		// layout.
		if (result.hasOnlyIPv6())
		{
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address))
					.setText(result.IpAddressV6);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Address)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address)
					.setVisibility(View.VISIBLE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV4Caption)
					.setVisibility(View.GONE);
			response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Caption)
					.setVisibility(View.VISIBLE);
			((TextView) response.Activity
					.findViewById(R.id.TextViewInternalIpAddressV6Address))
					.setTextAppearance(response.Activity, R.style.ipAddressSmall);
			((TextView) response.Activity
					.findViewById(R.id.TextViewExternalIpAddress))
					.setTextAppearance(response.Activity, R.style.ipAddressSmall);

		}
	}

	

	/**
	 * The address is shown only when the found flag is set; otherwise the not-available text
	 * appears, even if an address string came back.
	 */
	private void showExternalIpAddress(GetConnectionInfoResponse response) {
		TextView TextViewExternalIpAddress = (TextView) response.Activity
				.findViewById(R.id.TextViewExternalIpAddress);
		if (response.ExternalIpAddressFound) {
			TextViewExternalIpAddress.setText(response.ExternalIpAddress);
		} else {
			TextViewExternalIpAddress.setText(R.string.NotAvailable);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

	/**
	 * Makes one HTTP GET to url and treats the whole body, minus newlines, as the address. The
	 * found flag starts true and is cleared on any exception, or when IpAddressService.isIpAddress
	 * rejects the text. That check also runs after an exception, on whatever text was kept.
	 * Duration covers client setup, the request and the shutdown.
	 */
	protected GetExternalIpAddressResult getExternalIpAddress(int counter, String url) {

		GetExternalIpAddressResult externalIpAddressResult = new GetExternalIpAddressResult();
		ExternalIpDebugInfo debugInfo = new ExternalIpDebugInfo();
		// The url must have at least seven characters, or substring throws; the debug text records
		// only its last seven characters.
		debugInfo.UrlHit = url.substring(url.length() - 7);
		debugInfo.Counter = counter;       
		long startTimeExternalIpAddress = System.currentTimeMillis();
		externalIpAddressResult.ExternalIpAddressFound=true;
		String ipAddress = "";
		DefaultHttpClient httpClient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// The connection must open within 2000 ms and each read wait is capped at 1500 ms; a
			// timeout throws and is handled by the catch below.
			int timeoutConnection = 2000; // milliseconds
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 1500; // milliseconds
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpGet getData = new HttpGet(url);
			HttpResponse response = httpClient.execute(getData);
			HttpEntity entity = response.getEntity();
			entity.getContentLength();
			ipAddress = EntityUtils.toString(entity);
			ipAddress = ipAddress.replace("\n", "");

		} 
		catch (UnknownHostException ex) {
			// The stack trace text goes into the debug info and the attempt counts as not found;
			// ipAddress keeps its earlier value, which is empty if reading the body never
			// finished.
			debugInfo.HttpGetExceptionMessage = Log
					.getStackTraceString(ex);
			externalIpAddressResult.ExternalIpAddressFound = false;
		} 
		catch (Exception ex) {  	
			debugInfo.HttpGetExceptionMessage = Log
					.getStackTraceString(ex);
			externalIpAddressResult.ExternalIpAddressFound = false;
		}
		finally {
			// closes this client's connections, also after a failed request
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// Runs after the finally block, on whatever text was kept.
		if(!IpAddressService.isIpAddress(ipAddress)){
			externalIpAddressResult.ExternalIpAddressFound = false;
		}
		debugInfo.Duration = (System.currentTimeMillis() - startTimeExternalIpAddress);
		externalIpAddressResult.ExternalIpDebugInfo = debugInfo;
		externalIpAddressResult.ExternalIpAddress = ipAddress;
		return externalIpAddressResult;

	}

}
