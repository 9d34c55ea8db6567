/*
 * Tests the user-agent pieces through a real component runtime: the factory's publisher joins the
 * container's versions, and LibraryVersionValue compares, hashes, prints and rejects nulls by both
 * fields.
 */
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
  private static DefaultUserAgentPublisher publisher(LibraryVersion... versions) {
    // Runnable::run as the executor runs the runtime's tasks on the calling thread.
    ComponentRuntime.Builder runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class))
            .factory(UserAgentPublisherFactory.INSTANCE).build());
    for (LibraryVersion version : versions) {
      runtime.addComponent(Component.intoSet(version, LibraryVersion.class));
    }
    return (DefaultUserAgentPublisher) runtime.build().get(UserAgentPublisher.class);
  }

  @Test
  public void factoryBuildsThePublisherOfTheContainersVersions() {
    String userAgent =
        publisher(new LibraryVersionValue("x", "1.0"), new LibraryVersionValue("y", "2")).getUserAgent();
    // A set gives no fixed order, so the text is split on spaces and compared as a set of
    // name/version parts.
    assertEquals(new HashSet<>(Arrays.asList("x/1.0", "y/2")), new HashSet<>(Arrays.asList(userAgent.split(" "))));
    // With no versions the constructor's part is empty; this expects the global registry to be
    // empty too, or getUserAgent would add its versions after a space.
    assertEquals("", publisher().getUserAgent());
  }

  @Test
  public void versionComparesHashesAndPrintsByBothFieldsAndRejectsNulls() {
    LibraryVersionValue version = new LibraryVersionValue("x", "1.0");
    assertEquals(new LibraryVersionValue("x", "1.0"), version);
    assertEquals(new LibraryVersionValue("x", "1.0").hashCode(), version.hashCode());
    assertNotEquals(new LibraryVersionValue("x", "1.1"), version);
    assertNotEquals(new LibraryVersionValue("y", "1.0"), version);
    // Swapping the fields changes the hash here, because the name is multiplied once more than the
    // version.
    assertNotEquals(new LibraryVersionValue("1.0", "x").hashCode(), version.hashCode());
    // The equal duplicate is dropped through equals and hashCode, leaving two of the three
    // entries.
    assertEquals(2, new LinkedHashSet<>(
        Arrays.asList(version, new LibraryVersionValue("x", "1.0"), new LibraryVersionValue("x", "2"))).size());
    assertEquals("LibraryVersion{libraryName=x, version=1.0}", version.toString());
    assertThrows(NullPointerException.class, () -> new LibraryVersionValue(null, "1.0"));
    assertThrows(NullPointerException.class, () -> new LibraryVersionValue("x", null));
  }
}
