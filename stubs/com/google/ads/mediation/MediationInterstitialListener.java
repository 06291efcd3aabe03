// Stand-in for the AdMob SDK's MediationInterstitialListener.
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

/** The host's listener for one interstitial request. */
public interface MediationInterstitialListener {

	void onReceivedAd(MediationInterstitialAdapter<?, ?> adapter);

	void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, ErrorCode error);

	void onPresentScreen(MediationInterstitialAdapter<?, ?> adapter);

	void onDismissScreen(MediationInterstitialAdapter<?, ?> adapter);

	void onLeaveApplication(MediationInterstitialAdapter<?, ?> adapter);
}
