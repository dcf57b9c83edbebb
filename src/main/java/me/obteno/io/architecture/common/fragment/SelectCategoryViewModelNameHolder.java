package me.obteno.io.architecture.common.fragment;

/**
 * Holds the category view model's fully qualified class name in a public, non-final static string.
 */
public abstract class SelectCategoryViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.common.fragment.SelectCategoryViewModel";
}
