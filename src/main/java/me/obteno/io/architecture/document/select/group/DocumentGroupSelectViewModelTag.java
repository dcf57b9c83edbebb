/*
 * Holds the same fully qualified view model name, used as the view model tag.
 */
package me.obteno.io.architecture.document.select.group;

public abstract class DocumentGroupSelectViewModelTag {
    public static String viewModelTag = "me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel";
}
