/*
 * Handles the update dialog's positive button: it opens the task's download URL in a viewing
 * activity, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kingyee.inspecthelper.service.CheckNewVersionService;

class OpenUpdateListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    OpenUpdateListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(task.versionInfo.getDownloadUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required because the activity is started from the service's context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CheckNewVersionService.getServiceContext(task.service).startActivity(intent);
        dialog.dismiss();
    }
}
