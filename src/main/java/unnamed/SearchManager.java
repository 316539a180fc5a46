/*
 * Lists and searches content through ContentStore. It records keyword searches as type-1 rows in
 * UserDataDao's search history, and clearKeywordHistory and getKeywordHistory read or clear rows
 * by that same type.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SearchManager {
	
	private Context context;
	public ContentStore contentStore;
	public UserDataDao userDataDao;
	
	public SearchManager(Context context) {
		this.context = context;
		contentStore = new ContentStore(this.context);
		userDataDao = new UserDataDao(this.context);
	}
	
	public List listContent(int parent_id) {
		return contentStore.queryContents(0, parent_id, 0, 10000);
	}
	
	public List searchContent(int parent_id, int cate, int subcate) {
		List list;
		// parent_id takes precedence over cate. When both are zero the result is an empty list,
		// and it is never null.
		if (parent_id != 0) {
			list = contentStore.listByParentId(parent_id);
		} else if (cate != 0) {
			list = contentStore.queryContents(cate, subcate, 0, 10000);
		} else {
			list = null;
		}
		// This also covers a store call that returns null.
		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}
	
	public ContentDetail getContentDetail(Integer cd_id) {
		return contentStore.getDetail(cd_id);
	}
	
	public int clearKeywordHistory() {
		return userDataDao.deleteSearchByType(1);
	}
	
	public List getKeywordHistory() {
		return userDataDao.getSearchHistory(1);
	}
	
	public List searchKeyword(String key, Integer page_no, Integer page_size) {
		List rst_list = contentStore.searchKeyword(key, page_no, page_size);
		// Empty results are not recorded, so the history only holds keys that found something.
		if (!rst_list.isEmpty()) {
			SearchHistory sh = new SearchHistory();
			sh.setSearch_key(key);
			sh.setType(1);
			sh.setReg_dt(System.currentTimeMillis());
			userDataDao.saveSearch(sh);
		}
		return rst_list;		
	}
}
