/*
 * Wraps a string as a composable function of a lambda; invoke calls leaveRequestInfoContent(text)
 * and ignores that lambda.
 */
package me.obteno.io.architecture.leave.detail

import androidx.compose.runtime.Composable

class TextContentLambda(
    private val text: String
) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(expandedContent: () -> Unit) {
        leaveRequestInfoContent(text)
    }
}
