package b.c.c.q;

/**
 * Marker interface with no members; c_2 implements it.
 */
public interface f {
}
