/*
 * Shows a searchable drop-down list for a report block as a dialog and reports the chosen entry
 * back to the caller. newInstance puts the block into the arguments and keeps the result listener
 * on the instance. setupLayout later reads the block back and hands it to the view model. The view
 * model drives the screen through observed events: the load state switches between the list and a
 * footer, a refresh hides the keyboard and the footer, and a selected action goes to the listener
 * before the dialog closes.
 */
package me.obteno.io.architecture.legoreport.detail.dialog

import dropdown.DropDownAdapter
import android.os.Bundle
import android.view.View
import app.binding.DropDownBinding
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LGRDropDownDialogFragment @Inject constructor() :
    Hilt_LGRDropDownDialogFragment<DropDownBinding, LGRDropDownViewModel>(LGRDropDownViewModel::class.java) {

    /**
     * Built in setupAdapter around the view model. onStatusChanged reads it to pass on each load
     * state.
     */
    private lateinit var adapter: DropDownAdapter
    /**
     * Set only by newInstance. When it is null, a selection just closes the dialog.
     */
    private var listener: ResultListener? = null

    /**
     * Casts the base viewModel to the concrete type so that bindReportBlock and the dialog's own
     * event streams can be used.
     */
    val dropDownViewModel: LGRDropDownViewModel
        get() {
            return viewModel as LGRDropDownViewModel
        }

    /**
     * The status bar colour is assigned before super.onCreate, so it is already set while that
     * call runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentId(): Int {
        return FragmentIds.lgrDropDownDialog
    }

    override fun setupToolbar() {

    }

    /**
     * The adapter is built only when the fragment has a context, and it receives the view model
     * directly.
     */
    override fun setupAdapter() {
        context?.let {
            adapter = DropDownAdapter(dropDownViewModel)
            viewDataBinding.list.adapter = adapter
        }
    }

    override fun setupLayout() {
        // The toolbar's action text is turned into a close button labelled closeLabel.
        viewDataBinding.root.findViewById<IOTextView>(ViewIds.toolbarActionText).apply {
            setText(R.string.closeLabel)
            setOnClickListener { onCloseClicked(this@LGRDropDownDialogFragment, it) }
        }
        // All observers use this fragment as the lifecycle owner, so they stop delivering once it
        // is destroyed. EventObserver wraps each handler.
        // The base view model's channels: the second says the list came back empty, the first
        // carries the load state; a refresh (a search) hides the keyboard and the error view.
        viewModel.second.observe(this, EventObserver { showProgress(this@LGRDropDownDialogFragment, it) })
        viewModel.first.observe(this, EventObserver { onStatusChanged(this@LGRDropDownDialogFragment, it) })
        dropDownViewModel.refreshEventLive.observe(this, EventObserver {
            onCopyClicked(this@LGRDropDownDialogFragment, Unit)
            hideErrorView(this@LGRDropDownDialogFragment, Unit)
        })

        // The block is read back under the key that newInstance wrote. With no arguments or no
        // block, bindReportBlock is not called.
        arguments?.let {
            (it.getSerializable("EXTRA_KEY_DATA") as LegoReportBlock?)?.let { data ->
                dropDownViewModel.bindReportBlock(data)
            }
        }
    }

    override fun setupNavigation() {
        // Only non-null selections reach onItemSelected.
        dropDownViewModel.actionsLive.observe(this, EventObserver {
            it?.let { item -> onItemSelected(this@LGRDropDownDialogFragment, item) }
        })
    }

    companion object {
        private fun onCloseClicked(fragment: LGRDropDownDialogFragment, view: View) {

            fragment.dismiss()
        }

        /**
         * true shows the list and hides the footer; false does the reverse.
         */
        private fun showProgress(fragment: LGRDropDownDialogFragment, requestMore: Boolean) {
            if (requestMore) {
                fragment.viewDataBinding.list.visibility = View.VISIBLE
                fragment.viewDataBinding.footer.visibility = View.GONE
            } else {
                fragment.viewDataBinding.list.visibility = View.GONE
                fragment.viewDataBinding.footer.visibility = View.VISIBLE
            }
        }

        /**
         * Every state goes to the adapter first. FAILED swaps the list for the footer, and any
         * other status brings the list back.
         */
        private fun onStatusChanged(fragment: LGRDropDownDialogFragment, networkState: NetworkState) {
            fragment.adapter.setLoadState(networkState)

            if (networkState.status == Status.FAILED) {
                fragment.viewDataBinding.list.visibility = View.GONE
                fragment.viewDataBinding.footer.visibility = View.VISIBLE
            } else {
                fragment.viewDataBinding.list.visibility = View.VISIBLE
                fragment.viewDataBinding.footer.visibility = View.GONE
            }
        }

        private fun onCopyClicked(fragment: LGRDropDownDialogFragment, value: Unit) {
            AppUtils.hideKeyboard(fragment.context, fragment.viewDataBinding.searchInput)
        }

        private fun hideErrorView(fragment: LGRDropDownDialogFragment, value: Unit) {
            fragment.viewDataBinding.footer.visibility = View.GONE
        }

        /**
         * The listener, when present, gets the value before the dialog is dismissed. The dialog
         * closes even when there is no listener.
         */
        private fun onItemSelected(fragment: LGRDropDownDialogFragment, value: Any) {
            val g: ResultListener? = fragment.listener

            g?.onResult(value)

            fragment.dismiss()
        }

        /**
         * The block goes into the arguments as a Serializable under EXTRA_KEY_DATA, the same key
         * setupLayout reads. The listener is set directly on the instance, not placed in the
         * bundle.
         */
        fun newInstance(
            reportBlock: LegoReportBlock,
            listener: ResultListener?
        ): LGRDropDownDialogFragment {

            val fragment = LGRDropDownDialogFragment()

            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", reportBlock)

            fragment.arguments = bundle
            fragment.listener = listener

            return fragment
        }

    }

}
