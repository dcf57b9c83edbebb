/*
 * Read-only contract exposing member, group and target details, each returned as a string.
 */
package me.obteno.io.architecture.common.fragment.data;

public interface MemberInfo {
  String getGroupName();

  String getRecipientType();

  String getTargetId();

  String getUserId();

  String getUserName();

  String getUserRegImg();

  String isLeader();
}
