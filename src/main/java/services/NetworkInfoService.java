/*
 * Copies the active network's state from a ConnectivityManager into a MyNetworkInfo, with flags
 * stored as TRUESTRING or FALSESTRING strings.
 */
package services;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import model.MyNetworkInfo;

public class NetworkInfoService
{
	
	public MyNetworkInfo GetNetworkInfo( ConnectivityManager connectivityManager )
	{
		MyNetworkInfo myNetworkInfo = new MyNetworkInfo();
		
		// With a null manager, every field keeps the value MyNetworkInfo was constructed with.
		// With no active network, only the two flags are set, to FALSESTRING.
		if( null != connectivityManager )
		{
			NetworkInfo NI = connectivityManager.getActiveNetworkInfo();
			myNetworkInfo.isConnected = ( NI != null && NI.isConnected() ) ? MyNetworkInfo.TRUESTRING : MyNetworkInfo.FALSESTRING;			
			myNetworkInfo.isAvailable = ( NI != null && NI.isAvailable() ) ? MyNetworkInfo.TRUESTRING : MyNetworkInfo.FALSESTRING;			
			if (NI != null) 
			{
				// A detailed state such as CONNECTED is stored as "connected".
				myNetworkInfo.networkState = NI.getDetailedState().toString().toLowerCase();			
				myNetworkInfo.networkSubtypeName = NI.getSubtypeName();			
				myNetworkInfo.networkTypeName = NI.getTypeName();			
				myNetworkInfo.isRoaming = ( NI.isRoaming() ) ? MyNetworkInfo.TRUESTRING : MyNetworkInfo.FALSESTRING;			
			}				
		}
		return myNetworkInfo;
	}
}
