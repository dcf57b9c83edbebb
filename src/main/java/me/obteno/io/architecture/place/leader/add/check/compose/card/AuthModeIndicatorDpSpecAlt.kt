package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/* Spring used for the indicator's Dp animation */
val AuthModeIndicatorDpSpecAlt: @Composable Transition.Segment<AttendanceAuthMode>.() -> FiniteAnimationSpec<Dp> = {
    spring(stiffness = 200f)
}
