package me.obteno.io.architecture.tam.leader.result;

/** Fully qualified class name of the result view model. */
public abstract class TAMResultViewModelNames {

  /**
   * Must match the view model's real package and name, or a lookup by this name finds no class.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.result.TAMResultViewModel";

}
