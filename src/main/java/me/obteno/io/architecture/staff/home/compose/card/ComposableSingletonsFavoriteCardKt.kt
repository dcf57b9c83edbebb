/*
 * Holds three shared composable lambdas for the favorite card: an AnimatedVisibility slot that
 * calls favoriteCard, a lazy-list item that draws a short themed Divider, and an indexed lazy-list
 * item that calls favoriteItem. Each is built once, when the object initialises, under its own
 * integer key, and that key is reused in its trace events. The two lazy-list lambdas first test
 * their changed mask and skip their group when the composer allows it. The AnimatedVisibility
 * lambda has no such test and always runs its body.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeColors

object ComposableSingletonsFavoriteCardKt {

    @JvmField
    var lambda1: Function3<AnimatedVisibilityScope, Composer?, Int, Unit> = composableLambdaInstance(
        -1078066494,
        false,
        object : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

            // Every call runs favoriteCard between the guarded trace calls, because there is no
            // skip test here.
            override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1078066494,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$FavoriteCardKt.lambda-1.<anonymous> (FavoriteCard.kt:68)"
                    )
                }
                favoriteCard(null, composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<AnimatedVisibilityScope, Composer?, Int, Unit>

    /**
     * This lambda takes no item data and ignores its LazyItemScope receiver, so every use draws
     * the same separator.
     */
    @JvmField
    var lambda2: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        -1256370938,
        false,
        object : Function3<LazyItemScope, Composer?, Int, Unit> {

            override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composer!!.skipping) {
                    // Skipping leaves the Divider drawn last time in place, with no trace events
                    // recorded.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1256370938,
                            changed,
                            -1,
                            "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$FavoriteCardKt.lambda-2.<anonymous> (FavoriteCard.kt:151)"
                        )
                    }
                    // The modifier sizes the divider to 1 dp wide and 14 dp tall, so it shows as a
                    // short vertical rule between items, in ThemeColors.dividerColor.
                    Divider(
                        Modifier.width(1.dp).height(14.dp),
                        ThemeColors.dividerColor,
                        0.dp,
                        0.dp,
                        composer,
                        6,
                        12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    @JvmField
    var lambda3: Function4<LazyItemScope, Int, Composer?, Int, Unit> = composableLambdaInstance(
        -1825696847,
        false,
        object : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

            // The index parameter is never passed to favoriteItem, so every position renders with
            // the same arguments.
            override fun invoke(item: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0x281) == 128 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1825696847,
                            changed,
                            -1,
                            "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$FavoriteCardKt.lambda-3.<anonymous> (FavoriteCard.kt:307)"
                        )
                    }
                    favoriteItem(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    ) as Function4<LazyItemScope, Int, Composer?, Int, Unit>

    /**
     * Each getter returns the current value of its matching field, so a reassigned field is seen
     * here as well.
     */
    fun getLambda1(): Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
        return lambda1
    }

    fun getLambda2(): Function3<LazyItemScope, Composer?, Int, Unit> {
        return lambda2
    }

    fun getLambda3(): Function4<LazyItemScope, Int, Composer?, Int, Unit> {
        return lambda3
    }

}
