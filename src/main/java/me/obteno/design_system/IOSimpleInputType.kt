/*
 * A stable Compose enum with two choices: BASIC and LINE.
 */
package me.obteno.design_system

import androidx.compose.runtime.Stable

@Stable
enum class IOSimpleInputType {
    BASIC,
    LINE
}
