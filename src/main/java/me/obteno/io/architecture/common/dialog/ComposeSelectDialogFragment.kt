/*
 * Builds a Compose filter panel with a loading overlay for select types that support filtering.
 * setupLayout composes the panel only for a FilterableType whose useFilter is true. For the User
 * type it first places the SearchUserFilter singleton on the view model, where FilterContentLambda
 * reads it. setupToolbar wires the same singleton through setupFilterForCompose, and onDestroy
 * destroys it, so the shared instance lives no longer than this fragment.
 */
package me.obteno.io.architecture.common.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding2
import app.navi.filter.LoadingIndicator
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.search.filter.SearchUserFilter
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.select.SelectType

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ComposeSelectDialogFragment :
    Hilt_ComposeSelectDialogFragment<ComposeBinding2, ComposeSelectViewModel>(ComposeSelectViewModel::class.java) {

    companion object Factory {

    }

    /**
     * A null or non-filterable value makes setupLayout leave the compose view empty. Both fields
     * are set from outside, not from arguments.
     */
    internal var selectType: SelectType? = null
    internal var callback: ((value: Any?) -> Unit)? = null
    override fun setupNavigation() {

    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // Copied to a local val so the when branch can smart-cast it; a mutable property cannot be
        // smart-cast.
        val selectType = this.selectType
        when (selectType) {
            is SelectType.FilterableType -> {
                // Returning before setContent leaves the dialog body blank.
                if (!selectType.useFilter) {
                    return
                }
                // Other filterable types leave viewModel.filter as it was; if it is null,
                // FilterContentLambda draws nothing.
                if (this.selectType is SelectType.FilterableType.User) {
                    this.viewModel.filter = SearchUserFilter.getInstance()
                }
                val composeView = viewDataBinding.composeView
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                composeView.setContent {

                    // collectAsState recomposes whenever loading changes. A null value is treated
                    // as false below.
                    val loading by viewModel.loading.collectAsState()
                    MaterialTheme {
                        Surface(
                            modifier = Modifier,
                            color = Color.Transparent,
                        ) {
                            Box(
                            ) {
                                // The lambda reads viewModel.filter at composition time, so the
                                // assignment above must come before setContent.
                                PanelContentView(filterContent = { FilterContentLambda(this@ComposeSelectDialogFragment).invoke() })
                                if (loading ?: false) {
                                    LoadingIndicator(modifier = Modifier.fillMaxSize())
                                }
                            }

                        }
                    }
                }
            }
            else -> {

            }
        }

    }


    override fun setupToolbar() {
        // The same singleton instance is passed for both parameters.
        this.setupFilterForCompose(
            SearchUserFilter.getInstance(),
            SearchUserFilter.getInstance()
        )
    }


    override fun getFragmentId(): Int {
        return FragmentIds.composeDialog
    }

    override fun onDestroy() {
        // Tears down the shared filter instance used by setupLayout and setupToolbar before the
        // base class is destroyed.
        SearchUserFilter.getInstance().destroy()
        super.onDestroy()
    }


}
