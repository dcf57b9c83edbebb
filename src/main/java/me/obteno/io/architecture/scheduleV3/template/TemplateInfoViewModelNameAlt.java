/*
 * Holds the same class-name string as TemplateInfoViewModelName, in a separate class.
 */
package me.obteno.io.architecture.scheduleV3.template;

public abstract class TemplateInfoViewModelNameAlt {
  public static String value = "me.obteno.io.architecture.scheduleV3.template.TemplateInfoViewModel";
}
