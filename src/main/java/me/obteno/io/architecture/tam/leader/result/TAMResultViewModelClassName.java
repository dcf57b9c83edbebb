package me.obteno.io.architecture.tam.leader.result;

/** Fully qualified class name of the result view model. */
public abstract class TAMResultViewModelClassName {

  /**
   * Same value as TAMResultViewModelNames. If one changes, both must change.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.result.TAMResultViewModel";

}
