/*
 * Keeps a single reusable composable lambda that just renders the design-system test screen.
 */
package me.obteno.io.architecture.test

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.test.ads.AppDesignSystemTestScreen

object ComposableSingletonsShoplLabActivity {
  val lambda1: @Composable () -> Unit = {
    AppDesignSystemTestScreen()
  }
}
