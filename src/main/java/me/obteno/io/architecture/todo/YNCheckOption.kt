/*
 * Three check states that the indicator transition specs animate between.
 */
package me.obteno.io.architecture.todo

import androidx.compose.runtime.Stable

@Stable
enum class YNCheckOption {
    NOT_NEEDED,
    REQUIRE,
    OPTIONAL,
}
