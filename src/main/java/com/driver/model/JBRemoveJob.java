/*
 * Holds one public location-name string, initialized to empty instead of null.
 */
package com.driver.model;

public class JBRemoveJob
{
	public String strLocationName="";

	public String getStrLocationName() {
		return strLocationName;
	}

	public void setStrLocationName(String strLocationName) {
		this.strLocationName = strLocationName;
	}

	
}
