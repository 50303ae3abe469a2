/*
 * Returns the fixed locale the app uses to lowercase network type names.
 */
package Setting;

import java.util.Locale;

public class AppSettings {

    public static Locale GetLocale()
    {
         return new Locale("nl-NL");
    }
}
