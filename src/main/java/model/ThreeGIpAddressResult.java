/*
 * Holds a device's IPv4 and IPv6 address strings, each left empty when absent, and reports which
 * of them are present.
 */
package model;

public class ThreeGIpAddressResult {

	public String IpAddressV4 = "";
	public String IpAddressV6 = "";

	/**
	 * For any pair of values exactly one of noAddresses, hasIPv4AndIPv6, hasOnlyIPv4 and
	 * hasOnlyIPv6 is true, because each one combines the same two emptiness tests.
	 */
	public boolean noAddresses() {
		return IpAddressV4 == "" && IpAddressV6 == "";
	}
	public boolean hasIPv6() {
		return IpAddressV6 != "";
	}
	public boolean hasIPv4() {
		return IpAddressV4 != "";
	}
	public boolean hasIPv4AndIPv6() {
		return hasIPv4() && hasIPv6();
		
	}
	public boolean hasOnlyIPv4() {
		return hasIPv4() && !hasIPv6();
		
	}
	public boolean hasOnlyIPv6() {
		return hasIPv6() && !hasIPv4() ;
		
	}

}
