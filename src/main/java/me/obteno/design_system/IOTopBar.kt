package me.obteno.design_system

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.ext.throttleClick
import me.obteno.design_system.util.IOTypeface

/**
 * A 48dp top bar: the navigation icon, the title and up to the given action icons at the end.
 */
@Composable
fun IOTopBar(
    title: String = "",
    titleColor: Color = ColorPalette.textPrimary,
    backgroundColor: Color = ColorPalette.background,
    actions: List<TopBarAction> = emptyList(),
    navigationAction: TopBarAction? = null
) {
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (navigationAction != null) {
            TopBarIcon(navigationAction)
        }
        Spacer(modifier = Modifier.width(if (navigationAction != null) 2.dp else 6.dp))
        IOText(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = 19.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        actions.forEach { action ->
            Spacer(modifier = Modifier.width(2.dp))
            TopBarIcon(action)
        }
    }
}

/**
 * [IOTopBar] under the name some screens call, with [navigation] as its navigation icon.
 */
@Composable
fun IOTopAppBar(
    title: String = "",
    backgroundColor: Color = ColorPalette.background,
    actions: List<TopBarAction> = emptyList(),
    navigation: TopBarAction? = null
) {
    IOTopBar(
        title = title,
        backgroundColor = backgroundColor,
        actions = actions,
        navigationAction = navigation
    )
}

@Composable
private fun TopBarIcon(action: TopBarAction) {
    val tint = action.tint
    Image(
        painter = painterResource(action.icon),
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .throttleClick(showRipple = false) { action.onClick() },
        colorFilter = if (tint == null) null else ColorFilter.tint(tint)
    )
}
