/*
 * Builds the publisher for a component runtime from the container's set of LibraryVersion entries
 * and the process-wide registry.
 */
package b.c.c.q;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * A single shared instance; every call builds a new DefaultUserAgentPublisher.
 */
public final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
  public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  @Override
  public UserAgentPublisher create(ComponentContainer container) {
    // The container's set fixes the publisher's own part now; the registry's versions are read
    // later, on each getUserAgent call.
    return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistry.getInstance());
  }
}
