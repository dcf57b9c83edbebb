/*
 * Holds a view-model class name in a public, reassignable static string.
 */
package me.obteno.io.architecture.group.edit;

public abstract class GroupEditViewModelClassKey {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.GroupEditViewModel";
}
