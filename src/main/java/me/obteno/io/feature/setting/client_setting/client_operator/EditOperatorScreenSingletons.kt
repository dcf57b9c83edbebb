/*
 * Keeps one shared composable-lambda wrapper each for the loading row and the header icon, built
 * once when the object is first used. Callers reuse the same instances, and the private setters
 * leave them read-only from outside.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object EditOperatorScreenSingletons {
    var loadingContent: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            1667959727,
            false,
            LoadingContentLambda
        )
        private set
    var iconContent: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -616993056,
            false,
            IconContentLambda
        )
        private set
}
