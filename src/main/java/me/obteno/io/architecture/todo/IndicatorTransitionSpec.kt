/*
 * Dp animation spec for transitions between YNCheckOption states. Every segment gets a spring with
 * stiffness 200, the value of Spring.StiffnessLow.
 */
package me.obteno.io.architecture.todo

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

val IndicatorTransitionSpec: @Composable Transition.Segment<YNCheckOption>.() -> FiniteAnimationSpec<Dp> =
    {
        spring(stiffness = 200F)
    }
