/*
 * Reads content_detail and literature rows from content.db through DatabaseWrapper, which maps
 * each row onto ContentDetail or Literature by column name. Every query binds its values as
 * arguments. Paged searches share page, which turns a page number into LIMIT and OFFSET.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContentStore {
	private DatabaseWrapper helper;

	public ContentStore(Context context) {
		// AppConfig.dbDir must already be set, as MainApplication.onCreate does, and it ends in a
		// slash so the file name appends directly.
		helper = new DatabaseWrapper(context, AppConfig.dbDir + "content.db", null, 1);
	}
	
	public List queryContents(int cate, int subcate, int start, int count) {
		// WHERE 1=1 lets each optional filter begin with AND, and zero means no filter. For
		// example, cate 1, subcate 0, start 20, count 10 gives cate=? LIMIT ? OFFSET ? with args
		// 1, 10, 20, so args must be added in placeholder order.
		StringBuilder sql = new StringBuilder("SELECT * FROM content_detail WHERE 1=1");
		List<String> args = new ArrayList<String>();
		if (cate != 0) {
			sql.append(" AND cate=?");
			args.add(String.valueOf(cate));
		}
		if (subcate != 0) {
			sql.append(" AND subcate=?");
			args.add(String.valueOf(subcate));
		}
		sql.append(" ORDER BY cd_id LIMIT ? OFFSET ?");
		args.add(String.valueOf(count));
		args.add(String.valueOf(start));
		return helper.query(sql.toString(), args.toArray(new String[0]), ContentDetail.class.getName());
	}
	
	public List listByParentId(int parent_id) {
		return details("parent_id=? ORDER BY cd_id", parent_id);
	}
	
	public ContentDetail getDetail(Integer cd_id) {
		List list = details("cd_id=?", cd_id);
		return list.isEmpty() ? null : (ContentDetail) list.get(0);
	}
	
	private List details(String where, Object arg) {
		return helper.query("SELECT * FROM content_detail WHERE " + where,
				new String[] { String.valueOf(arg) }, ContentDetail.class.getName());
	}
	
	public List searchKeyword(String key, Integer page_no, Integer page_size) {
		return page("content_detail WHERE name LIKE ? ORDER BY cd_id", key, page_no, page_size, ContentDetail.class);
	}
	
	public List listLatest() {
		return helper.query("SELECT * FROM literature ORDER BY reg_dt DESC", null, Literature.class.getName());
	}
	
	public List searchLiterature(String key, Integer page_no, Integer page_size) {
		return page("literature WHERE title LIKE ? ORDER BY reg_dt DESC", key, page_no, page_size, Literature.class);
	}
	
	/**
	 * The key is wrapped in % for a substring match. The offset is (page_no - 1) * page_size, so
	 * page 2 of size 1 skips exactly one row.
	 */
	private List page(String from, String key, Integer page_no, Integer page_size, Class rowClass) {
		return helper.query("SELECT * FROM " + from + " LIMIT ? OFFSET ?", new String[] { "%" + key + "%",
				String.valueOf(page_size), String.valueOf((page_no - 1) * page_size) }, rowClass.getName());
	}
}
