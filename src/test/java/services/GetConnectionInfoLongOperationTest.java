/*
 * Checks the external address lookup in two ways: one real HTTP attempt against the primary URL,
 * and the retry order of the whole background step with each HTTP attempt replaced by a scripted
 * one. The scripted runs call doInBackground directly, so they finish on the test thread with no
 * executor and no view updates.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import model.ExternalIpDebugInfo;
import model.GetConnectionInfoRequest;
import model.GetConnectionInfoResponse;
import model.GetExternalIpAddressResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetConnectionInfoLongOperationTest {

	@Test
	public void lookupServerGivesTheCallersAddress() {
		GetExternalIpAddressResult result = new GetConnectionInfoLongOperation()
				.getExternalIpAddress(1, "http://www.ip-lookup.example/ip.php");
		// The exception message from the debug info becomes the failure text, so a failed
		// connection shows why.
		assertTrue(result.ExternalIpDebugInfo.HttpGetExceptionMessage, result.ExternalIpAddressFound);
		// The lookup server answers with the address the request came from, and a request from
		// this machine arrives from loopback.
		assertEquals("127.0.0.1", result.ExternalIpAddress);
		assertEquals("/ip.php", result.ExternalIpDebugInfo.UrlHit);
	}

	@Test
	public void failedLookupsAreRetriedTwiceThenOnTheFallbackUrl() {
		List<String> urlsAsked = new ArrayList<String>();
		// foundAt 0 never matches because attempts are counted from 1, so every attempt fails.
		GetConnectionInfoResponse response = lookUp(urlsAsked, 0);
		assertEquals(List.of("http://www.ip-lookup.example/ip.php", "http://www.ip-lookup.example/ip.php",
				"http://myexternalip.com/raw"), urlsAsked);
		assertFalse(response.ExternalIpAddressFound);
		assertTrue(response.ExternalIpDebugInfo.startsWith("run 1\nhit /ip.php\n"));
		assertTrue(response.ExternalIpDebugInfo.contains("run 2\nhit /ip.php\n"));
		assertTrue(response.ExternalIpDebugInfo.contains("run 3\nhit com/raw\n"));

		urlsAsked.clear();
		// Success on attempt 2 stops the loop before the fallback URL is tried.
		response = lookUp(urlsAsked, 2);
		assertEquals(2, urlsAsked.size());
		assertTrue(response.ExternalIpAddressFound);
		assertEquals("10.1.2.3", response.ExternalIpAddress);
		assertFalse(response.ExternalIpDebugInfo.contains("run 3"));
	}

	/** Runs the whole background step with a lookup that finds an address at attempt foundAt only. */
	private GetConnectionInfoResponse lookUp(final List<String> urlsAsked, final int foundAt) {
		GetConnectionInfoRequest request = new GetConnectionInfoRequest();
		request.Activity = Robolectric.buildActivity(Activity.class).setup().get();
		return new GetConnectionInfoLongOperation() {
			@Override
			protected GetExternalIpAddressResult getExternalIpAddress(int counter, String url) {
				urlsAsked.add(url);
				GetExternalIpAddressResult result = new GetExternalIpAddressResult();
				result.ExternalIpDebugInfo = new ExternalIpDebugInfo();
				result.ExternalIpDebugInfo.Counter = counter;
				// Keeps the last seven characters, so the debug text reads hit /ip.php or hit
				// com/raw as asserted.
				result.ExternalIpDebugInfo.UrlHit = url.substring(url.length() - 7);
				result.ExternalIpAddressFound = counter == foundAt;
				result.ExternalIpAddress = result.ExternalIpAddressFound ? "10.1.2.3" : "";
				return result;
			}
		}.doInBackground(request);
	}
}
