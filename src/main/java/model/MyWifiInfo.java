/*
 * Holds Wi-Fi details as display strings; on Wi-Fi, the screen code passes wifiIpAddress through
 * an address formatter.
 */
package model;

public class MyWifiInfo extends baseInfo {
	public static String NOSSID = "no ssid";
	public static String WIFIENABLEDISUNKNOWNSTRING = "no isWifiEnabled info";
	public static String SSIDUNKNOWN = "SSID unknown";

	public String isWifiEnabled = WIFIENABLEDISUNKNOWNSTRING;
	public String ssid = NOSSID;
	public String wifiIpAddress = "no ipaddress";
	public String wifilinkSpeed = "no linkspeed";
}
