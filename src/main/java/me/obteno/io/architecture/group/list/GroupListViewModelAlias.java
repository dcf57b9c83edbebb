/*
 * Stores the group list view model's qualified class name in a reassignable static string.
 */
package me.obteno.io.architecture.group.list;

public abstract class GroupListViewModelAlias {

    public static String viewModelClassName = "me.obteno.io.architecture.group.list.GroupListViewModel";
}
