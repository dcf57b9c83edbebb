/*
 * Holds the same UsersViewModelV2 class name as UsersViewModelClassName, in a separate
 * reassignable static field.
 */
package me.obteno.io.architecture.users;

public abstract class UsersViewModelClassNameHolder {
    public static String className = "me.obteno.io.architecture.users.UsersViewModelV2";
}
