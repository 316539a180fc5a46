/*
 * Android service that runs a version check each time it is started and records whether that start
 * asked for a manual check. The static helpers expose the service's context, tag and manual flag.
 * fetchVersionInfo posts the app's package name and turns a JSON answer into a VersionInfo.
 */
package com.kingyee.inspecthelper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.VersionCheckTask;
import unnamed.VersionInfo;

public class CheckNewVersionService extends Service {
	
	private static final String TAG = CheckNewVersionService.class.getName();
	
	private boolean manualCheck;
	
	public static Context getServiceContext(CheckNewVersionService service) {
		return service;
	}
	
	public static String getTag() {
		return TAG;
	}
	
	public static boolean isManualCheck(CheckNewVersionService service) {
		return service.manualCheck;
	}
	
	/**
	 * Returns null when the answer has no version_code key; a non-JSON answer throws
	 * JSONException, and a network failure comes back as HttpUtils' RuntimeException.
	 */
	public static VersionInfo fetchVersionInfo(CheckNewVersionService service, String url) throws JSONException {
		HashMap params = new HashMap();
		params.put("appid", service.getPackageName());
		JSONObject json = new JSONObject(HttpUtils.postForm(url, params));
		return json.has("version_code") ? new VersionInfo(json) : null;
	}
	
	public String getCheckUrl() {
		return "http://service.app.example/mapi/version.php";
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent counts as an automatic check.
		manualCheck = intent != null && intent.getBooleanExtra("manual", false);
		new VersionCheckTask(this, null).execute(new String[0]);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
