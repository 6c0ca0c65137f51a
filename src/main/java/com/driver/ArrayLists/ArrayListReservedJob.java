/*
 * Keeps one shared list of JBReservedJob objects; the private constructor blocks other instances,
 * so getInstance always returns the same list.
 */
package com.driver.ArrayLists;

import com.driver.model.JBReservedJob;

import java.util.ArrayList;

public class ArrayListReservedJob extends ArrayList<JBReservedJob>  {

	private static ArrayListReservedJob driverReservedJob = null;

	private ArrayListReservedJob(){

	}

	public static ArrayListReservedJob getInstance(){

		if(driverReservedJob == null){				
			driverReservedJob = new ArrayListReservedJob();			
		}
		return driverReservedJob;
	}
}
