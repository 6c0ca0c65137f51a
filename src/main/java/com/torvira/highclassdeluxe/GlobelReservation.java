package com.torvira.highclassdeluxe;

import java.util.ArrayList;

import android.app.Application;

/**
 * The app's Application object. It holds the row positions at which a new date starts in the
 * driver's reserved-job list (filled by ParsingUtils.parseReservedJob, read by DriverReservation).
 */
public class GlobelReservation extends Application {

	private ArrayList<Integer> positionList = new ArrayList<Integer>();

	public ArrayList<Integer> getPositionList() {
		return positionList;
	}

	public void setPositionList(ArrayList<Integer> positionList) {
		this.positionList = positionList;
	}
}
