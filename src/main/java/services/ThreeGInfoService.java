/*
 * Reads the device's own IP addresses from the network interfaces. getLiveIpAddress walks every
 * interface and address, skips loopback, and keeps one IPv4 and one IPv6 address in a
 * ThreeGIpAddressResult. getIpAddressDebugVersie walks the same interfaces but builds a text
 * report for each address. The report compares InetAddressUtils with IpAddressService.isIp4Address
 * and ends with a summary of the addresses either check accepts.
 */
package services;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import model.ThreeGIpAddressResult;

import org.apache.http.conn.util.InetAddressUtils;

public class ThreeGInfoService {

	public static ThreeGIpAddressResult getLiveIpAddress()
	{
		ThreeGIpAddressResult retValue = new ThreeGIpAddressResult();
		try 
		{
		    // Later addresses overwrite earlier ones, so each field ends up holding the last
		    // matching address seen across all interfaces.
		    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
		    {
		    	NetworkInterface intf = en.nextElement();
		        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
		        {
		            InetAddress inetAddress = enumIpAddr.nextElement();
		            if (!inetAddress.isLoopbackAddress()) 
		            {
		                if (inetAddress instanceof Inet4Address) 
		                {
		                	retValue.IpAddressV4 = inetAddress.getHostAddress();
		                }
		                if (inetAddress instanceof Inet6Address) 
		                {
		                	retValue.IpAddressV6 = inetAddress.getHostAddress();
		                }
		            }
		        }
		    }
		}
		catch (SocketException ex) {
		}
		// A SocketException is swallowed, so the result may have only the fields filled before the
		// failure.
		return retValue;
	}
	
    public static String  getIpAddressDebugVersie()
    {
    	String retValue = "";
        try {
        	// The counters number interfaces and their addresses from 1 in the report.
        	// nrAdresSoorten restarts at 1 for each interface.
        	int nrInterfaces = 1;
        	int nrAdresSoorten = 1;
        	String IPv4Adressen = "";
            retValue += "START []\n";
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
	        {
	        	NetworkInterface networkInterface = en.nextElement();
	            retValue += "interface - " + String.valueOf(nrInterfaces) + " - " + networkInterface.getName() + "[]\n";
	        	nrAdresSoorten = 1;
		        // nrAdresSoorten advances in the loop update, after each address's block of lines
		        // is written.
		        for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); nrAdresSoorten++ )
		        {
		            InetAddress inetAddress = enumIpAddr.nextElement();
		            retValue += " - adres volgnummer " + String.valueOf(nrAdresSoorten)+"\n";
		            retValue += " - getHostAddress " + inetAddress.getHostAddress()+"[]\n";
		            
		            //try recognition
		            if ( InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()) )
		            {
		                retValue += " - InetAddressUtils says yes []\n";
		            }
		            if ( IpAddressService.isIp4Address(inetAddress.getHostAddress()) )
		            {
		                retValue += " - my service says yes []\n";
		            }

		            // An address counts for the summary if either check accepts its host address
		            // text, so the two checks can be compared side by side.
		            if ( InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()) || 
		            		IpAddressService.isIp4Address(inetAddress.getHostAddress()) )
		            {
		            	IPv4Adressen += inetAddress.getHostAddress() + "[]\n";
		            }
		            
		            retValue += " - isAnyLocalAddress " + inetAddress.isAnyLocalAddress() +"[]\n";
		            retValue += " - isLoopbackAddress " + inetAddress.isLoopbackAddress() +"[]\n";
		            
		            String ipStringToDisplay = "";
		            for ( int i = 0; i < inetAddress.getAddress().length; i++ )
		            {
		            	ipStringToDisplay += String.valueOf(inetAddress.getAddress()[i]);
		            	ipStringToDisplay += ".";
		            }
		            retValue += " - getAddress " + ipStringToDisplay +"[]\n";
		            
		            retValue += " - ------------------------------\n";
		        }
	        	retValue += "\n";
		        nrInterfaces++;
	        }
            retValue += " - =======================\n";
            // An empty collection means neither check accepted any address on any interface.
            if ( IPv4Adressen.equals("") )
            {
            	retValue += "no v4 address found";
            }
            else
            {
            	retValue += IPv4Adressen + "\n";
            }
            retValue += " - =======================\n";
            retValue += "END []\n";
        } catch (SocketException ex) {
            // A SocketException discards the report built so far and returns only the exception
            // text.
            retValue = ex.toString();
        }
        return retValue;
    }
}
