/*
 * Keeps one shared list of personaldata objects, separate from NearByDriverList's list;
 * getInstance creates it lazily and returns it on each call.
 */
package com.driver.ArrayLists;

import com.driver.model.personaldata;

import java.util.ArrayList;

public class PersonaInformation  extends ArrayList<personaldata>{

	private static PersonaInformation  personalData = null;

	private PersonaInformation(){

	}

	public static PersonaInformation  getInstance(){

		if(personalData == null){				
			personalData = new PersonaInformation();			
		}

		return personalData;
	}
}
