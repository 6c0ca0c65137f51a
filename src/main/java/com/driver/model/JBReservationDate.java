/*
 * Wraps a single public int pos, which starts at zero by default.
 */
package com.driver.model;

public class JBReservationDate
{
	public int pos;

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
	
}
