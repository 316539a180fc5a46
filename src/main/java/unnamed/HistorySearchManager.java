/*
 * Runs literature searches and latest-content listings through ContentStore. It records literature
 * searches as type-0 rows in UserDataDao's search_history table, which is shared with keyword
 * searches that use type 1.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class HistorySearchManager {
	
	private Context context;
	public ContentStore contentStore;
	public UserDataDao userDataDao;
	
	public HistorySearchManager(Context context) {
		this.context = context;
		contentStore = new ContentStore(this.context);
		userDataDao = new UserDataDao(this.context);
	}
	
	public List listLatest() {
		return contentStore.listLatest();
	}
	
	public List searchLiterature(String key, Integer page_no, Integer page_size) {
		List rst_list = contentStore.searchLiterature(key, page_no, page_size);
		// Only searches that return results are recorded; saveSearch just refreshes reg_dt when
		// the same key and type already exist.
		if (!rst_list.isEmpty()) {
			SearchHistory sh = new SearchHistory();
			sh.setSearch_key(key);
			sh.setType(0);
			sh.setReg_dt(System.currentTimeMillis());
			userDataDao.saveSearch(sh);
		}
		return rst_list;		
	}
	
	public int clearSearchHistory() {
		return userDataDao.deleteSearchByType(0);
	}
	
	public List getSearchHistory() {
		return userDataDao.getSearchHistory(0);
	}
}
