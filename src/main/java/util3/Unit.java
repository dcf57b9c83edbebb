/*
 * Shared singleton whose toString always returns the text kotlin.Unit.
 */
package util3;

public final class Unit {

    public static final Unit INSTANCE = new Unit();
    
    
    @Override
    public java.lang.String toString() {
        return "kotlin.Unit";
    }
}
