/*
 * Shows a list handed over in fragment arguments: newInstance attaches the bundle, setupLayout
 * passes the serialized list to NoticeListViewModel.setItems, and setupAdapter puts an ItemAdapter
 * on the binding's recycler view with imageView1 as its top button; toolbar and navigation setup
 * do nothing.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail.sub

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import ui.adapter.ItemAdapter
import app.binding.RecyclerListBinding3
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.notice.viewmodel.NoticeListViewModel
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseFragment::class)
@StabilityInferred(parameters = 8)
class BelteLixSSDetailSubFragment :
    Hilt_BelteLixSSDetailSubFragment<RecyclerListBinding3, NoticeListViewModel>(NoticeListViewModel::class.java) {
    override fun getFragmentId(): Int {
        return FragmentIds.FM_LEADER_SS_DETAIL_SUB
    }

    override fun setupToolbar() {
    }

    override fun setupLayout() {
        val bundle = this.arguments

        if (bundle != null) {
            // Any bundle given here must hold an ArrayList under EXTRA_KEY_DATA_LIST; a missing or
            // differently typed value makes the cast throw.
            viewModel.setItems(bundle.getSerializable("EXTRA_KEY_DATA_LIST") as ArrayList<Any>)
        }
    }

    override fun setupNavigation() {
    }

    lateinit var adapter: ItemAdapter

    override fun setupAdapter() {
        // The adapter is created only once the binding has its view model, so adapter stays
        // uninitialized if the binding has none.
        if (viewDataBinding.viewModel != null) {
            adapter = ItemAdapter()

            val view = viewDataBinding.recyclerView
            view.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.imageView1)
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): BelteLixSSDetailSubFragment {
            val fragment = BelteLixSSDetailSubFragment()
            // With a null bundle, arguments stay unset and setupLayout loads no items.
            if (bundle != null) {
                fragment.arguments = bundle
            }

            return fragment
        }
    }
}
