/*
 * Holds the document group selection view model's fully qualified class name as a static string.
 */
package me.obteno.io.architecture.document.select.group;

public abstract class DocumentGroupSelectViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel";
}
