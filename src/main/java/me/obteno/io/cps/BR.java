package me.obteno.io.cps;

/**
 * Ids of the data-binding variables (what the data-binding compiler generates as BR). The bindings
 * use the numbers directly; these names are the ones the bindings and bases agree on.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 25;

  public static final int viewModel = 54;

  public static final int widget = 55;

  /**
   * The variable's name for the binding runtime's messages, or null for an id without one here.
   */
  public static String nameOf(int id) {
    switch (id) {
      case _all: return "_all";
      case item: return "item";
      case viewModel: return "viewModel";
      case widget: return "widget";
      default: return null;
    }
  }
}
