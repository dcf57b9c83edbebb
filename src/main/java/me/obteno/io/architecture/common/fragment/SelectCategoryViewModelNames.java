package me.obteno.io.architecture.common.fragment;

/**
 * Keeps the category view model's fully qualified class name in a public static field that can be
 * reassigned.
 */
public abstract class SelectCategoryViewModelNames {
  public static String viewModelClassName =  "me.obteno.io.architecture.common.fragment.SelectCategoryViewModel";
}
