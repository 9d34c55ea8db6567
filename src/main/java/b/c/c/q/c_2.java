package b.c.c.q;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements f {

  public final d_2 b;
  public final String a;

  /**
   * Joins entries as name/version, separated by single spaces in set iteration order. For example,
   * {x 1.0, y 2} gives "x/1.0 y/2", and an empty set gives "".
   */
  public static String a(Set<e_2> libraries) {
    StringBuilder builder = new StringBuilder();
    Iterator<e_2> libraryIter = libraries.iterator();
    while (libraryIter.hasNext()) {
      a_2 version = (a_2) libraryIter.next();
      builder.append(version.a);
      builder.append('/');
      builder.append(version.b_4);

      if (libraryIter.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  public c_2(Set<e_2> libraries, d_2 options) {
    this.a = a(libraries);
    this.b = options;
  }

  /**
   * The constructor's part is fixed once, while b.a() is re-read on every call.
   */
  public String a() {
    if (b.a().isEmpty()) {
      return a;
    }
    return a + ' ' + a(b.a());
  }
}
