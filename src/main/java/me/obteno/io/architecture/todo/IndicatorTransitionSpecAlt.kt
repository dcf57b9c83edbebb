/*
 * Gives YNCheckOption Dp transitions the same low-stiffness spring (200) as
 * IndicatorTransitionSpec. The segment's initial and target states are ignored.
 */
package me.obteno.io.architecture.todo

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

val IndicatorTransitionSpecAlt: @Composable Transition.Segment<YNCheckOption>.() -> FiniteAnimationSpec<Dp> =
    {
        spring(
            stiffness = 200F,
        )
    }
