package app.quiz.action;

import b.c.b.b.a.b_2;

/**
 * d() is overridden with an empty body, so calling it changes nothing.
 */
public final class CloseAction extends b_2 {


    @Override
    public void d() {}
}
