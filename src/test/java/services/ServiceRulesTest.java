/*
 * Pins small rules of the service classes, mostly through Robolectric shadows of system services,
 * plus two checks that read this machine's real network interfaces. The tests are independent and
 * share only the application context.
 */
package services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import model.MyNetworkInfo;
import model.MyWifiInfo;
import model.ThreeGIpAddressResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void ipAddressChecks() {
		// These cases fix the length bounds: three characters fail, four pass, forty-five pass and
		// forty-six fail, even though a run of ones is no address.
		assertFalse(IpAddressService.isIpAddress("::1"));
		assertTrue(IpAddressService.isIpAddress("::12"));
		assertTrue(IpAddressService.isIpAddress("1".repeat(45)));
		assertFalse(IpAddressService.isIpAddress("1".repeat(46)));

		assertTrue(IpAddressService.isIp4Address("192.168.1.23"));
		// Null, empty, too few parts, an empty part and a non-digit part are each rejected.
		for (String bad : new String[] { null, "", "1.2.3", "1..2.3", "1.2.3.x" }) {
			assertFalse(bad, IpAddressService.isIp4Address(bad));
		}
	}

	@Test
	public void wifiIntegerBecomesDottedIpv4() {
		// The wifi integer holds the first octet in its lowest byte: 385984704 is 0x1701A8C0,
		// whose bytes from low to high are 192, 168, 1 and 23.
		assertEquals("192.168.1.23", IpAddressFormatterService.getIpAddress("385984704"));
		assertEquals("0.0.0.0", IpAddressFormatterService.getIpAddress("no ipaddress"));
	}

	@Test
	public void wifiInfoStripsSsidQuotesAndKnowsNoManager() {
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setSSID("home"); // getSSID() quotes it, as on a device
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifiManager).setConnectionInfo(wifiInfo);
		assertEquals("home", new WifiInfoService().GetWifiInfo(wifiManager).ssid);

		// A null manager yields the unknown marker rather than an exception.
		assertEquals(MyWifiInfo.WIFIENABLEDISUNKNOWNSTRING, new WifiInfoService().GetWifiInfo(null).isWifiEnabled);
	}

	@Test
	public void noActiveNetworkIsNeitherConnectedNorAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no active network info at all makes both fields the false marker.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		MyNetworkInfo info = new NetworkInfoService().GetNetworkInfo(connectivityManager);
		assertEquals(MyNetworkInfo.FALSESTRING, info.isConnected);
		assertEquals(MyNetworkInfo.FALSESTRING, info.isAvailable);
	}

	@Test
	public void liveIpAddressIsNeverLoopback() throws Exception {
		ThreeGIpAddressResult result = ThreeGInfoService.getLiveIpAddress();
		// Guarded because a machine may have no non-loopback address of either family.
		if (result.hasIPv4()) {
			assertFalse(InetAddress.getByName(result.IpAddressV4).isLoopbackAddress());
		}
		if (result.hasIPv6()) {
			assertFalse(InetAddress.getByName(result.IpAddressV6).isLoopbackAddress());
		}
	}

	@Test
	public void debugReportListsEveryInterface() throws Exception {
		String report = ThreeGInfoService.getIpAddressDebugVersie();
		assertTrue(report, report.startsWith("START []\n"));
		assertTrue(report, report.endsWith("END []\n"));
		int number = 1;
		// Each name must appear with the number of its place in the JVM's enumeration, counting
		// from 1.
		for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			assertTrue(report, report.contains("interface - " + number++ + " - " + networkInterface.getName() + "[]\n"));
		}
		// this machine has a loopback interface, and 127.0.0.1 passes both IPv4 checks
		assertTrue(report, report.substring(report.indexOf(" - ====")).contains("\n127.0.0.1[]\n"));
	}

	@Test
	public void vibrateLongPlaysTheLongPatternOnce() {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		new VibrateService(context).vibrateLong();
		assertArrayEquals(new long[] { 50, 400 }, shadowOf(vibrator).getPattern());
		// A repeat index of -1 means the pattern plays once.
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}
}
