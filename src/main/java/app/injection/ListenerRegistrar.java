/*
 * Registration point for ContextListener instances; storing and notifying them is left to
 * implementers.
 */
package app.injection;

public interface ListenerRegistrar {
    void addContextListener(final ContextListener listener);
}
