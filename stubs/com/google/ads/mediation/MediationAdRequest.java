// Stand-in for the AdMob SDK's MediationAdRequest.
package com.google.ads.mediation;

public class MediationAdRequest {

	private final boolean testing;

	/** Made by the host, with its test flag. */
	public MediationAdRequest(boolean testing) {
		this.testing = testing;
	}

	public boolean isTesting() {
		return testing;
	}
}
