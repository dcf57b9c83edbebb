/*
 * Returns a fresh Version on every call, always built from the same fixed numbers.
 */
package util3;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();
    
    
    public static final Version create() {
        return new Version(2, 1, 20);
    }
    
}
