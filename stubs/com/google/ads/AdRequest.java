// Stand-in for the AdMob SDK's AdRequest: only its error codes.
package com.google.ads;

public class AdRequest {

	/** Why a mediated request ended without an ad. */
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL
	}
}
