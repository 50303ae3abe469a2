/*
 * Holds the Wi-Fi enabled flag and network name as display strings, both starting as placeholders.
 */
package model;

public class MyWifiBaseInfo extends baseInfo {

	public static String WIFIENABLEDISUNKNOWNSTRING = "no isWifiEnabled info";

	public String isWifiEnabled = WIFIENABLEDISUNKNOWNSTRING;
	public String ssid = "no ssid";

}
