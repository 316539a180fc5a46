/*
 * Checks for an app update off the main thread and acts on the result. doInBackground runs
 * checkVersion, which compares the remote version code with the installed one. It fetches version
 * info through the owning CheckNewVersionService unless an automatic check already showed info
 * within the last day. onPostExecute passes the resulting Boolean, or null on failure, to
 * showUpdateDialog, which shows a dialog or toast and then stops the service.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.kingyee.inspecthelper.service.CheckNewVersionService;

public class VersionCheckTask extends AsyncTask {
    VersionInfo versionInfo;
    private int localVersionCode;
    /**
     * Stays at -1 when nothing is fetched, so the result is false for any non-negative local code.
     */
    private int remoteVersionCode = -1;

    private VersionCheckTask(CheckNewVersionService service) {
        super();
        this.service = service;
        localVersionCode = AppUtil.getVersionCode(CheckNewVersionService.getServiceContext(service));
    }

    public VersionCheckTask(CheckNewVersionService service, VersionCheckTask task) {
        this(service);
    }

    protected Boolean checkVersion(String... params) {
        try {
            String url = service.getCheckUrl();
	    	long last_time = AppPrefs.prefs.getLong("last_view_version_info_time", 0);
	    	// Automatic checks run at most once a day. With last_time at 0 the gap is huge and a
	    	// fetch happens. A check one hour after the last one is skipped, since 3,600,000 ms is
	    	// within DateUtils.DAY_IN_MILLIS (86,400,000). Manual checks always fetch.
	    	if (!CheckNewVersionService.isManualCheck(service) && System.currentTimeMillis() - last_time <= DateUtils.DAY_IN_MILLIS) {
	    		versionInfo = null;
	    	} else {
	    		versionInfo = CheckNewVersionService.fetchVersionInfo(service, url);
	    		if (versionInfo != null) {
					// 记录本次提示时间，24小时内不再自动检查
					SharedPreferences.Editor edit = AppPrefs.prefs.edit();
					edit.putLong("last_view_version_info_time", System.currentTimeMillis());
					edit.commit();
	    		}
	    	}
        } catch (Exception exception) {
            Log.e(CheckNewVersionService.getTag(), String.valueOf(exception.getMessage()));
            // A null result tells showUpdateDialog the check failed, which suppresses the
            // manual-check toast.
            return null;
        }
        if (versionInfo != null)
            remoteVersionCode = versionInfo.getVersionCode();
        return remoteVersionCode > localVersionCode;
    }

    protected void showUpdateDialog(Boolean hasNewVersion) {
        if (versionInfo != null && hasNewVersion) {
            // promptType 1 shows a two-button dialog, 0 shows a short toast of the description,
            // and any other value shows nothing.
            if (versionInfo.getPromptType() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CheckNewVersionService.getServiceContext(service));
                builder.setTitle(versionInfo.getTitle());
                builder.setMessage(versionInfo.getDescription());
                builder.setPositiveButton("\u9A6C\u4E0A\u66F4\u65B0", new OpenUpdateListener(this));
                builder.setNegativeButton("\u4EE5\u540E\u518D\u8BF4", new LaterClickListener(this));
                Dialog dialog = builder.create();
                // The system alert window type lets the dialog appear from a service context,
                // which has no activity window.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            } else
            if (versionInfo.getPromptType() == 0)
                Toast.makeText(CheckNewVersionService.getServiceContext(service), versionInfo.getDescription(), Toast.LENGTH_SHORT).show();
        } else
        if (CheckNewVersionService.isManualCheck(service) && hasNewVersion != null)
            Toast.makeText(CheckNewVersionService.getServiceContext(service), "\u5F53\u524D\u5DF2\u662F\u6700\u65B0\u7248\u672C", Toast.LENGTH_LONG).show();
        // Reached on every path, so the service ends once the result has been handled.
        service.stopSelf();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkVersion((String[])params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showUpdateDialog((Boolean)obj);
    }

    final CheckNewVersionService service;

}
