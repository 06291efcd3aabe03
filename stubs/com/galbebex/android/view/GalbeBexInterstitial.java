// Stand-in for the GalbeBex SDK's interstitial: served as the banner is, shown as a full-screen dialog.
package com.galbebex.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galbebex.android.listener.GalbeBexAdEventListener;
import com.galbebex.android.model.GalbeBexAdRequest;

public class GalbeBexInterstitial {

	/** The listener of the loaded ad; null before a load is served. */
	private GalbeBexAdEventListener listener;

	public GalbeBexInterstitial(Activity activity) {
	}

	public void loadInterstitial(GalbeBexAdEventListener listener, GalbeBexAdRequest request) {
		if (GalbeBexAdView.serves(request)) {
			this.listener = listener;
			listener.onReceiveInterstitialAd();
		} else {
			listener.onFailedToReceiveAd();
		}
	}

	public void showInterstitial(Activity activity) {
		if (listener == null) {
			return;
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View content = new View(activity);
		content.setOnClickListener(GalbeBexAdView.clickThrough(listener, dialog));
		dialog.setContentView(content);
		dialog.setOnDismissListener(closed -> listener.onDismissScreen());
		dialog.show();
		listener.onPresentScreen();
	}
}
