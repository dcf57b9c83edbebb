package me.obteno.io.architecture.tam.leader.main;

/** Fully qualified class name of the main view model. */
public abstract class TAMLeaderMainViewModelClassName {

  /**
   * Same value as TAMLeaderMainViewModelNames. If one changes, both must change.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel";

}
