/*
 * Plain record for one collected content item: a row id, the collected content's cd_id, its name
 * and reg_dt, a long timestamp used to order collections.
 */
package unnamed;

public class ContentCollection {
	
	/**
	 * Column names shared with UserDataDao, which sorts on REG_DT.
	 */
	public static final String CD_ID = "cd_id";
	public static final String NAME = "name";
	public static final String REG_DT = "reg_dt";
	
	private Integer id;
	private Integer cd_id;
	private String name;
	private long reg_dt;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCd_id() {
		return cd_id;
	}

	public void setCd_id(Integer cd_id) {
		this.cd_id = cd_id;
	}

	public long getReg_dt() {
		return reg_dt;
	}

	public void setReg_dt(long reg_dt) {
		this.reg_dt = reg_dt;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
