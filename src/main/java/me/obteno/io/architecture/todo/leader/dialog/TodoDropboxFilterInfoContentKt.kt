/*
 * Renders a scrollable column with a heading and the names of dropbox filter items, both chosen by
 * the component type. The type picks a title string and the filterType values to list. The
 * product-filtered type shows two labelled sections, product categories and then brands, split by
 * a divider. Item rows come from DropboxFilterListContent, a ColumnScope extension whose texts
 * land directly in the caller's column and so share its 16dp spacing.
 */
package me.obteno.io.architecture.todo.leader.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxFilterItem
import me.obteno.io.shared.todo.Component
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOText
import me.obteno.io.cps.R

/**
 * Only the four dropbox component types are handled; any other type throws
 * IllegalArgumentException during composition. Items are picked by exact, case-sensitive string
 * match on filterType, so an item typed "brand" is never listed, and an empty match shows only the
 * heading.
 */
@Composable
fun TodoDropboxFilterInfoContent(
    componentType: Component.Type,
    dropboxFilters: List<DropboxFilterItem>,
) {
    // Padding is applied outside the scroll, so it stays fixed while content scrolls. Bottom
    // padding is 0, but the trailing Spacer plus the 16dp arrangement gap leaves 32dp below the
    // last row, and that space scrolls with the content.
    Column(
        modifier = Modifier
            .padding(
                start = 28.dp,
                top = 32.dp,
                end = 28.dp,
                bottom = 0.dp,
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val title = when (componentType) {
            Component.Type.DROPBOX_BRAND -> stringResource(R.string.dropbox_filter_brand)
            // The brand-filtered type is titled with the product-category string, which matches
            // the PRODUCT_CATEGORY items listed for it below.
            Component.Type.DROPBOX_BRAND_FILTERED -> stringResource(R.string.dropbox_filter_product_category)
            Component.Type.DROPBOX_PRODUCT -> stringResource(R.string.dropbox_filter_product)
            Component.Type.DROPBOX_PRODUCT_FILTERED -> stringResource(R.string.dropbox_filter_product_filtered)
            else -> ""
        }
        IOText(
            text = title,
            color = ColorPalette.textSecondary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        when (componentType) {
            Component.Type.DROPBOX_BRAND -> {
                DropboxFilterListContent(dropboxFilters.filter { it.filterType == "BRAND" })
            }

            Component.Type.DROPBOX_BRAND_FILTERED -> {
                DropboxFilterListContent(dropboxFilters.filter { it.filterType == "PRODUCT_CATEGORY" })
            }

            Component.Type.DROPBOX_PRODUCT -> {
                DropboxFilterListContent(dropboxFilters.filter { it.filterType == "PRODUCT" })
            }

            // Categories are listed first and then brands, each under a 14sp label. Every label,
            // row and the divider takes a 16dp slot in the outer column.
            Component.Type.DROPBOX_PRODUCT_FILTERED -> {
                IOText(
                    text = stringResource(R.string.dropbox_filter_product_category),
                    color = ColorPalette.textLabel,
                    fontSize = 14.sp,
                )
                DropboxFilterListContent(dropboxFilters.filter { it.filterType == "PRODUCT_CATEGORY" })
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = ColorPalette.divider,
                )
                IOText(
                    text = stringResource(R.string.dropbox_filter_brand),
                    color = ColorPalette.textLabel,
                    fontSize = 14.sp,
                )
                DropboxFilterListContent(dropboxFilters.filter { it.filterType == "BRAND" })
            }

            else -> throw IllegalArgumentException("Invalid component type")
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * One IOText is emitted per item in list order. An item with a null name still produces a row, so
 * it still takes a spacing slot.
 */
@Composable
fun ColumnScope.DropboxFilterListContent(list: List<DropboxFilterItem>) {
    for (item in list) {
        IOText(
            text = item.name ?: "",
            color = ColorPalette.textSecondary,
            fontSize = 16.sp,
        )
    }
}
