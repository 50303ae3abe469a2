/*
 * Holds everything the background lookup gathers, plus the request values that onPostExecute needs
 * to update the screen.
 */
package model;

import android.app.Activity;

public class GetConnectionInfoResponse {
	public String ExternalIpAddress = "";
	public boolean ExternalIpAddressFound = false;
	public String ExternalIpDebugInfo;
	public FrombuttonClick FromButtonClick;
	public MyWifiInfo WifiInfo;
	public MyNetworkInfo NetworkInfo;
	public Activity Activity;
}
