package app.quiz.action;

import com.google.android.gms.ads.AdListener;

/**
 * Its onAdLoaded() override is empty, so calling onAdLoaded() has no effect.
 */
public final class NoOpAction extends AdListener {


    @Override
    public void onAdLoaded() {}
}
