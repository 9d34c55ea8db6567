/*
 * Turns library name/version pairs into user-agent text: toUserAgent writes each pair as
 * "name/version", and the publisher fixes its own set's text at construction, then appends the
 * registry's versions after a space whenever there are any.
 */
package b.c.c.q;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

  public final GlobalLibraryVersionRegistry registry;
  public final String libraryUserAgent;

  public static String toUserAgent(Set<LibraryVersion> libraries) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryVersion> libraryIter = libraries.iterator();
    while (libraryIter.hasNext()) {
      // Each element must be a LibraryVersionValue, or the cast throws ClassCastException.
      LibraryVersionValue version = (LibraryVersionValue) libraryIter.next();
      builder.append(version.libraryName);
      builder.append('/');
      builder.append(version.version);

      // The separator goes only between entries, so {quiz-core 1.0, quiz-ui 2.3} gives
      // "quiz-core/1.0 quiz-ui/2.3" in the set's iteration order.
      if (libraryIter.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  public DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistry registry) {
    this.libraryUserAgent = toUserAgent(libraries);
    this.registry = registry;
  }

  /**
   * The constructor's part is fixed once, while the registry's versions are re-read on every call.
   */
  public String getUserAgent() {
    // An empty registry returns the fixed part alone, so no trailing space is added.
    if (registry.getRegisteredVersions().isEmpty()) {
      return libraryUserAgent;
    }
    return libraryUserAgent + ' ' + toUserAgent(registry.getRegisteredVersions());
  }
}
