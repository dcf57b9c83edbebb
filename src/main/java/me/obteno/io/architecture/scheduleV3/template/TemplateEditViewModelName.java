/*
 * Holds the edit ViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.scheduleV3.template;

public abstract class TemplateEditViewModelName {
  public static String value = "me.obteno.io.architecture.scheduleV3.template.TemplateEditViewModel";
}
