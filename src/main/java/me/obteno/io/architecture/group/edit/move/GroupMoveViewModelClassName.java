/*
 * Holds the same view-model class name as GroupMoveViewModelClassKey, separately.
 */
package me.obteno.io.architecture.group.edit.move;

public abstract class GroupMoveViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.move.GroupMoveViewModel";
}
