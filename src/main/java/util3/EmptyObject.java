/*
 * Holds one shared instance and defines no fields or methods of its own.
 */
package util3;

public final class EmptyObject {

    public static final EmptyObject INSTANCE = new EmptyObject();
    
}
