/*
 * Holds fixed codes for difficulty and image filter, per-difficulty image number tiers with a
 * separate LDPI table, and a per-instance shrink count and score.
 */
package com.pritetec.pixpix;

public class GlobalStats {
	public final static int DIFF_EASY = 0;
	public final static int DIFF_NORMAL = 1;
	public final static int DIFF_HARD = 2;

	public final static int IMAGE_FILTER_POINT = 0;
	public final static int IMAGE_FILTER_MOSAIC = 1;
	public final static int IMAGE_FILTER_ZOOM = 2;
	public final static int IMAGE_FILTER_MARBLE = 3;
	
	/**
	 * This table differs from the regular one only in the easy tier: 2, 4, 6 against 5, 7, 10.
	 */
	public final static int LDPI_EASY_IMAGE_SMAL = 2;
	public final static int LDPI_EASY_IMAGE_MEDI = 4;
	public final static int LDPI_EASY_IMAGE_MEGA = 6;

	public final static int LDPI_NORMAL_IMAGE_SMAL = 8;
	public final static int LDPI_NORMAL_IMAGE_MEDI = 10;
	public final static int LDPI_NORMAL_IMAGE_MEGA = 15;

	public final static int LDPI_HARD_IMAGE_SMAL = 15;
	public final static int LDPI_HARD_IMAGE_MEDI = 18;
	public final static int LDPI_HARD_IMAGE_MEGA = 20;
	
	public final static int EASY_IMAGE_SMAL = 5;
	public final static int EASY_IMAGE_MEDI = 7;
	public final static int EASY_IMAGE_MEGA = 10;

	public final static int NORMAL_IMAGE_SMAL = 8;
	public final static int NORMAL_IMAGE_MEDI = 10;
	public final static int NORMAL_IMAGE_MEGA = 15;

	public final static int HARD_IMAGE_SMAL = 15;
	public final static int HARD_IMAGE_MEDI = 18;
	public final static int HARD_IMAGE_MEGA = 20;
	
	/**
	 * Static and non-final, so getLevelsTotal returns whatever value it was last given, shared by
	 * every instance.
	 */
	public static int levelsTotal = 250;
	
	private int shrinksLeft;
	private int totalScore;

	public GlobalStats() {
		shrinksLeft = 30;
		totalScore = 0;
	}

	public int getShrinksLeft() {
		return shrinksLeft;
	}

	/**
	 * No lower bound: a call at 0 makes the count negative.
	 */
	public void reduceShrinksLeft() {
		shrinksLeft--;
	}
	
	/**
	 * Adds rather than assigns: from the starting 30, setShrinksLeft(5) leaves 35 and
	 * setShrinksLeft(-30) leaves 0.
	 */
	public void setShrinksLeft(int v)
	{
		shrinksLeft += v;
	}

	public int getLevelsTotal() {
		return levelsTotal;
	}

	public int getTotalScore() {
		return totalScore;
	}
	
	/**
	 * Also accumulates: calls with 10 and then 15 on a fresh object leave 25.
	 */
	public void setTotalScore(int v)
	{
		totalScore += v;
	}

}
