package me.obteno.io.ui.util

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * Enter transition: fade in combined with a slide into the container.
 */
fun AnimatedContentTransitionScope<*>.enterTransition(): EnterTransition {
    // Enters from 30% of the full offset rather than the whole width, with fade and slide both
    // lasting 300 ms.
    return fadeIn(tween(300)) + slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        initialOffset = { largeSlideOffset(it) }
    )
}

/**
 * Slide offset used for enter transitions.
 */
fun largeSlideOffset(i: Int): Int {
    // Truncates toward zero; e.g. a width of 1080 gives 324.
    return (i * 0.3).toInt()
}

/**
 * Exit transition: fade out combined with a slide out of the container.
 */
fun AnimatedContentTransitionScope<*>.exitTransition(): ExitTransition {
    // The fade lasts 300 ms while the slide lasts 200 ms, so the content keeps fading after it
    // stops moving.
    return fadeOut(tween(300)) + slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutLinearInEasing
        ),
        targetOffset = { largeFadeOffset(it) }
    )
}

/**
 * Slide offset used for exit transitions.
 */
fun largeFadeOffset(i: Int): Int {
    // Same 30% factor as the enter offset; e.g. 1080 gives 324.
    return (i * 0.3).toInt()
}

/**
 * Pop enter transition used when going back.
 */
fun AnimatedContentTransitionScope<*>.popEnterTransition(): EnterTransition {
    // Back navigation uses 200 ms for both fade and slide with a much shorter travel than forward
    // transitions.
    return fadeIn(tween(200, easing = LinearEasing)) + slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearOutSlowInEasing
        ),
        initialOffset = { smallSlideOffset(it) }
    )
}

/**
 * Slide offset used for pop enter transitions.
 */
fun smallSlideOffset(i: Int): Int {
    // Only 5% of the full offset; e.g. 1080 gives 54, and anything under 20 gives 0, so no slide.
    return (i * 0.05).toInt()
}

/**
 * Pop exit transition used when going back.
 */
fun AnimatedContentTransitionScope<*>.popExitTransition(): ExitTransition {
    // Mirrors the pop enter transition with the same 200 ms timing and small offset.
    return fadeOut(tween(200, easing = LinearEasing)) + slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutLinearInEasing
        ),
        targetOffset = { smallFadeOffset(it) }
    )
}

/**
 * Slide offset used for pop exit transitions.
 */
fun smallFadeOffset(i: Int): Int {
    return (i * 0.05).toInt()
}
