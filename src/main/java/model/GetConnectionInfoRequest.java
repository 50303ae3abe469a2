/*
 * Input to the background lookup: the screen to update and where the refresh came from.
 */
package model;

import android.app.Activity;

public class GetConnectionInfoRequest {
    public Activity Activity;
    public FrombuttonClick FromButtonClick;
}
