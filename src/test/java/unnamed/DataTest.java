/*
 * Robolectric tests of the content and literature managers, favourites and search history. put
 * inserts raw rows in table column order through a fresh DatabaseWrapper on content.db. names
 * joins each row's display field with semicolons, so a whole result compares as one string.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void put(String table, Object... row) {
		new DatabaseWrapper(app, AppConfig.dbDir + "content.db", null, 1).getWritableDatabase().execSQL(
				"INSERT INTO " + table + " VALUES (?" + ",?".repeat(row.length - 1) + ")", row);
	}

	private static String names(List rows) throws Exception {
		String names = "";
		for (Object row : rows) {
			// Literature shows its title, SearchHistory its key, and other rows their name.
			String getter = row instanceof Literature ? "Title" : row instanceof SearchHistory ? "Search_key" : "Name";
			names += row.getClass().getMethod("get" + getter).invoke(row) + ";";
		}
		return names;
	}

	@Test
	public void favouritesAreAddedListedNewestFirstAndRemoved() throws Exception {
		CollectionManager manager = new CollectionManager(app);
		for (int id = 1; id <= 2; id++) {
			ContentCollection collection = new ContentCollection();
			collection.setCd_id(id);
			collection.setName("item" + id);
			// Setting reg_dt to the id makes item2 the newer entry, which is why it is listed
			// first.
			collection.setReg_dt(id);
			manager.addCollection(collection);
		}
		assertTrue(manager.isCollected(2));
		assertFalse(manager.isCollected(3));
		assertEquals("item2;item1;", names(manager.getCollections()));
		assertEquals(1, manager.removeCollection(2));
		assertEquals("item1;", names(manager.getCollections()));
	}

	@Test
	public void contentsAreBrowsedAndSearchedWithOneHistoryRowPerKey() throws Exception {
		SearchManager manager = new SearchManager(app);
		put("content_detail", 1, 0, 1, 10, "Blood 1", "a");
		put("content_detail", 2, 1, 1, 11, "Blood 2", "b");
		put("content_detail", 3, 1, 2, 10, "Urine", "c");
		assertEquals("Blood 1;Urine;", names(manager.listContent(10)));
		assertEquals("Blood 2;Urine;", names(manager.searchContent(1, 2, 0)));
		assertEquals("Blood 1;", names(manager.searchContent(0, 1, 10)));
		assertTrue(manager.searchContent(0, 0, 10).isEmpty());
		assertEquals("b", manager.getContentDetail(2).getContent());
		assertNull(manager.getContentDetail(9));

		assertEquals("Blood 1;", names(manager.searchKeyword("Blood", 1, 1)));
		assertTrue(manager.searchKeyword("Heart", 1, 1).isEmpty());
		// The sleeps give each search a distinct time. The expected history holds Blood once
		// although it was searched twice, and leaves out Heart, which matched nothing.
		Thread.sleep(5);
		manager.searchKeyword("Urine", 1, 1);
		Thread.sleep(5);
		assertEquals("Blood 2;", names(manager.searchKeyword("Blood", 2, 1)));
		assertEquals("Blood;Urine;", names(manager.getKeywordHistory()));
	}

	@Test
	public void literatureIsListedAndSearchedWithItsOwnHistory() throws Exception {
		HistorySearchManager manager = new HistorySearchManager(app);
		SearchManager keywords = new SearchManager(app);
		put("literature", 1, "Anemia 1", 100);
		put("literature", 2, "Trial", 300);
		put("literature", 3, "Anemia 3", 200);
		put("content_detail", 1, 0, 1, 10, "Anemia", "a");
		// Newest first by reg_dt gives 300, 200, 100. Searching Anemia matches reg_dt 200 then
		// 100, and page 2 of size 1 has offset 1, leaving Anemia 1.
		assertEquals("Trial;Anemia 3;Anemia 1;", names(manager.listLatest()));
		assertEquals("Anemia 1;", names(manager.searchLiterature("Anemia", 2, 1)));
		keywords.searchKeyword("Anemia", 1, 1);
		assertEquals("Anemia;", names(manager.getSearchHistory()));
		// Each clear removes exactly one row, so the keyword and literature histories are kept
		// apart.
		assertEquals(1, keywords.clearKeywordHistory());
		assertEquals(1, manager.clearSearchHistory());
	}
}
