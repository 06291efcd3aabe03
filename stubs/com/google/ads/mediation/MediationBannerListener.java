// Stand-in for the AdMob SDK's MediationBannerListener.
package com.google.ads.mediation;

import com.google.ads.AdRequest.ErrorCode;

/** The host's listener for one banner request. */
public interface MediationBannerListener {

	void onReceivedAd(MediationBannerAdapter<?, ?> adapter);

	void onFailedToReceiveAd(MediationBannerAdapter<?, ?> adapter, ErrorCode error);

	void onClick(MediationBannerAdapter<?, ?> adapter);

	void onPresentScreen(MediationBannerAdapter<?, ?> adapter);

	void onDismissScreen(MediationBannerAdapter<?, ?> adapter);

	void onLeaveApplication(MediationBannerAdapter<?, ?> adapter);
}
