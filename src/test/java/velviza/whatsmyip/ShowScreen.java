/*
 * useNetwork is shared with MainActivityTest, so both see the same connectivity set-up. show
 * builds the activity so that onCreate starts its lookup, polls until the progress layout stops
 * being visible, then has print walk the view tree depth first, one line per text, image or named
 * view.
 */
package velviza.whatsmyip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * README's start command, kept out of the test run:
 * mvn -q test -Dtest=ShowScreen -Dnetwork=wifi:192.168.1.23 (or mobile:LTE, or none).
 * Starts MainActivity in Robolectric as Android starts it, on the stand-in device's network that
 * -Dnetwork names, waits for the start-up lookup to end and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	public void show() throws Exception {
		// Without -Dnetwork the wifi network is used.
		useNetwork(System.getProperty("network", "wifi:192.168.1.23"));
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View progress = activity.findViewById(
				R.id.layoutProgressbarForLinearLayoutConnectionTypeInternetConnection);
		// Nothing holds the lookup here, so the loop sleeps to give it time and idles the main
		// looper so its result can reach the views; after about 30 seconds it prints whatever is
		// shown.
		for (int waited = 0; progress.getVisibility() == View.VISIBLE && waited < 30000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The content frame's first child is the root of the layout that setContentView inflated.
		print(activity, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	private static void print(Activity activity, View view) {
		// Views without an id print with an empty name.
		String name = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
		String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
		// Buttons are TextViews too, so they print their label; newlines become " / " so each view
		// stays on one line.
		if (view instanceof TextView) {
			System.out.println(name + ": " + ((TextView) view).getText().toString().replace("\n", " / ") + visibility);
		} else if (view instanceof ImageView) {
			Drawable drawable = ((ImageView) view).getDrawable();
			System.out.println(name + ": " + (drawable == null ? "no image"
					: activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId())) + visibility);
		} else if (!name.isEmpty()) {
			// Other views print only when they have an id, so unnamed containers add no line, but
			// their children still print.
			System.out.println(name + visibility);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(activity, ((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Gives the stand-in device a network as a phone has one: "wifi:IPV4ADDRESS", "mobile:SUBTYPE"
	 * or "none". Robolectric's own default has no type names, which no phone has.
	 */
	static void useNetwork(String network) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
		// The limit 2 keeps any further colons inside the detail.
		String[] typeAndDetail = network.split(":", 2);
		if (typeAndDetail[0].equals("none")) {
			shadowOf(connectivityManager).setActiveNetworkInfo(null);
			return;
		}
		// Any type other than none and wifi is set up as mobile.
		boolean wifi = typeAndDetail[0].equals("wifi");
		// The subtype number stays 0, and the network is marked available and connected.
		NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(networkInfo, "mTypeName", wifi ? "WIFI" : "MOBILE");
		// A mobile network needs a detail after the colon; without one, reading index 1 throws.
		ReflectionHelpers.setField(networkInfo, "mSubtypeName", wifi ? "" : typeAndDetail[1]);
		shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);
		if (wifi) {
			WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
			// Only wifi gets connection info; getByName parses a literal address without a name
			// lookup.
			shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(typeAndDetail[1]));
			shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
		}
	}
}
