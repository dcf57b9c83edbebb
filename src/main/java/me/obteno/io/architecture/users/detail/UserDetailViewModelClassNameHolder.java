/*
 * Holds the same UserDetailViewModel class name as UserDetailViewModelClassName, in a separate
 * static field.
 */
package me.obteno.io.architecture.users.detail;

public abstract class UserDetailViewModelClassNameHolder {
    public static String className = "me.obteno.io.architecture.users.detail.UserDetailViewModel";
}
