/*
 * Holds a view-model class name in a public, reassignable static string.
 */
package me.obteno.io.architecture.group.edit.move;

public abstract class GroupMoveViewModelClassKey {
    public static String viewModelClassName = "me.obteno.io.architecture.group.edit.move.GroupMoveViewModel";
}
