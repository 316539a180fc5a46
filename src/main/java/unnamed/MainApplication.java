/*
 * At process start, stores the database directory (the parent of the database path plus a slash)
 * and the default preferences in the static holders. It then starts the version check without the
 * manual extra.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.kingyee.inspecthelper.service.CheckNewVersionService;

public class MainApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.dbDir = getDatabasePath("user.db").getParent() + "/";
		AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		startService(new Intent(this, CheckNewVersionService.class));
	}
	
}
