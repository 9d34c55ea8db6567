package b.c.c.q;

/**
 * Marker interface with no members; DefaultUserAgentPublisher implements it.
 */
public interface UserAgentPublisher {
}
