/*
 * Wraps a DatabaseWrapper on user.db under AppConfig.dbDir and maps two tables. content_collection
 * rows become ContentCollection objects and search_history rows become SearchHistory objects,
 * where type separates search kinds. Each query returns a list of the class named in the call, and
 * collections and history come back newest first by reg_dt.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class UserDataDao {
	private static String dbName = "user.db";
	private static int dbVersion = 1;
	private DatabaseWrapper helper;

	public UserDataDao(Context context) {
		helper = new DatabaseWrapper(context,
				AppConfig.dbDir + dbName, null, dbVersion);
	}
	
	public long insertCollection(ContentCollection contentCollection) {
		return helper.insert("content_collection", contentCollection);
	}
	
	public boolean isCollected(Integer contentId) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append("content_collection");
		sql.append(" WHERE cd_id=");
		sql.append(contentId);
		
		List list = helper.query(sql.toString(), null,
				ContentCollection.class.getName());
		// Any matching row counts as collected; a null or empty result means not collected.
		return !(list == null || list.isEmpty());
	}
	
	public int deleteCollection(Integer contentId) {
		// Removes every row for this cd_id and returns the number of rows deleted.
		return helper.delete("content_collection", "cd_id=?", new String[] {String.valueOf(contentId)});
	}
	
	public List getCollections() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append("content_collection");
		sql.append(" ORDER BY ");
		sql.append(ContentCollection.REG_DT);
		sql.append(" DESC ");
		
		return helper.query(sql.toString(), null,
				ContentCollection.class.getName());
	}
	
	public long saveSearch(SearchHistory searchHistory) {
		long rst = 0;
		// Upsert by search_key and type: a new pair is inserted, and an existing one only has its
		// reg_dt bumped so it rises to the top of getSearchHistory. For example, searching the
		// same key twice leaves one row whose reg_dt is the time of the second search.
		SearchHistory sh = findSearch(searchHistory);
		if (sh == null) {
			rst = helper.insert("search_history", searchHistory);
		} else {
			sh.setReg_dt(searchHistory.getReg_dt());
			helper.update("search_history", sh, "search_key" + "=? AND "
					+ "type" + "=?", new String[] {
					sh.getSearch_key(), String.valueOf(sh.getType()) });
			// Returns the existing row id instead of the update count, so callers get a row id on
			// both paths.
			rst = sh.getId();
		}
		return rst;
	}
	
	public SearchHistory findSearch(SearchHistory searchHistory) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append("search_history");
		sql.append(" WHERE ");
		sql.append("search_key");
		sql.append("=? AND ");
		sql.append("type");
		sql.append("=?");

		List list = helper.query(sql.toString(), new String[] {
				searchHistory.getSearch_key(),
				String.valueOf(searchHistory.getType()) },
				SearchHistory.class.getName());

		SearchHistory sh = null;
		if (list != null && !list.isEmpty()) {
			// Only the first matching row is used.
			sh = (SearchHistory) list.get(0);
		}
		return sh;
	}
	
	public int deleteSearchByType(int type) {
		return helper.delete("search_history", "type" + "=?",
				new String[] { String.valueOf(type) });
	}
	
	public List getSearchHistory(int type) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append("search_history");
		sql.append(" WHERE ");
		sql.append("type");
		sql.append("=");
		sql.append(type);
		sql.append(" ORDER BY ");
		sql.append("reg_dt");
		sql.append(" DESC ");

		return helper.query(sql.toString(), null, SearchHistory.class.getName());
	}
}
