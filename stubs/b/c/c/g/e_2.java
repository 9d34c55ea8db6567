// Stand-in for outside code: the component container interface of the host's component library;
// the caller hands one in.
package b.c.c.g;

import java.util.Set;

public interface e_2 {
  /** Every component of the container registered under the given type. */
  <T> Set<T> c(Class<T> type);
}
