/*
 * Drives MainActivity through Robolectric with background lookups held in a queue, so each test
 * can check the screen while a lookup is pending and again after it ends. A test picks the
 * device's network with start, then releases the oldest pending lookup with endLookup. The
 * external address comes from real HTTP requests to the lookup server, which answers with the
 * caller's loopback address. Vibration, menu and icon checks read Robolectric shadows.
 */
package velviza.whatsmyip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.FrombuttonClick;
import model.GetConnectionInfoRequest;
import model.GetExternalIpAddressResult;
import model.ThreeGIpAddressResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import services.GetConnectionInfoLongOperation;
import services.ThreeGInfoService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int PROGRESS = R.id.layoutProgressbarForLinearLayoutConnectionTypeInternetConnection;

	/** Lookups wait here until endLookup runs them, so the screen can be seen while they run. */
	private final List<Runnable> lookups = new ArrayList<Runnable>();
	private MainActivity activity;

	@Before
	public void holdLookups() {
		// Each AsyncTask execute then only appends its work here instead of running it, until
		// endLookup takes it.
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
	}

	@Test
	public void startShowsProgressThenFillsTheScreenWithoutVibrating() throws Exception {
		start("wifi:192.168.1.23");
		assertEquals(View.VISIBLE, activity.findViewById(PROGRESS).getVisibility());
		endLookup();
		// The lookup hides the progress layout as invisible, not gone.
		assertEquals(View.INVISIBLE, activity.findViewById(PROGRESS).getVisibility());
		assertEquals("127.0.0.1", text(R.id.TextViewExternalIpAddress));
		assertEquals(activity.getString(R.string.InternetConnectionYesNoYes), text(R.id.TextViewInternetConnectionYesNo));
		assertEquals(R.drawable.worldgreen, drawable(R.id.ImageViewInternetConnectionYesNo));
		// A start-up lookup is not from a tap, so it must not vibrate.
		assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void refreshLooksUpAgainAndVibratesOnce() throws Exception {
		start("wifi:192.168.1.23");
		endLookup();
		((TextView) activity.findViewById(R.id.TextViewExternalIpAddress)).setText("");
		activity.findViewById(R.id.buttonRefreshData).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(PROGRESS).getVisibility());
		endLookup();
		assertEquals("127.0.0.1", text(R.id.TextViewExternalIpAddress));
		// Only the tap-started lookup vibrates, with this short double pulse played once.
		assertArrayEquals(new long[] { 50, 200, 50, 180 }, shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
		assertEquals(-1, shadowOf(activity.getSystemService(Vibrator.class)).getRepeat());
	}

	@Test
	public void showVersionShowsTheManifestsVersionName() throws Exception {
		start("wifi:192.168.1.23");
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.mnuMain_ShowVersion)));
		// The version name comes from the package manager, so it matches the manifest's
		// versionName.
		assertEquals("1.0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachNetworkTypeShowsItsIconAndInternalAddress() throws Exception {
		start("wifi:192.168.1.23");
		endLookup();
		assertEquals(activity.getString(R.string.wifiConnected), text(R.id.TextViewNetworkType));
		assertEquals(R.drawable.wifigreen, drawable(R.id.ImageViewNetworkType));
		assertEquals("192.168.1.23", text(R.id.TextViewInternalIpAddressV4Address));
		// With a wifi address the IPv4 caption is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.TextViewInternalIpAddressV4Caption).getVisibility());

		// Each start builds a new activity, which queues one more lookup; the previous one was
		// already run, so endLookup takes the new one.
		start("mobile:LTE");
		endLookup();
		assertEquals("LTE\n" + activity.getString(R.string.connected), text(R.id.TextViewNetworkType));
		assertEquals(R.drawable.celltowergreen, drawable(R.id.ImageViewNetworkType));
		// Mobile addresses come from this machine's interfaces, so each is checked only when the
		// JVM finds one of that family.
		ThreeGIpAddressResult live = ThreeGInfoService.getLiveIpAddress();
		if (live.hasIPv4()) {
			assertEquals(live.IpAddressV4, text(R.id.TextViewInternalIpAddressV4Address));
		}
		if (live.hasIPv6()) {
			assertEquals(live.IpAddressV6, text(R.id.TextViewInternalIpAddressV6Address));
		}

		start("none");
		endLookup();
		assertEquals(activity.getString(R.string.notConnected), text(R.id.TextViewNetworkType));
		assertEquals(R.drawable.connectedred, drawable(R.id.ImageViewNetworkType));
		assertEquals(activity.getString(R.string.NotAvailable), text(R.id.TextViewInternalIpAddressV4Address));
	}

	@Test
	public void noExternalAddressMeansNoInternet() throws Exception {
		start("wifi:192.168.1.23");
		endLookup();
		GetConnectionInfoRequest request = new GetConnectionInfoRequest();
		request.Activity = activity;
		request.FromButtonClick = FrombuttonClick.No;
		new GetConnectionInfoLongOperation() {
			@Override
			protected GetExternalIpAddressResult getExternalIpAddress(int counter, String url) {
				// Port 1 on localhost refuses the connection, and the override applies to every
				// attempt including the fallback, so all of them fail.
				return super.getExternalIpAddress(counter, "http://localhost:1/ip.php"); // refused
			}
		}.execute(request);
		endLookup();
		assertEquals(activity.getString(R.string.NotAvailable), text(R.id.TextViewExternalIpAddress));
		assertEquals(activity.getString(R.string.InternetConnectionYesNoNo), text(R.id.TextViewInternetConnectionYesNo));
		assertEquals(R.drawable.worldred, drawable(R.id.ImageViewInternetConnectionYesNo));
	}

	/**
	 * The network is set before the activity is built, so the lookup that onCreate queues already
	 * sees it.
	 */
	private void start(String network) throws Exception {
		ShowScreen.useNetwork(network);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void endLookup() {
		// Runs the oldest queued lookup on the test thread, then idles the main looper so the
		// posted result reaches the views; with nothing queued, remove(0) throws.
		lookups.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int drawable(int id) {
		// Compares by the resource id the drawable was created from.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
