package com.driver.model;

/**
 * One taxi company (domain) from the DOMAIN_LIST reply. Every field is text, null until set.
 */
public class Domain_getter_setter {

	private String id;
	private String domainname;
	private String emailid;
	private String username;
	private String password;
	private String logo;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDomainname() {
		return domainname;
	}

	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
