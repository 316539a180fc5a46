/*
 * Row of a search history table, holding the key searched, an integer type and reg_dt as a long.
 * id has only a getter and is filled by DatabaseWrapper.
 */
package unnamed;

public class SearchHistory {
	
	private Integer id;
	private String search_key;
	private Integer type;
	private long reg_dt;
	
	public Integer getId() {
		return id;
	}

	public String getSearch_key() {
		return search_key;
	}

	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public long getReg_dt() {
		return reg_dt;
	}

	public void setReg_dt(long reg_dt) {
		this.reg_dt = reg_dt;
	}
	
}
