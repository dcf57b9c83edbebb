/*
 * Holds the qualified UsersViewModelV2 class name in a reassignable public static string.
 */
package me.obteno.io.architecture.users;

public abstract class UsersViewModelClassName {
    public static String className = "me.obteno.io.architecture.users.UsersViewModelV2";
}
