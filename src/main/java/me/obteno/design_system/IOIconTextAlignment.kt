/*
 * A stable Compose enum with two choices: FIRST_LINE and CENTER.
 */
package me.obteno.design_system

import androidx.compose.runtime.Stable

@Stable
enum class IOIconTextAlignment {
    FIRST_LINE,
    CENTER
}
