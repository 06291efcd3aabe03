package com.galbebex.android.admobadapter;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.galbebex.android.listener.GalbeBexAdEventListener;
import com.galbebex.android.model.GalbeBexAdRequest;
import com.galbebex.android.view.GalbeBexAdView;
import com.galbebex.android.view.GalbeBexInterstitial;

/**
 * The Class GalbeBexAdapter.
 * 
 * GalbeBexAdapter implements MediationBannerAdapter to show GalbeBex Banner Ads and
 * MediationInterstitialAdapter ads to show GalbeBex interstitial Ads. And also
 * implements GalbeBexAdEventListener to receive Ad events while interacting with
 * the Ads.
 */
public final class GalbeBexAdapter implements
		MediationBannerAdapter<GalbeBexNetworkExtras, GalbeBexServerParameters>,
		MediationInterstitialAdapter<GalbeBexNetworkExtras, GalbeBexServerParameters>,
		GalbeBexAdEventListener {

	/** The Constant LOG_TAG. */
	private static final String LOG_TAG = "GalbeBexAdapter";

	/** <code>MediationBannerListener</code> instance to send ad related events. */
	private MediationBannerListener bannerListener;

	/** <code>MediationInterstitialListener</code> instance to send ad related events. */
	private MediationInterstitialListener interstitialListener;

	/**
	 * GalbeBexAdView
	 */
	GalbeBexAdView bannerView;

	GalbeBexInterstitial interstitialView;

	/** 
	 * Instance of Activity.
	 */
	Activity activity;

	/**
	 * Gets the additional parameters type.
	 * 
	 */
	@Override
	public Class<GalbeBexNetworkExtras> getAdditionalParametersType() {
		// Telling the adapter what extras we would like to receive.
		return GalbeBexNetworkExtras.class;
	}

	/**
	 * Gets GalbeBex Server parameters
	 */
	@Override
	public Class<GalbeBexServerParameters> getServerParametersType() {
		// Telling the adapter what Server parameters we would like to receive.
		return GalbeBexServerParameters.class;
	}

	/**
	 * Actual implementation of requesting banner ad.
	 * 
	 * @param bannerListener
	 *            the bannerListener
	 * @param activity
	 *            the activity
	 * @param serverParameters
	 *            the server parameters
	 * @param adSize
	 *            the adSize
	 * @param mediationAdRequest
	 *            the mediationAdRequest
	 * @param networkExtras
	 *            the networkExtras
	 */
	@Override
	public void requestBannerAd(MediationBannerListener bannerListener,
			Activity activity, GalbeBexServerParameters serverParameters,
			AdSize adSize, MediationAdRequest mediationAdRequest,
			GalbeBexNetworkExtras networkExtras) {
		this.bannerListener = bannerListener;
		// A request clears the other listener, so shared callbacks such as onFailedToReceiveAd and
		// onDismissScreen reach only the format most recently requested.
		this.interstitialListener = null;
		try {
			// Both request methods gate on API level 7; older devices get NO_FILL without any
			// GalbeBex view being created.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
				bannerView = new GalbeBexAdView(activity);
				GalbeBexAdRequest adRequest = new GalbeBexAdRequest();
				// findBestSize returns null when the requested size fits none of these seven,
				// which ends the request with INVALID_REQUEST before loadAd.
				AdSize closestSize = adSize.findBestSize(new AdSize(320, 50),
						new AdSize(300, 50), new AdSize(300, 250), 
						new AdSize(320,480), new AdSize(480, 320), 
						new AdSize(468, 60), new AdSize(728, 90));
				if (closestSize == null) {
					this.bannerListener.onFailedToReceiveAd(this,
							ErrorCode.INVALID_REQUEST);
					Log.e("",
							"No Ad Retrieved -- GalbeBex doesn't support requested ad size ["
									+ adSize + "]");
					return;
				}
				
				// GalbeBex takes the size as "width,height", so a 300x250 match is sent as "300,250".
				String adDimension = closestSize.getWidth() + "," + closestSize.getHeight();
				adRequest.setAdSize(adDimension);
				adRequest.setAppKey(serverParameters.appKey);
				// The mediation test flag is passed on as the string "1" or "0", never left unset.
				if (mediationAdRequest.isTesting()) {
					adRequest.setTestMode("1");
				}
				else {
					adRequest.setTestMode("0");
				}

				// Caching stays off unless the publisher supplies extras that turn it on.
				if (networkExtras != null) {
					adRequest.setEnableCaching(networkExtras.isEnableCaching());
				} else {
					adRequest.setEnableCaching(false);
				}
				// The adapter is its own event listener, so banner results come back through
				// onReceiveAd and onFailedToReceiveAd below.
				bannerView.loadAd(this, adRequest);
			} else {
				this.bannerListener.onFailedToReceiveAd(this,
						ErrorCode.NO_FILL);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG,
					"Android api version is less than 7 (i.e 2.1)");
			this.bannerListener.onFailedToReceiveAd(this, ErrorCode.NO_FILL);
		}
	}

	/**
	 * Actual implementation of requesting interstitial ad.
	 * 
	 * @param interstitialListener
	 *            the interstitialListener
	 * @param activity
	 *            the activity
	 * @param serverParameters
	 *            the server parameters
	 * @param mediationAdRequest
	 *            the mediationAdRequest
	 * @param networkExtras
	 *            the networkExtras
	 */
	@Override
	public void requestInterstitialAd(
			MediationInterstitialListener interstitialListener,
			Activity activity, GalbeBexServerParameters serverParameters,
			MediationAdRequest mediationAdRequest, GalbeBexNetworkExtras networkExtras) {
		this.interstitialListener = interstitialListener;
		this.bannerListener = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
				// The activity is kept because showInterstitial needs it after loading finishes.
				this.activity = activity;
				GalbeBexAdRequest adRequest = new GalbeBexAdRequest();
				adRequest.setAppKey(serverParameters.appKey);
				if (mediationAdRequest.isTesting()) {
					adRequest.setTestMode("1");
				}
				else {
					adRequest.setTestMode("0");
				}

				if (networkExtras != null) {
					adRequest.setEnableCaching(networkExtras.isEnableCaching());
				} else {
					adRequest.setEnableCaching(false);
				}

				interstitialView = new GalbeBexInterstitial(activity);
				interstitialView.loadInterstitial(this, adRequest);
			} else {
				this.interstitialListener.onFailedToReceiveAd(this,
						ErrorCode.NO_FILL);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG,
					"Android api version is less than 7 (i.e 2.1)");
			this.interstitialListener.onFailedToReceiveAd(this,
					ErrorCode.NO_FILL);
		}
	}

	/**
	 * This method shows Interstitial screen.
	 */
	public void showInterstitial() {
		// Does nothing if no interstitial was requested or the request did not get as far as
		// creating the view.
		if (interstitialView != null && activity != null) {
			interstitialView.showInterstitial(activity);
		}
	}

	/**
	 * Call when activity is destroyed.
	 */
	@Override
	public void destroy() {
		// Clearing both listeners turns every later GalbeBex callback into a no-op; the views
		// themselves are kept.
		this.bannerListener = null;
		this.interstitialListener = null;
	}

	/**
	 * Gets the banner view.
	 * 
	 * @return the banner view
	 */
	@Override
	public View getBannerView() {
		return bannerView;
	}

	/**
	 * On Receive Ad.
	 * 
	 */
	@Override
	public void onReceiveAd() {
		Log.i(LOG_TAG, "** OnReceiveAd for banner is called");
		// bannerListener is null after destroy or after an interstitial request, and then
		// bannerView may be null too, so the view is touched only inside this check.
		if (bannerListener != null) {
			// The banner is made visible and raised only once an ad has arrived.
			bannerView.setVisibility(View.VISIBLE);
			bannerView.bringToFront();
			this.bannerListener.onReceivedAd(this);
		}
	}

	/**
	 * On Failed to Receive Ad.
	 */
	@Override
	public void onFailedToReceiveAd() {
		// At most one listener is non-null, so only the current format is told of the failure.
		if (bannerListener != null) {
			this.bannerListener.onFailedToReceiveAd(this, ErrorCode.NO_FILL);
			Log.i(LOG_TAG, "** OnFailedToReceiveAd for banner is called");
		}

		if (interstitialListener != null) {
			this.interstitialListener.onFailedToReceiveAd(this,
					ErrorCode.NO_FILL);
			Log.i(LOG_TAG, "** OnFailedToReceiveAd for interstitial is called");
		}
	}

	/**
	 * On Ad clicked.
	 * 
	 */
	@Override
	public void onAdClick() {
		// Clicks are forwarded only for banners; interstitial clicks are reported through
		// onPresentScreen and onLeaveApplication.
		if (bannerListener != null) {
			this.bannerListener.onClick(this);
		}
	}

	/**
	 * On Dismiss Screen of Ad.
	 * 
	 */
	@Override
	public void onDismissScreen() {
		if (bannerListener != null) {
			this.bannerListener.onDismissScreen(this);
		}
		
		if (interstitialListener != null) {
			this.interstitialListener.onDismissScreen(this);
		}
	}

	/**
	 * On Leave Application.
	 * 
	 */
	@Override
	public void onLeaveApplication() {
		if (bannerListener != null) {
			this.bannerListener.onLeaveApplication(this);
		}

		if (interstitialListener != null) {
			this.interstitialListener.onLeaveApplication(this);
		}
	}

	/**
	 * On Receive Interstitial Ad.
	 * 
	 */
	@Override
   public void onReceiveInterstitialAd() {
      Log.i(LOG_TAG, "** OnReceiveInterstitialAd is called");
      // Ignored after destroy or once a banner request has replaced the interstitial listener.
      if (interstitialListener != null) {
         this.interstitialListener.onReceivedAd(this);
      }
   }

	/**
	 * Notifies that Ad View shown on full screen on user click.
	 * 
	 */
	@Override
	public void onPresentScreen() {
		if (bannerListener != null) {
			this.bannerListener.onPresentScreen(this);
		}

		if (interstitialListener != null) {
			this.interstitialListener.onPresentScreen(this);
		}
	}
}
