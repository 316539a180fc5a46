/*
 * Unlike AppTest, sets no proxy, so the check posts to the configured address. Nothing is asserted
 * beyond AppTest.run's need for the service to stop itself, and the printed line is the outcome.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app, runs the version check it starts and prints what it showed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppTest.run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println(dialog == null ? "toast: " + ShadowToast.getTextOfLatestToast()
				: "dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
	}
}
