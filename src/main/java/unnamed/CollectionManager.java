/*
 * Thin facade over a UserDataDao opened on the given context. Marking, checking, unmarking and
 * listing collected content all pass straight to the DAO, which keeps these records in the
 * content_collection table keyed by cd_id.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class CollectionManager {
	
	private Context context;
	public UserDataDao userDataDao;
	
	public CollectionManager(Context context) {
		this.context = context;
		userDataDao = new UserDataDao(this.context);
	}
	
	public long addCollection(ContentCollection contentCollection) {
		return userDataDao.insertCollection(contentCollection);
	}
	
	public boolean isCollected(Integer contentId) {
		return userDataDao.isCollected(contentId);
	}
	
	public int removeCollection(Integer contentId) {
		return userDataDao.deleteCollection(contentId);
	}
	
	public List getCollections() {
		return userDataDao.getCollections();
	}
	
}
