/*
 * Draws a round check mark whose background animates between the checked and unchecked color
 * resources when isChecked changes. The caller owns the state: a tap only calls onClick, and
 * nothing is toggled here.
 */
package me.obteno.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.clickable
import me.obteno.io.cps.R
import me.obteno.io.cps.R.color as CheckColors
import theme.ThemeColors

@Composable
fun IOCheck(
	isChecked: Boolean,
	clickPadding: PaddingValues = PaddingValues(),
	onClick: (() -> Unit)? = null
) {
	val targetColor = if (isChecked) {
		colorResource(CheckColors.checked)
	} else {
		colorResource(CheckColors.unchecked)
	}
	// A new target color starts a 300 ms tween from the color now shown, rather than jumping to
	// it.
	val color by animateColorAsState(
		targetColor,
		animationSpec = tween(
			durationMillis = 300,
			easing = FastOutSlowInEasing
		)
	)
	// clickPadding comes before clickable, so it widens the tap area outside the colored circle. A
	// null onClick still leaves it clickable, and a tap then does nothing.
	val modifier = Modifier
		.wrapContentSize(Alignment.Center)
		.padding(clickPadding)
		.clickable(
			false,
			onClick = { onClick?.invoke() }
		)
		.clip(CircleShape)
		.background(color)
	Box(modifier = modifier) {
		// The 1 dp padding leaves a thin ring of the animated color around the tinted icon.
		Image(
			modifier = Modifier
				.padding(1.dp)
				.wrapContentSize(Alignment.Center),
			painter = painterResource(R.drawable.ic_check),
			colorFilter = ColorFilter.tint(ThemeColors.iconTint),
			contentDescription = ""
		)
	}
}
