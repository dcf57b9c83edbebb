/*
 * Holds the same view-model class name as GroupEditViewModelClassKey, separately.
 */
package me.obteno.io.architecture.group.edit;

public abstract class GroupEditViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.GroupEditViewModel";
}
