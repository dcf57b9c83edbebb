/*
 * Holds two reassignable composable lambdas for comment-screen lazy-list items. One draws a
 * full-width loading indicator with vertical padding, and the other draws an empty-comments image
 * and label at 40 dp height.
 */
package me.obteno.io.ui.comment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOBasicEmpty
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R

public object CommentScreenSingletons {
    /**
     * These are vars, so any caller can swap the item content for every later use.
     */
    public var spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.padding(vertical = 50.dp).fillMaxWidth())
    }

    public var dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            img = DrawableIds.emptyCommentsImage,
            label = R.string.emptyCommentsLabel,
            height = 40.dp
        )
    }
}
