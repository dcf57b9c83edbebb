/*
 * Holds the fully qualified class name of LGRTemplateSelectViewModel as a mutable static string.
 */
package me.obteno.io.architecture.legoreport.select.template;

public abstract class TemplateSelectViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel";
}
