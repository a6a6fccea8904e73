/*
 * An ImageView that carries one Letter, null until setLetter is called; storing it does not change
 * what the view draws.
 */
package com.pritetec.pixpix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LetterView extends ImageView {

	Letter thisLetter = null;
	
	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLetter(Letter letter) {
		thisLetter = letter;
	}
	
	public Letter getLetter() {
		return thisLetter;
	}
}
