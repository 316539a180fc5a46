/*
 * Row of content_detail; DatabaseWrapper fills its private fields by column name, and only name
 * and content are read back.
 */
package unnamed;

public class ContentDetail {
	
	private Integer cd_id;
	private Integer parent_id;
	private Integer cate;
	private Integer subcate;
	private String name;
	private String content;
	
	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
	
}
