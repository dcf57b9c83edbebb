/*
 * A stable Compose enum with three states: ORIGIN, TRANSLATED and TRANSLATING.
 */
package me.obteno.design_system

import androidx.compose.runtime.Stable

@Stable
enum class IOTranslateState {
    ORIGIN,
    TRANSLATED,
    TRANSLATING
}
