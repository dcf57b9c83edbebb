package me.obteno.io.feature.workplace.todo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * These are shared lambdas for LazyColumn item slots, so every list shows the same loading and
 * empty rows.
 */
object TodoDetailComposables {
    // 列表加载中的占位项
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.padding(vertical = 50.dp).fillMaxWidth())
    }

    // 待办为空时的提示项
    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(R.drawable.ic_empty_workplace, R.string.workplace_detail_empty)
    }
}
