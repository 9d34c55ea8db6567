package b.c.c.q;

/**
 * A library name and version, as LibraryVersionValue holds it; the type under which the versions are kept.
 */
public abstract class LibraryVersion {
}
