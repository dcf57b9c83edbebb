/*
 * Keeps one shared composable lambda instance that wraps TamDetailItemContent under the same key
 * its trace markers use.
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.jvm.functions.Function3

object TamDetailSingletons {
    var itemLambda: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
        -825468808,
        false,
        TamDetailItemContent,
    )
}
