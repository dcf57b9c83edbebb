/*
 * Builds a small help block with a left-aligned column that stacks an info icon on a circular
 * background 8dp above a localized description, both drawn in the same help color.
 */
package me.obteno.io.architecture.staff.menu.myprofile.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import jalderia.IOText

import theme.ThemeColors

/**
 * Info icon followed by a short description of how the profile can be modified.
 */
@Composable
fun HelpSection(modifier: Modifier = Modifier) {
    // The 10dp horizontal padding is appended to the caller's modifier, so any outer spacing the
    // caller sets still applies first.
    Column(
        modifier = modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is applied before the padding, so the circle reaches 3dp past the icon on
        // each side; a null contentDescription keeps the icon out of accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_i),
            contentDescription = null,
            modifier = Modifier
                .background(ThemeColors.helpBackgroundColor, CircleShape)
                .padding(3.dp),
            colorFilter = ColorFilter.tint(color = ThemeColors.helpColor),
        )
        IOText(
            text = stringResource(R.string.profile_modify_desc),
            color = ThemeColors.helpColor,
            fontSize = 14.sp,
        )
    }
}
