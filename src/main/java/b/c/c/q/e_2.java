package b.c.c.q;

/**
 * A library name and version, as a_2 holds it; the type under which the versions are kept.
 */
public abstract class e_2 {
}
