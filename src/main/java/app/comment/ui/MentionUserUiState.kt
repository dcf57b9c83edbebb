/*
 * Display fields of a user shown for mentioning; empty strings mean absent values.
 */
package app.comment.ui

data class MentionUserUiState(
  val userId: String,
  val userName: String,
  val userRegImg: String?,
  val groupName: String,
  val userRoleType: String
)
