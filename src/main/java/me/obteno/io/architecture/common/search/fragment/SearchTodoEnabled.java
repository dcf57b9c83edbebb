/*
 * Offers a static check that returns true on every call.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class SearchTodoEnabled {

    public static boolean isEnabled() {
        return true;
    }

}
