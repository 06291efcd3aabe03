package com.galbebex.android.admobadapter;

import com.google.ads.mediation.NetworkExtras;

/**
 * The Class GalbeBexNetworkExtras.
 * 
 * GalbeBexNetworkExtras helps to talk about various optional parameters that
 * publisher wants GalbeBex to be aware of.
 * 
 */
public final class GalbeBexNetworkExtras implements NetworkExtras {

	/** The enable caching. */
	private boolean enableCaching = false;

	/**
	 * Checks if is enable caching.
	 * 
	 * @return true, if is enable caching
	 */
	public boolean isEnableCaching() {
		// False unless setEnableCaching(true) was called.
		return enableCaching;
	}

	/**
	 * Sets the enable caching.
	 * 
	 * @param enableCaching
	 *            the new enable caching
	 */
	public void setEnableCaching(boolean enableCaching) {
		// Read only when a request is made, so changes after that have no effect on it.
		this.enableCaching = enableCaching;
	}
}
