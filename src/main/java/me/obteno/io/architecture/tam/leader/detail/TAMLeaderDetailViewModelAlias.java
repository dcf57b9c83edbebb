/*
 * Holds the fully qualified name of the leader detail view model class as a static string.
 */
package me.obteno.io.architecture.tam.leader.detail;

public abstract class TAMLeaderDetailViewModelAlias {
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailViewModel";
}
