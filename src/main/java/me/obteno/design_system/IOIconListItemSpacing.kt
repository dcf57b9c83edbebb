/*
 * Two icon list item spacings, each holding its gap as Dp.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IOIconListItemSpacing(val value: Dp) {
    Spacing2(2.dp),
    Spacing4(4.dp),
}
