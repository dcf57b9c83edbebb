/*
 * Draw callback that fills a bullet-coloured circle; drawCircle's defaults centre it with radius
 * half the scope's smaller side.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.ui.graphics.drawscope.DrawScope

import theme.ThemeColors

internal object MenuGroupBulletMenuClosure2x1 : (DrawScope) -> Unit{
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color = ThemeColors.bulletColor)
    }
}
