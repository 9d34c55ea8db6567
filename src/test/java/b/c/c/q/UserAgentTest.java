package b.c.c.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentTest {

  /** A caller's component container holding the given components. */
  private static b.c.c.g.e_2 container(Object... components) {
    return new b.c.c.g.e_2() {
      @Override
      public <T> Set<T> c(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        for (Object component : components) {
          if (type.isInstance(component)) {
            found.add(type.cast(component));
          }
        }
        return found;
      }
    };
  }

  @Test
  public void factoryBuildsThePublisherOfTheContainersVersions() {
    c_2 publisher = (c_2) b_2.a.a(container(new a_2("x", "1.0"), "not a version", new a_2("y", "2")));
    assertEquals("x/1.0 y/2", publisher.a());
    assertEquals("", ((c_2) b_2.a.a(container())).a());
  }

  @Test
  public void versionComparesHashesAndPrintsByBothFieldsAndRejectsNulls() {
    a_2 version = new a_2("x", "1.0");
    assertEquals(new a_2("x", "1.0"), version);
    assertEquals(new a_2("x", "1.0").hashCode(), version.hashCode());
    assertNotEquals(new a_2("x", "1.1"), version);
    assertNotEquals(new a_2("y", "1.0"), version);
    assertNotEquals(new a_2("1.0", "x").hashCode(), version.hashCode());
    assertEquals(2, new LinkedHashSet<>(Arrays.asList(version, new a_2("x", "1.0"), new a_2("x", "2"))).size());
    assertEquals("LibraryVersion{libraryName=x, version=1.0}", version.toString());
    assertThrows(NullPointerException.class, () -> new a_2(null, "1.0"));
    assertThrows(NullPointerException.class, () -> new a_2("x", null));
  }
}
