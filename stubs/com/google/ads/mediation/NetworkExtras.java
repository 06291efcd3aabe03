// Stand-in for the AdMob SDK's NetworkExtras.
package com.google.ads.mediation;

/** The marker type of a publisher's extras for one ad network. */
public interface NetworkExtras {
}
