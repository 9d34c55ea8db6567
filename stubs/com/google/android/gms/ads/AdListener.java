// Stand-in for the ad service's listener base (ads are not rebuilt): the ad views call onAdLoaded()
// once an ad is loaded; onAdClosed() stands for an ad being closed.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdLoaded() {
  }
}
