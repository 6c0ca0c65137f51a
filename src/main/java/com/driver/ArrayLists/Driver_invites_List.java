/*
 * Keeps one shared list of Driver_invites objects, created on the first getInstance call and
 * returned by every call after.
 */
package com.driver.ArrayLists;

import com.driver.model.Driver_invites;

import java.util.ArrayList;

public class Driver_invites_List extends ArrayList<Driver_invites> {

	private static Driver_invites_List driverInfo = null;

	private Driver_invites_List(){

	}

	public static Driver_invites_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Driver_invites_List();			
		}
		return driverInfo;
	}
}
