/*
 * Holds the same view-model class name as GroupAddViewModelClassKey, separately.
 */
package me.obteno.io.architecture.group.edit.add;

public abstract class GroupAddViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.add.GroupAddViewModel";
}
