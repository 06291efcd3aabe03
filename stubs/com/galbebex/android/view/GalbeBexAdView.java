// Stand-in for the GalbeBex SDK's banner view: it serves every request with an app key, from no ad server.
package com.galbebex.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.galbebex.android.listener.GalbeBexAdEventListener;
import com.galbebex.android.model.GalbeBexAdRequest;

public class GalbeBexAdView extends View {

	public GalbeBexAdView(Activity activity) {
		super(activity);
		// Hidden until an ad arrives.
		setVisibility(View.GONE);
	}

	public void loadAd(GalbeBexAdEventListener listener, GalbeBexAdRequest request) {
		if (serves(request)) {
			setOnClickListener(clickThrough(listener, null));
			listener.onReceiveAd();
		} else {
			listener.onFailedToReceiveAd();
		}
	}

	/**
	 * The request check of both formats: no app key is an error, an empty one gets no ad, and any
	 * other request is served.
	 */
	static boolean serves(GalbeBexAdRequest request) {
		if (request.getAppKey() == null) {
			throw new IllegalArgumentException("GalbeBex app key is missing");
		}
		if (request.getAppKey().isEmpty()) {
			return false;
		}
		Log.i("GalbeBex", "Serving " + request);
		return true;
	}

	/** A click on an ad leaves the app for its target, and closes the dialog that shows it, if any. */
	static View.OnClickListener clickThrough(final GalbeBexAdEventListener listener,
			final Dialog dialog) {
		return view -> {
			listener.onAdClick();
			listener.onLeaveApplication();
			if (dialog != null) {
				dialog.dismiss();
			}
		};
	}
}
