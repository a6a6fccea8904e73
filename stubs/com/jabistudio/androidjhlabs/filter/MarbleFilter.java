/*
 * Replacement for the Android port of JH Labs' MarbleFilter: the real MarbleFilter of com.jhlabs:filters
 * does the work, and this class only adds the int[] entry point that the game calls.
 */
package com.jabistudio.androidjhlabs.filter;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

public class MarbleFilter extends com.jhlabs.image.MarbleFilter {

	/**
	 * Runs the filter over width * height packed ARGB pixels and returns the filtered pixels.
	 */
	public int[] filter(int[] src, int width, int height) {
		return AndroidUtils.filter(this, src, width, height);
	}
}
