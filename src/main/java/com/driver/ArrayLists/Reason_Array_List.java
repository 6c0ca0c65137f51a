/*
 * Keeps one shared list whose entries are string arrays; getInstance creates it on the first call
 * and returns it after that.
 */
package com.driver.ArrayLists;

import java.util.ArrayList;

public class Reason_Array_List extends ArrayList<String[]> {

	private static Reason_Array_List reasonList = null;

	private Reason_Array_List(){		
	}

	public static Reason_Array_List getInstance(){

		if(reasonList == null)
		{				
			reasonList = new Reason_Array_List();			
		}
		return reasonList;
	}
}
