/*
 * Keeps one shared list of strings, built by getInstance on first use and reused afterwards.
 */
package com.driver.ArrayLists;

import java.util.ArrayList;

public class JobList extends ArrayList<String>  {

	private static JobList driverReservedJob = null;

	private JobList(){

	}

	public static JobList getInstance(){

		if(driverReservedJob == null){				
			driverReservedJob = new JobList();			
		}

		return driverReservedJob;
	}
}
