package app.quiz.action;

import b.c.b.b.a.b_2;

import com.pellenix.gkquiztamil.activity.QuizActivity;

public final class ShowResultAction extends b_2 {

    public final QuizActivity activity;

    public ShowResultAction(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    /**
     * Only raises the activity's pending flag; a() above does nothing.
     */
    @Override
    public void d() {
        activity.adShowPending = true;
    }
}
