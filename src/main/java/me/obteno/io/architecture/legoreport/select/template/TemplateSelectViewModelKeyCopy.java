/*
 * Holds the same LGRTemplateSelectViewModel class name in its own, separate mutable static field.
 */
package me.obteno.io.architecture.legoreport.select.template;

public abstract class TemplateSelectViewModelKeyCopy {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel";
}
