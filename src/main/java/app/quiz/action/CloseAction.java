package app.quiz.action;

import com.google.android.gms.ads.AdListener;

/**
 * onAdLoaded() is overridden with an empty body, so calling it changes nothing.
 */
public final class CloseAction extends AdListener {


    @Override
    public void onAdLoaded() {}
}
