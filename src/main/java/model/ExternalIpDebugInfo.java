/*
 * Holds the timing and error details of one external address lookup attempt, which are later
 * turned into debug text.
 */
package model;

public class ExternalIpDebugInfo {
	public int Counter;
	public String UrlHit;
	public String HttpGetExceptionMessage;
	public long Duration;
}
