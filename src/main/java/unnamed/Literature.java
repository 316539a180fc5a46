/*
 * Row of the literature table; reg_dt is read as a long and orders the newest-first lists.
 */
package unnamed;

public class Literature {
	
	private Integer id;
	private String title;
	private long reg_dt;
	
	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public long getReg_dt() {
		return reg_dt;
	}
	
}
