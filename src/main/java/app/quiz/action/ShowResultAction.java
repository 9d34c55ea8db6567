/*
 * Ad listener tied to one QuizActivity: when an ad finishes loading it sets that activity's
 * adShowPending flag; closing the ad does nothing.
 */
package app.quiz.action;

import com.google.android.gms.ads.AdListener;

import com.pellenix.gkquiztamil.activity.QuizActivity;

public final class ShowResultAction extends AdListener {

    public final QuizActivity activity;

    public ShowResultAction(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    /**
     * Only raises the activity's pending flag; onAdClosed() above does nothing.
     */
    @Override
    public void onAdLoaded() {
        activity.adShowPending = true;
    }
}
