/*
 * Keeps one shared static scale factor, starting at 1, behind static accessors.
 */
package com.cydanex.display;

public class ScaleHolder {
	
	private static float scale = 1;
	
	public static void setScale(float scale){
		ScaleHolder.scale = scale;
	}
	
	public static float getScale(){
		return scale;
	}

}
