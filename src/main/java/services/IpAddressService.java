/*
 * Checks strings as IP addresses. isIpAddress bounds only the length, while isIp4Address splits on
 * dots and checks each of four parts with CheckNumbers and a 0 to 255 limit.
 */
package services;

public class IpAddressService
{
	public static boolean isIpAddress( String ipAddress )
	{
		// Any string of 4 to 45 characters passes, whatever it contains.
		if ( ipAddress.length() > 45 )
		{
			return false;
		}
		return ( ipAddress.length() >= 4);
	}

	public static boolean isIp4Address( String ipAddress )
	{
		if ( null == ipAddress )
		{
			return false;
		}
		if ( ipAddress.equals("") )
		{
			return false;
		}
		// The -1 limit keeps trailing empty parts, so "1.2.3." splits into four parts with an
		// empty last one, which the loop rejects.
		String[] ipNrStrings = ipAddress.split("\\.", -1);
		if ( ipNrStrings.length != 4 )
		{
			return false;
		}
		for ( int i=0; i<4;  i++ )
		{
			if ( ipNrStrings[i].equals("") )
			{
				return false;
			}
			if ( !CheckNumbers( ipNrStrings[i] ) )
			{
				return false;
			}
			// The length test runs before parseInt, so digit strings stay within int range. "010"
			// still passes as 10.
			if ( ipNrStrings[i].length() > 3 || Integer.parseInt( ipNrStrings[i] ) > 255 )
			{
				return false;
			}
		}
		return true;
	}

	public static boolean CheckNumbers( String number )
	{
		for ( int i = 0; i<number.length(); i++ )
		{
			String chiffers = "1234567890";
			if ( ! chiffers.contains(Character.valueOf( number.charAt(i) ).toString()) )
			{
				return false;
			}
		}
		return true;
	}

}
