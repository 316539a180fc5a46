package unnamed;

import java.util.HashMap;

public class FeedbackClient {
    public String postFeedback(HashMap params) {
		String url = "http://service.app.example/mapi/feedback.php";
		
		String json = HttpUtils.postForm(url, params);
		return json;
    }
}
