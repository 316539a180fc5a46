/*
 * Plain holder for one recommended app: a logo drawable resource id, a display name, a link and
 * the source it is offered through, all filled by setters.
 */
package unnamed;

public class AppRecommend {
	
	private int logoResId;
	private String name;
	private String url;
	private RecommendSource source;
	
	public int getLogoResId() {
		return logoResId;
	}

	public void setLogoResId(int logoResId) {
		this.logoResId = logoResId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RecommendSource getSource() {
		return source;
	}

	public void setSource(RecommendSource source) {
		this.source = source;
	}
	
}
