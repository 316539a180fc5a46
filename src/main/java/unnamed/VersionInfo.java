/*
 * Wraps the version-check JSON answer and reads each field on demand with opt getters, so a
 * missing key gives 0 or an empty string instead of throwing.
 */
package unnamed;

import org.json.JSONObject;

public class VersionInfo {
	
	private JSONObject json;
	
	public VersionInfo(JSONObject json) {
		this.json = json;
	}
	
	public int getVersionCode() {
		return json.optInt("version_code");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getDescription() {
		return json.optString("description");
	}

	public String getDownloadUrl() {
		return json.optString("download_url");
	}

	public int getPromptType() {
		return json.optInt("prompt_type");
	}

	public int getForceUpdate() {
		return json.optInt("force_update");
	}
	
}
