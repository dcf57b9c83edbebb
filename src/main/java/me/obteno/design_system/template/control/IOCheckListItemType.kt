/*
 * Two type options for a check list item, marked stable for Compose.
 */
package me.obteno.design_system.template.control

import androidx.compose.runtime.Stable

@Stable
enum class IOCheckListItemType {
    EMPHA,
    NORMAL,
    ;
}
