import b.c.c.q.a_2;
import b.c.c.q.b_2;
import b.c.c.q.c_2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Does a caller's part for the user-agent library part: hands the factory a component container
 * holding two library versions and prints the built publisher's user-agent text.
 */
public class UserAgentExample {

  public static void main(String[] args) {
    Set<Object> components = new LinkedHashSet<>();
    components.add(new a_2("quiz-core", "1.0"));
    components.add(new a_2("quiz-ui", "2.3"));
    b.c.c.g.e_2 container = new b.c.c.g.e_2() {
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
    c_2 publisher = (c_2) b_2.a.a(container);
    System.out.println(publisher.a());
  }
}
