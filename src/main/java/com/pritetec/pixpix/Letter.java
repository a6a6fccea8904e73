/*
 * Pairs a character with its bitmap; the no-argument form leaves the image null and the character
 * as code 0.
 */
package com.pritetec.pixpix;

import android.graphics.Bitmap;

public class Letter {

	private Bitmap letterImg;
	private char letter;
	
	public Letter()
	{
		letterImg = null;
		letter = 0;
	}

	public Letter(Bitmap img, char letter) {
		letterImg = img;
		this.letter = letter;
	}

	public char getLetter() {
		return this.letter;
	}

	public Bitmap getLetterImg() {
		return this.letterImg;
	}

}
