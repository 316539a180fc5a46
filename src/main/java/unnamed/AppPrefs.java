/*
 * Process-wide shared preferences, assigned in MainApplication.onCreate before any use.
 */
package unnamed;

import android.content.SharedPreferences;

public class AppPrefs {
	
	public static SharedPreferences prefs;
	
}
