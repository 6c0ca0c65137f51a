/*
 * Keeps one shared list of Make_Getter_Setter objects, created once by getInstance and then
 * returned on each call.
 */
package com.driver.ArrayLists;

import com.driver.model.Make_Getter_Setter;

import java.util.ArrayList;

public class Make_List extends ArrayList<Make_Getter_Setter> {

	private static Make_List driverInfo = null;

	private Make_List(){

	}

	public static Make_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Make_List();			
		}
		return driverInfo;
	}
}
