/*
 * Contract for anything that can build and return a Route through parse.
 */
package com.norrilio.route;

public interface Parser {
	public Route parse();
}
