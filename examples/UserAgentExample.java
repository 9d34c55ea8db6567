import b.c.c.q.DefaultUserAgentPublisher;
import b.c.c.q.LibraryVersion;
import b.c.c.q.LibraryVersionValue;
import b.c.c.q.UserAgentPublisher;
import b.c.c.q.UserAgentPublisherFactory;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

/**
 * Does a caller's part for the user-agent library part: registers two library versions and the
 * publisher's factory in a component runtime and prints the built publisher's user-agent text.
 */
public class UserAgentExample {

  public static void main(String[] args) {
    ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.intoSet(new LibraryVersionValue("quiz-core", "1.0"), LibraryVersion.class))
        .addComponent(Component.intoSet(new LibraryVersionValue("quiz-ui", "2.3"), LibraryVersion.class))
        .addComponent(Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class))
            .factory(UserAgentPublisherFactory.INSTANCE).build())
        .build();
    DefaultUserAgentPublisher publisher = (DefaultUserAgentPublisher) runtime.get(UserAgentPublisher.class);
    System.out.println(publisher.getUserAgent());
  }
}
