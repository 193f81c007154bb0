/*
 * An interface with no methods, implemented by ViewEventListenerImpl.
 */
package unnamed;

public interface ViewEventListener {
}
