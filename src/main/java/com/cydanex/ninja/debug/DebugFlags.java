/*
 * Holds one compile-time constant debug switch, set to false.
 */
package com.cydanex.ninja.debug;

public final class DebugFlags{
	
	public static final boolean DEBUG = false;
	
}
