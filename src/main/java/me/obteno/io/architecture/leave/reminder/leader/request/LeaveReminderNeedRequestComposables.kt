/*
 * Holds two prebuilt composable lambdas for list items. The first emits a layout node holding a
 * call to ProgressIndicatorKt.a, coloured from ViewIds.progressColor. The second hands an image id
 * and a text resource to IOBasicEmpty. Each lambda wraps a singleton Function3 whose invoke
 * forwards to renderItem. The integer key given to ComposableLambdaKt.c is the same key that
 * renderItem passes to its trace call.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import me.obteno.design_system.IOBasicEmpty

import palette.ColorResources
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R

// Composable lambda singletons used as list items of the leave reminder request screen.
object LeaveReminderNeedRequestComposables {
  val progressItemLambda = ComposableLambdaKt
    .c(-2073080906, false, ProgressItemComposable)

  val contentItemLambda = ComposableLambdaKt
    .c(-2116115123, false, ContentItemComposable)

  internal object ProgressItemComposable :
    Function3<androidx.compose.foundation.lazy.b_2, Composer, Int, Unit> {
    override fun invoke(item: androidx.compose.foundation.lazy.b_2, composer: Composer, int: Int) =
      renderItem(item, composer, int)

    fun renderItem(item: androidx.compose.foundation.lazy.b_2, composer: Composer, changed: Int) {
      // 0x11 is 17, so the masked value is 16 only when bit 4 is set and bit 0 is clear: changed =
      // 16 gives 16, while changed = 17 gives 17 and carries on. Only in that case is composer.k()
      // checked, and if it is true the method calls composer.N() and returns without emitting
      // anything.
      if ((changed and 0x11) == 16 && composer.k()) {
        composer.N()
        return
      }

      // ComposerKt.Q here and ComposerKt.P at the end sit under the same ComposerKt.H() check, so
      // they always run as a pair.
      if (ComposerKt.H()) {
        ComposerKt.Q(
          -2073080906,
          changed,
          -1,
          "me.obteno.io.architecture.leave.reminder.leader.request.ComposableSingletons\$LeaveReminderNeedRequestScreenKt.lambda\$-2073080906.<anonymous> (LeaveReminderNeedRequestScreen.kt:155)"
        )
      }

      // Every input for the node is computed before composer.I() opens it, because the Updater
      // writes below use these values.
      val modifier = SizeKt.f(Modifier, 0f, 1, null)
      val alignment = Alignment.o()
      val measurePolicy = BoxKt.h(alignment, false)
      val currentCompositeKeyHash = ComposablesKt.a(composer, 0)
      val localMap = composer.s()
      val materializedModifier = ComposedModifierKt.f(composer, modifier)
      val companion = ComposeUiNode.Companion

      val emitNode = companion.a()
      if (composer.l() == null) {
        ComposablesKt.c()
      }

      // composer.I() opens the node that composer.w() closes after the indicator. Between them,
      // M(emitNode) runs when composer.h() is true and t() runs otherwise.
      composer.I()
      if (composer.h()) {
        composer.M(emitNode)
      } else {
        composer.t()
      }

      val updater = Updater.a(composer)

      Updater.c(updater, measurePolicy, companion.e())

      Updater.c(updater, localMap, companion.g())

      val setCompositeKeyHash = companion.b()
      // The hash is written again only when updater.h() is true or the stored D() value differs
      // from currentCompositeKeyHash. An unchanged hash therefore skips u and o.
      if (updater.h() || updater.D() != currentCompositeKeyHash) {
        updater.u(currentCompositeKeyHash)
        updater.o(
          currentCompositeKeyHash,
          setCompositeKeyHash
        )
      }

      Updater.c(
        updater,
        materializedModifier,
        companion.f()
      )

      val boxScope = BoxScopeInstance

      ProgressIndicatorKt.a(
        boxScope.e(
          PaddingKt.m(Modifier, 0f, 20.dp, 0f, 0f, 13, null),
          Alignment.e()
        ),
        ColorResources.colorOf(
          ViewIds.progressColor,
          composer,
          0
        ),
        0f,
        0L,
        0,
        composer,
        0,
        28
      )

      composer.w()

      if (ComposerKt.H()) {
        ComposerKt.P()
      }
    }
  }

  internal object ContentItemComposable :
    Function3<androidx.compose.foundation.lazy.b_2, Composer, Int, Unit> {
    override fun invoke(item: androidx.compose.foundation.lazy.b_2, composer: Composer, int: Int) =
      renderItem(item, composer, int)

    fun renderItem(item: androidx.compose.foundation.lazy.b_2, composer: Composer, changed: Int) {
      if ((changed and 0x11) == 16 && composer.k()) {
        composer.N()
        return
      }

      if (ComposerKt.H()) {
        ComposerKt.Q(
          -2116115123,
          changed,
          -1,
          "me.obteno.io.architecture.leave.reminder.leader.request.ComposableSingletons\$LeaveReminderNeedRequestScreenKt.lambda\$-2116115123.<anonymous> (LeaveReminderNeedRequestScreen.kt:166)"
        )
      }

      // Unlike the progress item, this body opens no node of its own and leaves all output to
      // IOBasicEmpty.
      IOBasicEmpty(
        R.id.emptyImage,
        R.string.emptyText,
        0f,
        composer,
        0,
        4
      )

      if (ComposerKt.H()) {
        ComposerKt.P()
      }
    }
  }
}
