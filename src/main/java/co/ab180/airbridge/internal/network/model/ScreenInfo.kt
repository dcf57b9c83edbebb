/*
 * Holds screen width, height and density as three non-null Int values, with ParseKey strings that
 * match the property names.
 */
package co.ab180.airbridge.internal.network.model

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.ToastUtils

@RuleWith(ToastUtils::class)
internal data class ScreenInfo(
    @ParseKey("width")
    val width: Int,
    @ParseKey("height")
    val height: Int,
    @ParseKey("density")
    val density: Int,
)
