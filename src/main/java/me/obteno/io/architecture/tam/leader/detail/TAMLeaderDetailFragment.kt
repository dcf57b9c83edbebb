/*
 * Shows the detail of one leader target, using a data-bound layout and TAMLeaderDetailViewModel.
 * The target arrives serialized in the arguments through newInstance. The toolbar sends back taps
 * to the host activity, shows the memo card from the centre action and shows the TAM ID from the
 * right action. When the view model emits a menu event, the fragment opens TAMLeaderRankFragment
 * in the host TAMDetailActivity. The casts to TAMDetailActivity require that activity as host.
 */
package me.obteno.io.architecture.tam.leader.detail

import android.os.Bundle
import android.view.View
import app.binding.TamLeaderDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import dialog.TamIdDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.tam.TAMDetailActivity
import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.SegmentData
import me.obteno.io.net.data.SimpleMenu
import me.obteno.io.net.data.TargetData
import me.obteno.io.scheduleV2.dialog.InfoCardDialog

@AndroidEntryPoint(KotlinBaseFragment::class)
class TAMLeaderDetailFragment : Hilt_TAMLeaderDetailFragment<TamLeaderDetailBinding, TAMLeaderDetailViewModel>(TAMLeaderDetailViewModel::class.java) {
    override fun getFragmentId(): Int = FragmentIds.TAM_LEADER_DETAIL

    override fun setupLayout() {}

    override fun setupToolbar() {
        (viewDataBinding as TamLeaderDetailBinding).toolbar.setBackClickListener { onBackClick(it) }
        // This is true only when both target and MEMO are non-null and the memo is non-empty.
        // Otherwise the centre action is hidden.
        if ((viewModel as TAMLeaderDetailViewModel).target?.MEMO?.isEmpty() == false) {
            (viewDataBinding as TamLeaderDetailBinding).toolbar.setCenterClickListener { onMemoClick(it) }
        } else {
            (viewDataBinding as TamLeaderDetailBinding).toolbar.setCenterVisibility(false)
        }
        (viewDataBinding as TamLeaderDetailBinding).toolbar.setRightClickListener { onTamIdClick(it) }
    }

    override fun setupNavigation() {
        (viewModel as TAMLeaderDetailViewModel).menu.observe(viewLifecycleOwner, EventObserver { menu ->
            openRank(menu)
        })
    }

    override fun setupAdapter() {}

    private fun openRank(menu: SimpleMenu) {
        (viewModel as TAMLeaderDetailViewModel).target?.let { target ->
            val segments = ArrayList<SegmentData>().apply { (viewModel as TAMLeaderDetailViewModel).rankList?.let { addAll(it.filterIsInstance<SegmentData>()) } }
            (activity as TAMDetailActivity).showFragment(TAMLeaderRankFragment.newInstance(menu, segments, target), true)
        }
    }

    private fun onBackClick(v: View) {
        (activity as TAMDetailActivity).onBackPressed()
    }

    private fun onMemoClick(v: View) {
        InfoCardDialog(context, (viewModel as TAMLeaderDetailViewModel).target?.MEMO).show()
    }

    private fun onTamIdClick(v: View) {
        TamIdDialog(context, (viewModel as TAMLeaderDetailViewModel).target?.TAM_ID).show()
    }

    companion object {
        fun newInstance(targetData: TargetData): TAMLeaderDetailFragment {
            val fragment = TAMLeaderDetailFragment()
            val args = Bundle()
            // This is the key the view model's restoreState reads the target from.
            args.putSerializable("EXTRA_KEY_DATA", targetData)
            fragment.arguments = args
            return fragment
        }
    }
}
