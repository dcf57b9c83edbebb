/*
 * Shows a dialog that pages through update notices with a dots indicator, resized to a fixed width
 * on each resume. newInstance stores the notice list, a key and a share flag in the arguments. The
 * pager's content comes from the view model's listData, which feeds the lazily built adapter.
 * setupLayout reads the share flag back from the arguments and wires close, dismiss-for-good and
 * open-board actions.
 */
package me.obteno.io.architecture.common.dialog

import app.binding.ViewPagerDotsBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.input.Dimens
import me.obteno.io.IOApp
import me.obteno.io.data.CountryRegion
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class UpdateNoticeDialogFragment :
    Hilt_UpdateNoticeDialogFragment<ViewPagerDotsBinding, PostingBoardViewModel>(PostingBoardViewModel::class.java) {

    companion object {
        fun newInstance(
            key: String,
            items: List<UpdateNoticeModel>,
            shareEnabled: Boolean
        ): UpdateNoticeDialogFragment {
            return UpdateNoticeDialogFragment().apply {
                // If any element is not an UpdateNoticeModel, the size check fails and an empty
                // list is stored instead. For example, with 3 items of which 1 is some other type,
                // the filter leaves 2 items, 2 differs from 3, and the result is an empty list.
                arguments = bundleOf(
                    "EXTRA_KEY_DATA_LIST" to (items
                        .filterIsInstance<UpdateNoticeModel>()
                        .takeIf { it.size == items.size }
                        ?: arrayListOf()),
                    "EXTRA_KEY_DATA" to key,
                    "EXTRA_KEY_SHARE_ENABLED" to shareEnabled
                )
                // shareEnabled is also kept in the arguments, so it is restored when the
                // fragment is recreated.
                this.shareEnabled = shareEnabled
            }
        }

        private fun createAdapter(): StaffListAdapter {
            return StaffListAdapter()
        }

        /**
         * Declared as an extension so the companion can reach the instance's private adapter.
         */
        private fun UpdateNoticeDialogFragment.updateList(items: List<Any>) {
            staffAdapter.setItems(items)
        }
    }

    override fun getFragmentId(): Int = FragmentIds.updateNoticeDialog

    /**
     * Built on first use, which is setupAdapter assigning it to the pager.
     */
    private val staffAdapter by lazy { createAdapter() }

    private var shareEnabled: Boolean = true

    override fun setupAdapter() {
        viewDataBinding.pager.adapter = staffAdapter

        // Attach the pager to the dots indicator
        viewDataBinding.dotsIndicator.attachTo(viewDataBinding.pager)

        // The `!!` throws if listData ever emits null.
        viewModel.listData.observe(viewLifecycleOwner) { items ->
            updateList(items!!)
        }
    }

    override fun setupToolbar() {

    }

    override fun setupLayout() {
        // The arguments take priority, and the field's current value is used only when no
        // arguments exist.
        shareEnabled = arguments?.getBoolean("EXTRA_KEY_SHARE_ENABLED", shareEnabled) ?: shareEnabled
        viewDataBinding.run {
            titleText.setOnClickListener { dismiss() }
            subtitleText.setOnClickListener {
                // Unlike titleText, this also tells the view model the notice was dismissed before
                // closing.
                viewModel.markDismissed()
                dismiss()
            }
            if (shareEnabled) {
                pageText.visibility = View.VISIBLE
                pageText.setOnClickListener {
                    // The board URL variant depends only on whether the locale's country matches
                    // Korea.
                    val isKorea = IOApp.getLocale().country == CountryRegion.KOREA.country
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                viewModel.getBoardUrl(
                                    isKorea = isKorea
                                )
                            )
                        )
                    )
                }
            } else {
                // INVISIBLE keeps the space in the layout, so other views do not shift when
                // sharing is off.
                pageText.visibility = View.INVISIBLE
            }
        }
    }

    override fun setupNavigation() {

    }

    override fun onResume() {
        super.onResume()
        // dialog?.window is null until the dialog exists, and by onResume it has been created; the
        // width is applied again on every resume.
        dialog?.window?.setLayout(
            Dimens.width,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
