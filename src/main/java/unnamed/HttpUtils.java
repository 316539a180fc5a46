/*
 * Posts a map as a form body to a URL and returns the whole UTF-8 response as one string, turning
 * any IOException into a RuntimeException with the same message.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Scanner;

public class HttpUtils {
	
	public static String postForm(String url, HashMap params) {
		StringBuilder form = new StringBuilder();
		for (Object key : params.keySet()) {
			// Keys and values are appended as given, with & between pairs.
			form.append(form.length() > 0 ? "&" : "").append(key).append('=').append(params.get(key));
		}
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.getOutputStream().write(form.toString().getBytes("utf-8"));
			// The \A delimiter makes next return the whole stream, and an empty body yields an
			// empty string.
			try (Scanner answer = new Scanner(conn.getInputStream(), "utf-8").useDelimiter("\\A")) {
				return answer.hasNext() ? answer.next() : "";
			}
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
