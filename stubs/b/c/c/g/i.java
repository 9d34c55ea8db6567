// Stand-in for outside code: the component factory interface of the host's component library.
package b.c.c.g;

public interface i {
  Object a(e_2 container);
}
