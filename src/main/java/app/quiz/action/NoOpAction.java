package app.quiz.action;

import b.c.b.b.a.b_2;

/**
 * Its d() override is empty, so calling d() has no effect.
 */
public final class NoOpAction extends b_2 {


    @Override
    public void d() {}
}
