/*
 * Holds one shared composable lambda that renders the help section as content for a lazy list
 * item.
 */
package me.obteno.io.architecture.staff.menu.myprofile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import profile.helpSection

object ComposableSingletons {
    val helpSectionItem: @Composable LazyItemScope.() -> Unit = {
        helpSection()
    }
}
