package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText

/** A menu of [IOTopTextNavi]: a text or an icon, and what a tap does. */
sealed class TopNaviMenu {
    abstract val onClick: () -> Unit

    data class Text(val text: String, override val onClick: () -> Unit) : TopNaviMenu()

    data class Icon(@DrawableRes val icon: Int, override val onClick: () -> Unit) : TopNaviMenu()
}

/** A 56dp top bar with a leading menu at the start and a trailing menu at the end. */
@Composable
fun IOTopTextNavi(
    backgroundColor: Color,
    trailingMenu: TopNaviMenu? = null,
    leadingMenu: TopNaviMenu? = null,
) {
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingMenu?.let { TopNaviMenuItem(it) }
        Spacer(modifier = Modifier.weight(1f))
        trailingMenu?.let { TopNaviMenuItem(it) }
    }
}

@Composable
private fun TopNaviMenuItem(menu: TopNaviMenu) {
    when (menu) {
        is TopNaviMenu.Text -> IOText(
            text = menu.text,
            modifier = Modifier.clickable(onClick = menu.onClick).padding(8.dp),
            fontSize = 14.sp
        )
        is TopNaviMenu.Icon -> Image(
            painter = painterResource(menu.icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp).clickable(onClick = menu.onClick).padding(8.dp)
        )
    }
}
