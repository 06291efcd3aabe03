// Stand-in for the AdMob SDK's MediationInterstitialAdapter.
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter<E extends NetworkExtras, S extends MediationServerParameters>
		extends MediationAdapter<E, S> {

	void requestInterstitialAd(MediationInterstitialListener listener, Activity activity,
			S serverParameters, MediationAdRequest mediationAdRequest, E networkExtras);

	void showInterstitial();
}
