/*
 * Static holder for the fully qualified name of the leader detail view model class.
 */
package me.obteno.io.architecture.tam.leader.detail;

public abstract class TAMLeaderDetailViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailViewModel";
}
