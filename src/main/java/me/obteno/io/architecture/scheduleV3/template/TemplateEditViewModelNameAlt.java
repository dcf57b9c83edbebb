/*
 * Holds the same class-name string as TemplateEditViewModelName, in its own class.
 */
package me.obteno.io.architecture.scheduleV3.template;

public abstract class TemplateEditViewModelNameAlt {
  public static String value = "me.obteno.io.architecture.scheduleV3.template.TemplateEditViewModel";
}
