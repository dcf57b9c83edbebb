package me.obteno.io.architecture.tam.leader.main;

/** Fully qualified class name of the main view model. */
public abstract class TAMLeaderMainViewModelNames {

  /**
   * Must match the view model's real package and name, or a lookup by this name finds no class.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel";

}
