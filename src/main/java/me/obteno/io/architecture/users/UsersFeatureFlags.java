/*
 * Reports whether the users feature is on; it always returns true.
 */
package me.obteno.io.architecture.users;

public abstract class UsersFeatureFlags {

    public static boolean isUsersEnabled() {
        return true;
    }
}
