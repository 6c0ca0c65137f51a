/*
 * Holds one public Aid string, which starts as an empty string.
 */
package com.driver.model;

public class JBJoblistACN
{
	public String Aid="";

	public String getAid() {
		return Aid;
	}

	public void setAid(String aid) {
		Aid = aid;
	}
	
}
