/*
 * Keeps one shared list of strings; getInstance builds it on the first call and returns that same
 * list after that.
 */
package com.driver.ArrayLists;

import java.util.ArrayList;

public class ArrayListGlobalTemp extends ArrayList<String> {

	private static ArrayListGlobalTemp arraylistTempUserID = null;

	private ArrayListGlobalTemp(){

	}

	public static ArrayListGlobalTemp getInstance(){

		if(arraylistTempUserID == null){				
			arraylistTempUserID = new ArrayListGlobalTemp();			
		}

		return arraylistTempUserID;
	}
}
