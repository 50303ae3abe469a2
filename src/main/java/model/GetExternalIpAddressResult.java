/*
 * Holds the outcome of one external lookup attempt: the body text, whether it passed, and its
 * debug details.
 */
package model;

public class GetExternalIpAddressResult {

	public GetExternalIpAddressResult() {
	}

	public String ExternalIpAddress = "";
	public boolean ExternalIpAddressFound = false;
	public ExternalIpDebugInfo ExternalIpDebugInfo;
}
