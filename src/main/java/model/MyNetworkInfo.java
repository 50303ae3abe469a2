/*
 * Holds mobile-network status as display strings; each field starts as a placeholder that stays
 * unless a value is filled in.
 */
package model;

public class MyNetworkInfo extends baseInfo {

	/**
	 * The display code compares isConnected and isAvailable with these placeholders to show an
	 * unknown state instead of a disconnected one.
	 */
	public static String CONNECTEDISUNKNOWNSTRING = "no isConnected info";
	public static String AVAILABLEISUNKNOWNSTRING = "no isAvailable info";
	public static String ROAMINGISUNKNOWNSTRING = "no isRoaming info";

	public String isConnected = CONNECTEDISUNKNOWNSTRING;
	public String isAvailable = AVAILABLEISUNKNOWNSTRING;
	public String networkState = "no network state info";
	public String networkSubtypeName = "no network subtype name info";
	public String networkTypeName = "no network type name info";
	public String isRoaming = ROAMINGISUNKNOWNSTRING;
}
