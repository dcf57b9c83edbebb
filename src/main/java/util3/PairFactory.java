/*
 * Builds a Kotlin Pair with the receiver first and the argument second.
 */
package util3;

import kotlin.Pair;

public abstract class PairFactory {
    
    public static final Pair to(Object receiver, Object that) {
        return new Pair<>(receiver, that);
    }
}
