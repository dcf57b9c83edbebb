/*
 * Renders one operator entry as a row. The row holds an optional checkbox, then a rounded card
 * with a profile header, a divider and a registration date caption. The caller owns `isChecked`
 * and `isSelectMode`, and the card only reflects them. Row clicks go to `onClickCard`, and long
 * clicks go to `onLongClickCard` only when not in select mode. Profile taps go to
 * `onClickProfileImage` through `ProfileBasic`'s own click.
 */
package setting.operator

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ProfileBasic
import jalderia.IOText
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OperatorCard(
	modifier: Modifier = Modifier,
	userRoleType: String,
	name: String,
	userRegImg: String,
	groupName: String,
	registrationDate: String,
	isChecked: Boolean,
	isSelectMode: Boolean,
	onClickCard: () -> Unit,
	onLongClickCard: () -> Unit,
	onClickProfileImage: () -> Unit
) {
	// The interaction source is remembered so it survives recomposition. Passing it with
	// `indication = null` means a row press draws no ripple.
	val interactionSource = remember { MutableInteractionSource() }
	Row(
		modifier = modifier.combinedClickable(
			interactionSource = interactionSource,
			indication = null,
			onClick = { handleClick(onClickCard) },
			onLongClick = { handleLongClick(isSelectMode, onLongClickCard) }
		),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The checkbox exists only in select mode. When it shows, it pushes the card right by its
		// width plus the 12dp row spacing.
		if (isSelectMode) {
			// `onCheckedChange = null` leaves the checkbox without its own toggle handler. Its
			// state changes only when the caller updates `isChecked`, for example after
			// `onClickCard`.
			Checkbox(
				checked = isChecked,
				onCheckedChange = null,
				modifier = Modifier.padding(PaddingValues(4.dp))
			)
		}
		// The clip comes before the background so the fill follows the 20dp rounded corners. The
		// padding comes after so the content sits inside the colored area.
		Column(
			modifier = Modifier
				.clip(RoundedCornerShape(20.dp))
				.background(ColorPalette.instance.cardBackgroundColor())
				.padding(16.dp),
		) {
			ProfileBasic(
				userName = name,
				userRoleType = userRoleType,
				imageUrl = userRegImg,
				groupName = groupName,
				onClick = { handleProfileClick(onClickProfileImage) }
			)
			Spacer(Modifier.size(16.dp))
			Divider(color = ColorPalette.instance.dividerColor())
			Spacer(Modifier.size(12.dp))
			// The localized label and `registrationDate` are joined with ": ". The date string is
			// shown exactly as passed, with no formatting here.
			IOText(
				text = "${stringResource(R.string.registration_date)}: $registrationDate",
				style = AppTypography.Caption,
				color = ColorPalette.instance.subTextColor,
			)
		}
	}
}

// Long click is ignored while already in select mode
private fun handleLongClick(isSelectMode: Boolean, onLongClickCard: () -> Unit) {
	if (!isSelectMode) onLongClickCard()
}

/**
 * Forwards the row click unchanged. In select mode as well as normal mode, the caller decides what
 * a click means, such as toggling `isChecked`.
 */
private fun handleClick(onClickCard: () -> Unit) {
	onClickCard()
}

private fun handleProfileClick(onClickProfileImage: () -> Unit) {
	onClickProfileImage()
}
