/*
 * Exposes the schedule card's loading body as a field that can be passed directly as
 * animated-visibility content.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

public object ScheduleCardComposables {
  @JvmField
  public val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit =
      {
    LoadingContentPreview()
  }
}
