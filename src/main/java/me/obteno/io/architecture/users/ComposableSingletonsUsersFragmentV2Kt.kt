package me.obteno.io.architecture.users

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.users.compose.UserScreen

/**
 * Static singletons for the composable blocks used by [UsersFragmentV2].
 */
object ComposableSingletonsUsersFragmentV2Kt {
  /**
   * Created once and reused, so the composable block is the same instance on every read instead of
   * a new lambda per call.
   */
  val lambda_1: @Composable () -> Unit = {
    UserScreen()
  }

  // Wraps the user screen in the default material theme.
  val lambda_2: @Composable () -> Unit = {
    MaterialTheme(content = lambda_1)
  }
}
