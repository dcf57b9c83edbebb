/*
 * Provides a shared Empty instance built by passing null to BaseEmpty.
 */
package app.core;

public final class Empty extends BaseEmpty {

    public static final Empty INSTANCE = new Empty();

    public Empty() {
        super(null);
    }

}
