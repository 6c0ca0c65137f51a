/*
 * Keeps one shared list of personaldata objects, distinct from PersonaInformation's list;
 * getInstance creates it once and reuses it.
 */
package com.driver.ArrayLists;

import com.driver.model.personaldata;

import java.util.ArrayList;

public class NearByDriverList extends ArrayList<personaldata>{

	private static NearByDriverList driverInfo = null;

	private NearByDriverList(){

	}

	public static NearByDriverList getInstance(){

		if(driverInfo == null){				
			driverInfo = new NearByDriverList();			
		}

		return driverInfo;
	}
}
