/*
 * Shared "yes" and "no" strings that the info classes use for boolean states.
 */
package model;

public class baseInfo {
	public static String FALSESTRING = "no";
	public static String TRUESTRING = "yes";
}
