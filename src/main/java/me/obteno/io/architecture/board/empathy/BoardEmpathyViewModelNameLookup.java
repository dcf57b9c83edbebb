package me.obteno.io.architecture.board.empathy;

/** Holds the fully qualified class name of the ViewModel as a key. */
public abstract class BoardEmpathyViewModelNameLookup {
  /**
   * Must match the ViewModel's fully qualified name exactly, since it serves as a lookup key.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.board.empathy.BoardEmpathyViewModel";
}
