/*
 * Holds one prebuilt composable lambda as a field of nested objects, so the card's trailing arrow
 * icon is built once and shared instead of being rebuilt on every call.
 */
package me.obteno.io.architecture.staff.menu.myprofile.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import me.obteno.io.cps.R

import theme.ThemeColors

object ComposableSingletons {
    /**
     * The nested object scopes the field to the user info card; the icon fills whatever size its
     * caller gives it, inset by 3dp.
     */
    object UserInfoCardKt {
        /** Arrow icon content used by the user info card. */
        @JvmField
        val nextIconContent: @Composable (String) -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_common_next_s),
                contentDescription = "",
                modifier = Modifier
                    .padding(3.dp)
                    .fillMaxSize(),
                colorFilter = ColorFilter.tint(color = ThemeColors.arrowColor),
            )
        }
    }
}
