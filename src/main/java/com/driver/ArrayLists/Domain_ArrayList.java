/*
 * Keeps one shared list of Domain_getter_setter objects; getInstance builds it on first use and
 * returns that instance from then on.
 */
package com.driver.ArrayLists;

import com.driver.model.Domain_getter_setter;

import java.util.ArrayList;

public class Domain_ArrayList extends ArrayList<Domain_getter_setter> {

	private static Domain_ArrayList driverdomain = null;

	private Domain_ArrayList(){

	}

	public static Domain_ArrayList getInstance(){

		if(driverdomain == null){				
			driverdomain = new Domain_ArrayList();			
		}
		return driverdomain;
	}

}
