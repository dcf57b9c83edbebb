/*
 * Marks whether the viewed images belong to a user or a workplace; ImageViewerUiState defaults to
 * USER.
 */
package me.obteno.io.architecture.image.viewer.compose.model

import androidx.compose.runtime.Stable

@Stable
enum class SourceType {
    USER, WORKPLACE
}
