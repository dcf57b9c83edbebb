/*
 * Holds five composable lambdas with a LazyItemScope receiver, each drawing one lazy-list row: a
 * padded MenuDivider, a CompanyTitle and three Divider variants. Each is created once through
 * composableLambdaInstance with a fixed integer key. All five bodies share one shape: they skip
 * when the changed flags and the composer allow it, and otherwise draw their content. That content
 * sits between a start and an end trace event, which fire only while tracing is active. The
 * lambdas keep no state of their own.
 */
package staff.menu.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import staff.menu.compose2.CompanyTitle
import staff.menu.compose2.MenuDivider

/**
 * As an object, its properties are set up on first access to the object and then shared by every
 * caller, so each use of a property gets the same lambda instance.
 */
object ComposableSingletons {
  /**
   * Divider with bottom padding
   */
  public val spacerContent: Function3<LazyItemScope, Composer, Int, Any?> =
    composableLambdaInstance(
      -1407437698, false
    ) { scope: LazyItemScope, composer: Composer, changed: Int ->
      if ((changed and 0x11) == 16 && composer.skipping) {
        // The skip is reached only when (changed and 0x11) equals 16 and the composer is skipping.
        // For example, changed = 16 masks to 16 and skips, while changed = 17 masks to 17 and
        // draws.
        composer.skipToGroupEnd()
      } else {
        if(isTraceInProgress()) {
          // The trace key repeats the lambda's key, so the event can be matched to this lambda.
          traceEventStart(
                        -1407437698,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.menu.compose.ComposableSingletons${'$'}StaffMenuScreenKt.lambda$-1407437698.<anonymous> (StaffMenuScreen.kt:146)"
          )
        }
        // The 16dp bottom padding leaves space below the divider within this row.
        MenuDivider(Modifier.padding(bottom = 16.dp),composer, 6, 0)
        if(isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

  /**
   * Company Title Widget Item
   */
  public val emptyContent: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
      518659957, false
    ) { scope: LazyItemScope, composer: Composer, changed: Int ->
      if ((changed and 0x11) == 16 && composer.skipping) {
        // This uses the same skip rule as spacerContent: the masked flags must equal 16 while the
        // composer is skipping.
        composer.skipToGroupEnd()
      }else{
        if(isTraceInProgress()) {
          traceEventStart(
                        518659957,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.menu.compose.ComposableSingletons${'$'}StaffMenuScreenKt.lambda$518659957.<anonymous> (StaffMenuScreen.kt:150)"
          )
        }
        // CompanyTitle is called with null as its first argument, followed by the composer.
        CompanyTitle(null,composer, 0, 1)
        if(isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

  /**
   * Full-width 10dp divider with bottom padding
   */
  @Suppress("unused")
  public val paddedDividerContent:  Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
      871316471, false
    ) { scope: LazyItemScope, composer: Composer, int: Int ->
      if ((int and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
                        871316471,
                        int,
                        -1,
                        "me.obteno.io.architecture.staff.menu.compose.ComposableSingletons${'$'}StaffMenuScreenKt.lambda$871316471.<anonymous> (StaffMenuScreen.kt:165)"
          )
        }
        // This is the heaviest variant: a 10dp line across the full width with 20dp below it,
        // coloured by paddedDividerColor.
        Divider(
          modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
          color = ColorPalette.paddedDividerColor(),
          thickness = 10.dp)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

  /**
   * Full-width divider
   */
  @Suppress("unused")
  public val secondDividerContent: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
      -662879945, false
    ) { scope: LazyItemScope, composer: Composer, int: Int ->
      if ((int and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
                        -662879945,
                        int,
                        -1,
                        "me.obteno.io.architecture.staff.menu.compose.ComposableSingletons${'$'}StaffMenuScreenKt.lambda$-662879945.<anonymous> (StaffMenuScreen.kt:257)"
          )
        }
        // Unlike paddedDividerContent, this divider has no padding and uses Divider's default
        // thickness, coloured by dividerColor.
        Divider(
          modifier = Modifier
            .fillMaxWidth(),
          color = ColorPalette.dividerColor())
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }

  /**
   * Full-width divider
   */
  @Suppress("ktlint:standard:property-naming","unused")
  public val dividerContent: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
      -310223431, false
    ) { scope: LazyItemScope, composer: Composer, int: Int ->
      if ((int and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      }else{
        if (isTraceInProgress()) {
          traceEventStart(
                        -310223431,
                        int,
                        -1,
                        "me.obteno.io.architecture.staff.menu.compose.ComposableSingletons${'$'}StaffMenuScreenKt.lambda$-310223431.<anonymous> (StaffMenuScreen.kt:272)"
          )
        }
        // This draws the same divider as secondDividerContent; the two differ only in their key
        // and trace text, so either renders identically.
        Divider(
          modifier = Modifier
            .fillMaxWidth(),
          color = ColorPalette.dividerColor())
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }
}
