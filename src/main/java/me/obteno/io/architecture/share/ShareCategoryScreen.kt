package me.obteno.io.architecture.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * Title row of the share sheet.
 */
@Composable
fun ShareCategoryHeader() {
    IOTextStyled(
        text = stringResource(R.string.shareDialogTitle),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        fontSize = 18.sp,
        typeface = IOTypeface.BOLD,
    )
}

/**
 * Lists the groups with their divisions and categories. Tapping a category selects it in the
 * view model and hands it to onCategoryClick, which opens the share options for it.
 */
@Composable
fun ShareCategoryScreen(
    viewModel: ShareViewModel2,
    groups: List<ShareGroup>,
    dismiss: () -> Unit,
    onCategoryClick: (ShareGroup, ShareDiv, ShareCategory) -> Unit,
) {
    val selectedId by viewModel.selectedId.collectAsState()

    Box(modifier = Modifier.fillMaxWidth().background(ColorPalette.background)) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item(content = ComposableSingletons.shareCategoryLambda)

            groups.forEach { group ->
                item {
                    IOTextStyled(
                        text = group.title,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        fontSize = 16.sp,
                        typeface = IOTypeface.SEMI_BOLD,
                    )
                }
                group.divs.orEmpty().forEach { div ->
                    // A division without a title lists its categories directly under the group.
                    div.title?.let { divTitle ->
                        item {
                            IOTextStyled(
                                text = divTitle,
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                                color = ColorPalette.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    }
                    div.categories.orEmpty().forEach { category ->
                        item {
                            ShareCategoryRow(
                                category = category,
                                selected = category.id == selectedId,
                                onClick = {
                                    viewModel.selectCategory(category)
                                    onCategoryClick(group, div, category)
                                },
                            )
                        }
                    }
                }
            }
        }

        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(20.dp)
                .clickable { dismiss() },
            colorFilter = ColorFilter.tint(ColorPalette.textPrimary),
        )
    }
}

@Composable
private fun ShareCategoryRow(category: ShareCategory, selected: Boolean, onClick: () -> Unit) {
    IOTextStyled(
        text = category.title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 14.dp),
        color = if (selected) ColorPalette.primary() else ColorPalette.textPrimary,
        fontSize = 16.sp,
        typeface = if (selected) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
    )
}

/**
 * The share options of one category, in the order given. Choosing one reports it with the group,
 * division and category it belongs to, then closes the sheet.
 */
@Composable
fun ShareLinkBottomSheetScreen(
    group: ShareGroup,
    activeDiv: ShareDiv,
    category: ShareCategory,
    onDismissed: () -> Unit,
    shareOption: List<String>,
    selectShareItem: (String, ShareGroup, ShareDiv, ShareCategory) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(ColorPalette.background)) {
        IOTextStyled(
            text = category.title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        shareOption.forEach { option ->
            IOTextStyled(
                text = option,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        selectShareItem(option, group, activeDiv, category)
                        onDismissed()
                    }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                fontSize = 16.sp,
            )
        }
    }
}
