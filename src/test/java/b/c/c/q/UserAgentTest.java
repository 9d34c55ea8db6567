package b.c.c.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.junit.Test;

public class UserAgentTest {

  /** The publisher that a component runtime builds with the factory from the given versions. */
  private static c_2 publisher(e_2... versions) {
    ComponentRuntime.Builder runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.builder(f.class).add(Dependency.setOf(e_2.class)).factory(b_2.a).build());
    for (e_2 version : versions) {
      runtime.addComponent(Component.intoSet(version, e_2.class));
    }
    return (c_2) runtime.build().get(f.class);
  }

  @Test
  public void factoryBuildsThePublisherOfTheContainersVersions() {
    String userAgent = publisher(new a_2("x", "1.0"), new a_2("y", "2")).a();
    assertEquals(new HashSet<>(Arrays.asList("x/1.0", "y/2")), new HashSet<>(Arrays.asList(userAgent.split(" "))));
    assertEquals("", publisher().a());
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
