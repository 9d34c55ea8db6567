package b.c.c.q;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * A single shared instance; every call builds a new c_2.
 */
public final class b_2 implements ComponentFactory<f> {
  public static final b_2 a = new b_2();

  @Override
  public f create(ComponentContainer container) {
    return new c_2(container.setOf(e_2.class), d_2.b());
  }
}
