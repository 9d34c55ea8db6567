import b.c.c.q.a_2;
import b.c.c.q.b_2;
import b.c.c.q.c_2;
import b.c.c.q.e_2;
import b.c.c.q.f;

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
        .addComponent(Component.intoSet(new a_2("quiz-core", "1.0"), e_2.class))
        .addComponent(Component.intoSet(new a_2("quiz-ui", "2.3"), e_2.class))
        .addComponent(Component.builder(f.class).add(Dependency.setOf(e_2.class)).factory(b_2.a).build())
        .build();
    c_2 publisher = (c_2) runtime.get(f.class);
    System.out.println(publisher.a());
  }
}
