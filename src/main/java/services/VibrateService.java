/*
 * Plays fixed vibration patterns through a Vibrator, which is either passed in or fetched from a
 * Context's system services.
 */
package services;

import android.content.Context;
import android.os.Vibrator;

public class VibrateService {

	Vibrator mVibrator;
	
	public VibrateService(Vibrator vibrator)
	{
		mVibrator = vibrator;
	}
	
	public VibrateService(Context context)
	{
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
    public void vibrateLongShort2( ) 
    {
        // Times in milliseconds alternate off and on: wait 50, buzz 200, wait 50, buzz 180. A
        // repeat index of -1 plays the pattern once.
        long [] pattern = { 50, 200, 50, 180 };
        mVibrator.vibrate(pattern, -1);
    }
	
    public void vibrateLong() 
    {
        long [] pattern = { 50, 400 };
        mVibrator.vibrate(pattern, -1);
    }

}
