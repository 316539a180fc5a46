/*
 * Posts a feedback parameter map as a form and returns the server's raw response text.
 */
package unnamed;

import java.util.HashMap;

public class FeedbackClient {
    public String postFeedback(HashMap params) {
		String url = "http://service.app.example/mapi/feedback.php";
		
		return HttpUtils.postForm(url, params);
    }
}
