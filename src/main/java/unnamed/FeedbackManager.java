/*
 * Builds feedback requests and the list of recommended apps. submitFeedback gathers the user's
 * text and contact plus package, version and device fields into a form map, sends it through
 * FeedbackClient and parses the reply as JSON. A failure never throws to the caller; it returns a
 * JSON object carrying err_msg. getRecommendedApps pairs fixed logo drawables with name and URL
 * string arrays by index.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.kingyee.inspecthelper.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedbackManager {
	
	private static final String TAG = FeedbackManager.class.getName();
	
	private Context context;
	private FeedbackClient feedbackClient;
	
	public FeedbackManager(Context context) {
		this.context = context;
		feedbackClient = new FeedbackClient();
	}

	public JSONObject submitFeedback(String content, String contact) {
		JSONObject jsonObject = new JSONObject();
		try {
			HashMap params = new HashMap();
			// The free-text fields are URL-encoded as UTF-8 before posting, while appid, version
			// and token are sent as they are.
			params.put("content", URLEncoder.encode(content, "utf-8"));
			params.put("contact", URLEncoder.encode(contact, "utf-8"));
			params.put("appid", context.getPackageName());
			params.put("version", AppUtil.getVersionName(context));
			params.put("device_type", "android");
			params.put("device_version", Build.VERSION.RELEASE);
			params.put("token", AppUtil.getTelephonyManager(context).getDeviceId());
			params.put("factory", URLEncoder.encode(Build.MANUFACTURER));
			params.put("model", URLEncoder.encode(Build.MODEL));
			
			String json = feedbackClient.postFeedback(params);
			// A reply that is not valid JSON throws here and lands in the catch, so the caller
			// still gets an object back.
			jsonObject = new JSONObject(json);
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
			try {
				// String.valueOf turns a null message into text, so err_msg is always given a
				// value.
				jsonObject.put("err_msg", String.valueOf(e.getMessage()));
			} catch (Exception ee) {
				Log.e(TAG, ee.getMessage());
			}
		}
		return jsonObject;
	}
	
	public List getRecommendedApps() {
		List list = new ArrayList();
		
		String[] appNames = context.getResources().getStringArray(R.array.app_recommend_name);
		String[] appUrls = context.getResources().getStringArray(R.array.app_recommend_url);
		
		int[] logos = { 
				R.drawable.app_recommend_logo_meddic, 
				R.drawable.app_recommend_logo_drugref, 
				R.drawable.app_recommend_logo_medcalcs, 
				R.drawable.app_recommend_logo_guideline, 
				R.drawable.app_recommend_logo_meeting };
		
		// The five logos drive the loop, so both string arrays need at least five entries; logo i
		// is paired with name i and URL i, and every entry is tagged as a market source.
		for (int i = 0; i < logos.length; i++) {
			AppRecommend appRecommend = new AppRecommend();
			appRecommend.setLogoResId(logos[i]);
			appRecommend.setName(appNames[i]);
			appRecommend.setUrl(appUrls[i]);
			appRecommend.setSource(RecommendSource.MARKET);
			
			list.add(appRecommend);
		}
		
		return list;
	}
}
