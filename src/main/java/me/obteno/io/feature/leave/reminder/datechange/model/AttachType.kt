/*
 * Lists three attachment states, marked @Stable for Jetpack Compose recomposition.
 */
package me.obteno.io.feature.leave.reminder.datechange.model

import androidx.compose.runtime.Stable

@Stable
enum class AttachType{
    NONE,
    REQUIRED,
    OPTIONAL,
}
