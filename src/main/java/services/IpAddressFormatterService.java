package services;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.StringTokenizer;

public class IpAddressFormatterService
{

	public static String getIpAddress(  String ipAddressString )
	  {
		int ip = 0;
	    try
	    {
	    	ip = Integer.parseInt( ipAddressString );
	    }
	    catch ( NumberFormatException nfe )
	    {
	    	ip = 0; 
	    }
	    
		// always four bytes, so getByAddress accepts every int, 0 included
		byte[] bArr = ByteBuffer.allocate(4).putInt(ip).array();
	    String retValue = "0.0.0.0";
	    try
	    {
	    	InetAddress addy = InetAddress.getByAddress( bArr );
	    	retValue = addy.getHostAddress();
	    }
	    catch ( UnknownHostException e1 )
	    {
	    }
	    try
	    {
	    	//reverse
			StringTokenizer toker = new StringTokenizer(retValue, ".");
			// The four big-endian octets from getHostAddress are read in order and joined back
			// last to first.
			String str1 = toker.nextToken();
			String str2 = toker.nextToken();
			String str3 = toker.nextToken();
			String str4 = toker.nextToken()+".";
			str4 += (str3 + ".");
			str4 += (str2 + ".");
			str4 += str1;
			retValue = str4;
	    }
	    catch( Exception e )
	    {
	    	retValue = e.toString() + " " + retValue;
	    }
	    return retValue;
}
}
