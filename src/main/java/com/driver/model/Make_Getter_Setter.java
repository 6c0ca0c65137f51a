package com.driver.model;

/**
 * One vehicle make from the MAKE_LIST reply. Every field is text, null until set.
 */
public class Make_Getter_Setter {

	private String id;
	private String year;
	private String makename;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMakename() {
		return makename;
	}

	public void setMakename(String makename) {
		this.makename = makename;
	}
}
