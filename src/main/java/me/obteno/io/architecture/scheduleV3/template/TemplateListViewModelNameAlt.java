/*
 * Holds the same class-name string as TemplateListViewModelName, in its own class.
 */
package me.obteno.io.architecture.scheduleV3.template;

public abstract class TemplateListViewModelNameAlt {
  public static String value = "me.obteno.io.architecture.scheduleV3.template.TemplateListViewModel";
}
