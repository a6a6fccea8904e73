/*
 * Static game settings shared app-wide; save parsing overwrites these starting values.
 */
package com.pritetec.pixpix;

public abstract class GlobalSettings {
	public static int filteringType = 1;
	public static int difficultyType = 1;
	
	public static int levelNumber = 1;
	public static int shrinks = 30;
}
