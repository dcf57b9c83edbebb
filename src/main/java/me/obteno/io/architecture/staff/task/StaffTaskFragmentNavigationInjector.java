package me.obteno.io.architecture.staff.task;

import me.obteno.io.core.feature.navigation.document.DocumentNavigation;

/**
 * Holds the setter that assigns the document navigation field.
 */
public abstract class StaffTaskFragmentNavigationInjector {

 /**
  * Configures [StaffTaskFragment] for document navigation as configured by [navigation] object.
  */
 public static void setNavigation(StaffTaskFragment target, DocumentNavigation navigation) {
  // Overwrites any earlier value; a null navigation is stored as given.
  target.documentNavigation = navigation;
 }
}
