/*
 * Reads the current Wi-Fi connection from a WifiManager into the string fields of a MyWifiInfo.
 * When no manager is given, the enabled state is marked unknown.
 */
package services;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import model.MyWifiInfo;

public class WifiInfoService
{
	
	public MyWifiInfo GetWifiInfo( WifiManager wifimanager )
	{
		MyWifiInfo myWifiInfo = new MyWifiInfo();
		if( null != wifimanager )
		{
			WifiInfo wifiInfo = wifimanager.getConnectionInfo();
			myWifiInfo.isWifiEnabled = ( wifimanager.isWifiEnabled() ) ? MyWifiInfo.TRUESTRING : MyWifiInfo.FALSESTRING;			
			if( null != wifiInfo )
			{
				// The int address is stored as a decimal string.
				// IpAddressFormatterService.getIpAddress can turn that string back into dotted
				// form.
				myWifiInfo.wifiIpAddress = String.valueOf( wifiInfo.getIpAddress() );
				myWifiInfo.wifilinkSpeed = String.valueOf( wifiInfo.getLinkSpeed() );
	    		String SSID = wifiInfo.getSSID();
	    		if ( null == SSID )
	    		{
	    			myWifiInfo.ssid = MyWifiInfo.SSIDUNKNOWN;
	    		}
	    		else
	    		{
	    			//strip surrounding quotes from the SSID
	    	    	if ( SSID.length() >= 2 )
	    	    	{
		    	    	if ( SSID.charAt(0) == '"' )
		    	    	{
		    	    		SSID = SSID.substring(1, SSID.length());
		    	    	}
		    	    	if ( SSID.charAt(SSID.length()-1) == '"' )
		    	    	{
		    	    		SSID = SSID.substring(0, SSID.length()-1);
		    	    	}
	    	    	}
	    			myWifiInfo.ssid = SSID;
	    		}
			}
		}
		else
		{
			myWifiInfo.isWifiEnabled = MyWifiInfo.WIFIENABLEDISUNKNOWNSTRING;			
		}
		
		return myWifiInfo;
	}
}
