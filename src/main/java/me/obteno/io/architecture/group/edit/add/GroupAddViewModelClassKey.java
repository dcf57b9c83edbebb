/*
 * Holds a view-model class name in a public, reassignable static string.
 */
package me.obteno.io.architecture.group.edit.add;

public abstract class GroupAddViewModelClassKey {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.add.GroupAddViewModel";
}
