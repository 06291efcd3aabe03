// Stand-in for the GalbeBex SDK's ad event listener.
package com.galbebex.android.listener;

public interface GalbeBexAdEventListener {

	void onReceiveAd();

	void onFailedToReceiveAd();

	void onAdClick();

	void onDismissScreen();

	void onLeaveApplication();

	void onReceiveInterstitialAd();

	void onPresentScreen();
}
