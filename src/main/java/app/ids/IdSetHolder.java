/*
 * Holds the set that W_2.f builds from four integer ids in a static field, and getIds returns that
 * same instance.
 */
package app.ids;

import java.util.Set;

import kotlin.collections.W_2;

public final class IdSetHolder {
    public static final IdSetHolder INSTANCE = new IdSetHolder();
    public static final Set<Integer> ALLOWED_IDS = W_2.f(new Integer[]{900020, 900500, 400108, 400201});

    public final Set<Integer> getIds() {
        return ALLOWED_IDS;
    }
}
