/*
 * Keeps one shared list of Model_Getter_Setter objects, created once by getInstance and then
 * returned on each call.
 */
package com.driver.ArrayLists;

import com.driver.model.Model_Getter_Setter;

import java.util.ArrayList;

public class Model_List extends ArrayList<Model_Getter_Setter> {

	private static Model_List driverInfo = null;

	private Model_List(){

	}

	public static Model_List getInstance(){

		if(driverInfo == null){				
			driverInfo = new Model_List();			
		}
		return driverInfo;
	}
}
