package b.c.c.q;

import b.c.c.g.i;

/**
 * A single shared instance; every call builds a new c_2.
 */
public final class b_2 implements i {
  public static final b_2 a = new b_2();

  @Override
  public Object a(b.c.c.g.e_2 container) {
    return new c_2(container.c(e_2.class), d_2.b());
  }
}
