/*
 * Handles the negative button of the update dialog built by VersionCheckTask, reading that task's
 * versionInfo and service.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kingyee.inspecthelper.service.CheckNewVersionService;

class LaterClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    LaterClickListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 强制更新时，点击"以后再说"仍然打开下载地址
        if (task.versionInfo.getForceUpdate() == 1) {
            Uri uri = Uri.parse(task.versionInfo.getDownloadUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started from a service context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CheckNewVersionService.getServiceContext(task.service).startActivity(intent);
        }
        // The dialog is dismissed whether or not the download page was opened.
        dialog.dismiss();
    }
}
