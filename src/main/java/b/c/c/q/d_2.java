package b.c.c.q;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions, added to every publisher's own.
 */
public final class d_2 {
  private static final d_2 c = new d_2();
  private final Set<e_2> d = new HashSet<>();

  public static d_2 b() {
    return c;
  }

  /** A copy of the versions registered now. */
  public Set<e_2> a() {
    synchronized (d) {
      return Collections.unmodifiableSet(new HashSet<>(d));
    }
  }
}
