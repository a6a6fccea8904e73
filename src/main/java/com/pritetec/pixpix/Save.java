/*
 * Holds a single level number, starting at zero, behind a setter and getter.
 */
package com.pritetec.pixpix;

//Save class	
	public class Save{
		private int levelToSave = 0;
		
		public Save(){
			levelToSave = 0;
		}
		
		public void setLevelToSave(int v){
			levelToSave = v;		
		}
		
		public int getLevelToSave(){
			return levelToSave;		
		}
	}
