// Stand-in for the AdMob SDK's MediationAdapter.
package com.google.ads.mediation;

/** What the host asks of every adapter, whatever the format. */
public interface MediationAdapter<E extends NetworkExtras, S extends MediationServerParameters> {

	Class<E> getAdditionalParametersType();

	Class<S> getServerParametersType();

	void destroy();
}
