/*
 * Abstract subclass of HelperSupport that declares no members of its own.
 */
package closeables;

public abstract class BaseHelper  extends HelperSupport {
}
