/*
 * Keeps one shared list of JBJoblistACN objects; getInstance creates it lazily and returns the
 * same instance on every call.
 */
package com.driver.ArrayLists;

import com.driver.model.JBJoblistACN;

import java.util.ArrayList;

public class ArrayListJobACN extends ArrayList<JBJoblistACN> {

	private static ArrayListJobACN AssignJobACN = null;

	private ArrayListJobACN(){

	}

	public static ArrayListJobACN getInstance(){

		if(AssignJobACN == null){				
			AssignJobACN = new ArrayListJobACN();			
		}

		return AssignJobACN;
	}
}
