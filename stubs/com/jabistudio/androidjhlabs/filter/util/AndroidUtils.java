/*
 * Replacement for the Android port of JH Labs' filters: moves pixels between Android bitmaps,
 * packed ARGB int arrays and the java.awt images that the real JH Labs filters work on.
 */
package com.jabistudio.androidjhlabs.filter.util;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public class AndroidUtils {

	/**
	 * The bitmap's pixels as packed ARGB ints, row by row.
	 */
	public static int[] bitmapToIntArray(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	/**
	 * Runs a JH Labs filter over width * height packed ARGB pixels.
	 */
	public static int[] filter(BufferedImageOp op, int[] src, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, src, 0, width);
		return op.filter(image, null).getRGB(0, 0, width, height, null, 0, width);
	}
}
