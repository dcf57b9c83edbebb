package me.obteno.design_system

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier

/** How an [IOTabRow] lays out its tabs: Fixed shares the width evenly among them. */
enum class TabType {
    Fixed,
}

/** One tab of a fixed [IOTabRow]: its title. */
@Immutable
data class FixedTabItem(val title: String)

/**
 * A row of tabs with the selected one underlined; a tap reports the tab's index. The fixed type is
 * the design system's line tab ([IOLineFixedTab]) inside the given padding. Written from its
 * callers (the workplace assigned-user page's fixed / managing tabs).
 */
@Composable
fun IOTabRow(
    type: TabType,
    tabs: List<FixedTabItem>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    when (type) {
        TabType.Fixed -> IOLineFixedTab(
            modifier = Modifier.padding(contentPadding),
            tabTitles = tabs.map { it.title },
            selectedTab = selectedTabIndex,
            onClick = onTabSelected,
        )
    }
}
