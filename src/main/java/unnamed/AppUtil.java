/*
 * Reads the app's own version name and version code from the package manager, and fetches the
 * telephony system service.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class AppUtil {
	
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}
	
	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}
	
	public static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * Looks up this app's own package, so NameNotFoundException is not expected here and is
	 * rethrown unchecked rather than declared.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
