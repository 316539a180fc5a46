/*
 * Robolectric tests of app start, the version check, feedback and recommended apps. serve starts a
 * loopback HTTP server and points Java's HTTP proxy settings at it, so the app's real URLs reach
 * it and every request is recorded in received. run drives one service start until the service
 * stops itself, idling the main looper so that dialogs and toasts posted by the check appear.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kingyee.inspecthelper.R;
import com.kingyee.inspecthelper.service.CheckNewVersionService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String APK = "http://service.app.example/app.apk";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The intent MainApplication.onCreate started, which Robolectric records without running the
	 * service.
	 */
	private final Intent started = shadowOf(app).getNextStartedService();
	private final List<String> received = new ArrayList<String>();

	// Answers on a loopback port, which the app reaches through Java's proxy setting.
	private HttpServer serve(String answer) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Proxied requests carry the absolute URL, so each entry reads as the full URL, a space
		// and the form body; the zero length sends the answer chunked.
		server.createContext("/", exchange -> {
			received.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer.getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/**
	 * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each time, and
	 * fails if the service has not stopped itself by then.
	 */
	static void run(Intent intent) throws InterruptedException {
		CheckNewVersionService service = Robolectric.buildService(CheckNewVersionService.class, intent)
				.create().startCommand(0, 1).get();
		for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	private HttpServer release(int promptType, int forceUpdate) throws Exception {
		// org.json accepts these unquoted keys and values and the single quotes.
		return serve(String.format("{version_code:2,title:'Version 2',description:Faster,download_url:'%s',"
				+ "prompt_type:%d,force_update:%d}", APK, promptType, forceUpdate));
	}

	private Intent answerDialog(int forceUpdate, int button) throws Exception {
		// Clearing prefs keeps a check stored by an earlier call from holding this automatic check
		// back; prompt_type 1 is expected to show a dialog.
		AppPrefs.prefs.edit().clear().commit();
		HttpServer server = release(1, forceUpdate);
		run(started);
		server.stop(0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Version 2 Faster", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the click started no activity.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void appStartSetsDatabasesAndPrefsAndStartsTheAutomaticCheck() {
		assertTrue(AppConfig.dbDir.endsWith("/databases/"));
		assertNotNull(AppPrefs.prefs);
		assertEquals(CheckNewVersionService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void dialogOpensTheDownloadOnUpdateNowAndOnLaterOnlyWhenForced() throws Exception {
		Intent view = answerDialog(0, AlertDialog.BUTTON_POSITIVE);
		// When not forced, the positive button opens the download as ACTION_VIEW and the negative
		// opens nothing; when forced, the negative button opens it too.
		assertEquals(Intent.ACTION_VIEW + APK, view.getAction() + view.getDataString());
		assertNull(answerDialog(0, AlertDialog.BUTTON_NEGATIVE));
		assertEquals(APK, answerDialog(1, AlertDialog.BUTTON_NEGATIVE).getDataString());
	}

	@Test
	public void toastPromptAndAtMostOneAutomaticCheckADay() throws Exception {
		HttpServer server = release(0, 0);
		run(started);
		// prompt_type 0 is expected to toast the description, and the posted body is just appid
		// set to the package name.
		assertEquals("Faster", ShadowToast.getTextOfLatestToast());
		assertEquals("http://service.app.example/mapi/version.php appid=com.kingyee.inspecthelper", received.get(0));
		// A second automatic run with prefs kept must not reach the server, so received stays at
		// one.
		run(started);
		server.stop(0);
		assertEquals(1, received.size());
	}

	@Test
	public void manualCheckWithNoNewerReleaseSaysAlreadyNewest() throws Exception {
		HttpServer server = serve("{version_code:1}");
		// A stored check time of now would hold an automatic check back, but the manual extra must
		// still post once and toast the expected text.
		AppPrefs.prefs.edit().putLong("last_view_version_info_time", System.currentTimeMillis()).commit();
		run(new Intent(started).putExtra("manual", true));
		server.stop(0);
		assertEquals(1, received.size());
		assertEquals("\u5F53\u524D\u5DF2\u662F\u6700\u65B0\u7248\u672C", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsPostedAndAnsweredOrFailsWithErrMsg() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		HttpServer server = serve("{count:1}");
		FeedbackManager manager = new FeedbackManager(app);
		assertEquals(1, manager.submitFeedback("Slow & odd", "me@mail.example").getInt("count"));
		// Turning spaces into & and adding a trailing & lets each expected field, the URL
		// included, be matched as field& in any order. content and contact are expected
		// form-encoded.
		String request = received.get(0).replace(' ', '&') + "&";
		for (String field : ("http://service.app.example/mapi/feedback.php content=Slow+%26+odd contact=me%40mail.example"
				+ " appid=com.kingyee.inspecthelper version=1.0 device_type=android").split(" ")) {
			assertTrue(request, request.contains(field + "&"));
		}
		server.stop(0);
		// With the server stopped, submitFeedback is expected to return JSON holding err_msg
		// rather than throw.
		assertTrue(manager.submitFeedback("text", "contact").has("err_msg"));
	}

	@Test
	public void recommendedAppsAreTheFiveResourcesInOrder() {
		List apps = new FeedbackManager(app).getRecommendedApps();
		String[] names = app.getResources().getStringArray(R.array.app_recommend_name);
		String[] urls = app.getResources().getStringArray(R.array.app_recommend_url);
		assertEquals(5, apps.size());
		for (int i = 0; i < 5; i++) {
			AppRecommend recommend = (AppRecommend) apps.get(i);
			// Each entry must match both string arrays at the same index and have MARKET as its
			// source.
			assertEquals(names[i] + urls[i] + "MARKET", recommend.getName() + recommend.getUrl() + recommend.getSource());
		}
		assertEquals(R.drawable.app_recommend_logo_meeting, ((AppRecommend) apps.get(4)).getLogoResId());
	}
}
