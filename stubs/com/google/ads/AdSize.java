// Stand-in for the AdMob SDK's AdSize.
package com.google.ads;

public class AdSize {

	private final int width;

	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Of the given sizes, those no wider and no taller than this one fit; returns the largest
	 * fitting one by area (the first of a tie), or null when none fits.
	 */
	public AdSize findBestSize(AdSize... options) {
		AdSize best = null;
		for (AdSize option : options) {
			if (option.width <= width && option.height <= height && (best == null
					|| option.width * option.height > best.width * best.height)) {
				best = option;
			}
		}
		return best;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
