// Stand-in for the Google Mobile Ads SDK (not served here): the status handed on after set-up.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's interface offers getAdapterStatusMap; this one declares nothing.
 */
public interface InitializationStatus {
}
