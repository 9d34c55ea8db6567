package b.c.c.q;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions, added to every publisher's own.
 */
public final class GlobalLibraryVersionRegistry {
  private static final GlobalLibraryVersionRegistry INSTANCE = new GlobalLibraryVersionRegistry();
  private final Set<LibraryVersion> versions = new HashSet<>();

  public static GlobalLibraryVersionRegistry getInstance() {
    return INSTANCE;
  }

  /** A copy of the versions registered now. */
  public Set<LibraryVersion> getRegisteredVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
