/*
 * Shows a place's attached files with filter chips, a two-type toolbar search and per-file
 * download or delete actions. The view model drives the screen through observed streams for empty
 * state, adapter load status, filter resets, attribute options, file action requests and download
 * requests, and setupLayout subscribes to its streams before calling fetchData. Filter and search
 * state lives in the PlaceFileFilter singleton: toolbar search, the filter dialog and the chips
 * all write to it and then ask the view model for refreshList or reloadList, and onDestroy calls
 * destroy on it. Handlers sit in the companion object and take the fragment as an explicit
 * argument.
 */
package me.obteno.io.architecture.place.file

import android.text.Html
import android.view.View
import app.input.ViewAnimUtils
import adapter.AttachFileAdapter
import app.binding.PlaceFileBinding
import decoration.SpacingDecoration
import app.ui.dialog.SelectionDialog
import app.download.DownloadUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import filter.ui.FilterFragment
import filter.ui.LabelView
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.file.filter.PlaceFileFilter
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.custom.view.IOSubToolBarV2View.StaffItem
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.util.FuncSet
import search.SearchTypeCallback
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlaceFileFragment : Hilt_PlaceFileFragment<PlaceFileBinding, PlaceFileViewModel>(
    PlaceFileViewModel::class.java
) {
    /**
     * Set only in setupAdapter, and only when the binding has a view model; onAdapterStatusChanged
     * reads it, so setupAdapter must have run before any adapter status event arrives.
     */
    lateinit var adapter: AttachFileAdapter

    override fun getFragmentId() = FragmentIds.placeFile

    /**
     * A non-empty filteredSummary shows the chip row, animating only if it is not already visible,
     * and rebuilds one LabelView per summary; a null or empty list hides the row. The toolbar's
     * center badge follows isFiltered in both cases.
     */
    private fun updateFilterUi() {
        val summaryList: List<FilterSummary>? = PlaceFileFilter.getInstance().filteredSummary
        if (summaryList?.isNotEmpty() == true) {
            if (viewDataBinding.layoutAddition.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.layoutAddition)
            }
            // Clearing first keeps repeated calls from stacking duplicate chips.
            viewDataBinding.linearLayout.removeAllViews()
            for (summary in summaryList) {
                LabelView(context, summary.getTitle()).also { v ->
                    v.tag = summary.getId()
                    v.setOnClickListener { onFilterChipClick(this, it) }
                }.also { viewDataBinding.linearLayout.addView(it) }
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding.layoutAddition)
        }
        viewDataBinding.toolbar.setCenterNewVisibility(PlaceFileFilter.getInstance().isFiltered())
    }

    override fun onDestroy() {
        // The singleton's state would otherwise outlive this screen, so destroy is called on it
        // before the base teardown.
        PlaceFileFilter.getInstance().destroy()
        super.onDestroy()
    }

    // setup
    override fun setupAdapter() {
        // Inside run, this is the view model, handed to the adapter; the click lambda needs
        // this@PlaceFileFragment to reach the fragment.
        viewDataBinding.viewModel?.run {
            adapter = AttachFileAdapter(this).also { viewDataBinding.xRecyclerView.adapter = it }
            // imageView doubles as the scroll-to-top button, which is why updateEmptyState hides
            // it when the value is true.
            viewDataBinding.xRecyclerView.setTopButton(viewDataBinding.imageView)
            viewDataBinding.xRecyclerView.setTopButtonClickListener { onTopButtonClick(this@PlaceFileFragment, it) }
            val padding = resources.getDimensionPixelSize(R.dimen.itemSpacing)
            viewDataBinding.xRecyclerView.addItemDecoration(SpacingDecoration(padding))
        }
    }

    override fun setupLayout() {
        // Each observer force-unwraps its value with !!, so these streams must not emit null; they
        // use the fragment itself, not viewLifecycleOwner, as lifecycle owner.
        viewModel.emptyState().observe(this, EventObserver { value: Boolean? ->
            updateEmptyState(
                this, value!!
            )
        })
        viewModel.adapterStatus()
            .observe(this, EventObserver { value: NetworkState? ->
                onAdapterStatusChanged(
                    this, value!!
                )
            })
        viewModel.filterRefreshed()
            .observe(this, EventObserver { value: Unit? ->
                onFilterRefreshed(
                    this, value!!
                )
            })
        // The first load is requested only after all three observers are registered.
        viewModel.fetchData()
    }

    override fun setupNavigation() {
        viewModel.attrOptions()
            .observe(this, EventObserver { value: List<PlaceAttr>? ->
                showAttrPicker(this, value!!)
            })
        viewModel.fileActionRequests()
            .observe(this, EventObserver { value: AttachFileData? ->
                showFileActions(this, value!!)
            })
        // Unlike the two streams above, downloads are observed directly rather than through
        // EventObserver, and bound to viewLifecycleOwner.
        viewModel.downloadRequests()
            .observe(viewLifecycleOwner) { value: AttachFileData -> downloadFile(this, value) }
    }

    /**
     * Title tap shows the info dialog, back finishes the activity, the center button opens the
     * filter dialog and the right button reveals the search box.
     */
    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleDrawableEnd(R.drawable.titleInfoIcon)
        viewDataBinding.toolbar.setTitleClickListener { showInfo(this, it) }
        viewDataBinding.toolbar.setBackClickListener { onBackClicked(this, it) }
        viewDataBinding.toolbar.setCenterClickListener { showFilterDialog(this, it) }
        viewDataBinding.toolbar.setRightClickListener { showSearch(this, it) }
        viewDataBinding.toolbar.applyDefaultStyle()
        // The ids 1 and 2 tell apart the two search types offered in the toolbar.
        val staffList: List<IOSubToolBarV2View.StaffItem> = listOf(
            StaffItem(
                1,
                R.drawable.firstSearchTypeIcon,
                getString(R.string.firstSearchTypeName),
                getString(R.string.firstSearchTypeHint)
            ),
            StaffItem(
                2,
                R.drawable.secondSearchTypeIcon,
                getString(R.string.secondSearchTypeName),
                getString(R.string.secondSearchTypeHint)
            )
        )
        viewDataBinding.toolbar.setStaffList(staffList)
        viewDataBinding.toolbar.setSearchTypeCallBack(object : SearchTypeCallback {
            // Closing search resets type to -1 and text to null, which updateEmptyState treats as
            // no search, then refreshes the list.
            override fun onSearchClosed() {
                viewDataBinding.toolbar.setSearchVisibility(false)
                PlaceFileFilter.getInstance().setSearchType(-1)
                PlaceFileFilter.getInstance().setSearch(null)
                viewModel.refreshList()
            }

            override fun onSearch(type: Int, key: String?) {
                PlaceFileFilter.getInstance().setSearchType(type)
                // Surrounding spaces are dropped, so "  abc " is stored as "abc"; a blank key
                // becomes "", which updateEmptyState treats like no search, and null stays null.
                PlaceFileFilter.getInstance().setSearch(key?.trim())
                viewModel.refreshList()
            }
        })
    }

    companion object {
        // functions
        private fun onFilterChipClick(fragment: PlaceFileFragment, v: View) {
            fragment.viewDataBinding.linearLayout.removeView(v)
            if (fragment.viewDataBinding.linearLayout.childCount == 0) {
                fragment.viewDataBinding.layoutAddition.visibility = View.GONE
            }
            PlaceFileFilter.getInstance().refresh(v.tag as Int)
            fragment.viewDataBinding.toolbar.setCenterNewVisibility(PlaceFileFilter.getInstance().isFiltered())
            fragment.viewModel.reloadList()
        }

        private fun onTopButtonClick(fragment: PlaceFileFragment, v: View) {
            fragment.viewDataBinding.appBar.setExpanded(true, true)
        }

        /**
         * A true value shows frameLayout and hides scrollView and the top button; a false value
         * shows scrollView with a placeholder. The placeholder is the no-result one whenever a
         * filter is active or a non-empty search is set, and the plain empty one otherwise: no
         * filter and search "abc" gives no-result, no filter and search null or "" gives empty.
         */
        private fun updateEmptyState(fragment: PlaceFileFragment, empty: Boolean) {
            if (empty) {
                fragment.viewDataBinding.imageView.visibility = View.GONE
                fragment.viewDataBinding.frameLayout.visibility = View.VISIBLE
                fragment.viewDataBinding.scrollView.visibility = View.GONE
            } else {
                fragment.viewDataBinding.frameLayout.visibility = View.GONE
                fragment.viewDataBinding.scrollView.visibility = View.VISIBLE
                if (!PlaceFileFilter.getInstance().isFiltered()) {
                    // The != false test is true both when search is null and when it is "".
                    if (PlaceFileFilter.getInstance().search?.isEmpty() != false) {
                        fragment.viewDataBinding.thirdImage.setImageResource(R.drawable.emptyImage)
                        fragment.viewDataBinding.topTitleText.text = fragment.getString(R.string.emptyText)
                    } else {
                        fragment.viewDataBinding.thirdImage.setImageResource(R.drawable.noResultImage)
                        fragment.viewDataBinding.topTitleText.text = fragment.getString(R.string.noResultText)
                    }
                } else {
                    fragment.viewDataBinding.thirdImage.setImageResource(R.drawable.noResultImage)
                    fragment.viewDataBinding.topTitleText.text = fragment.getString(R.string.noResultText)
                }
            }
        }

        /**
         * Every state is passed to the adapter; SUCCESS also expands the app bar and shows
         * frameLayout, FAILED shows scrollView, and any other status leaves visibility as it is.
         */
        private fun onAdapterStatusChanged(fragment: PlaceFileFragment, networkState: NetworkState) {
            fragment.adapter.setLoadState(networkState)
            if (networkState.status === Status.SUCCESS) {
                fragment.viewDataBinding.appBar.setExpanded(true, true)
                fragment.viewDataBinding.frameLayout.visibility = View.VISIBLE
                fragment.viewDataBinding.scrollView.visibility = View.GONE
            } else if (networkState.status === Status.FAILED) {
                fragment.viewDataBinding.frameLayout.visibility = View.GONE
                fragment.viewDataBinding.scrollView.visibility = View.VISIBLE
            }
        }

        /**
         * Calling refresh with no id clears all filter entries; the chips stay in linearLayout but
         * hidden until updateFilterUi clears and rebuilds them on its next call.
         */
        private fun onFilterRefreshed(fragment: PlaceFileFragment, filterRefreshedEvent: Unit) {
            fragment.viewDataBinding.layoutAddition.visibility = View.GONE
            PlaceFileFilter.getInstance().refresh()
            fragment.viewDataBinding.toolbar.setCenterNewVisibility(false)
            fragment.viewModel.reloadList()
        }

        /**
         * Items pair ATTR_ID with ATTR_NAME, and the preselected index is found by ATTR_ID: with
         * option ids [A, B, C] and B selected it is 1; with no selection, or a selected id missing
         * from options so that first throws, it is -1.
         */
        private fun showAttrPicker(fragment: PlaceFileFragment, options: List<PlaceAttr>) {
            val optionList = ArrayList<SelectionDialog.ListItem>()
            for (option in options) {
                optionList.add(SelectionDialog.ListItem(option.ATTR_ID, option.ATTR_NAME))
            }
            val dialog = SelectionDialog(fragment.context) {
                onAttrPicked(options, fragment, it)
            }
            // -1 means nothing is preselected
            val preselectedIndex: Int = if (fragment.viewModel.selectedAttr() == null) -1 else try {
                val preselectedAttr = options.first(
                    predicate = {
                        it.ATTR_ID == fragment.viewModel.selectedAttr()?.ATTR_ID
                    }
                )
                // indexOf returns the position of the first element equal to the one just found.
                options.indexOf(preselectedAttr)
            } catch (ignored: NoSuchElementException) {
                -1
            }
            dialog.setItemsWithSelection(optionList, preselectedIndex)
            dialog.show()
        }

        private fun onAttrPicked(
            options: List<PlaceAttr>, fragment: PlaceFileFragment, option: SelectionDialog.ListItem
        ) {
            // The picked item's key is mapped back to its PlaceAttr by ATTR_ID; a key with no
            // match selects nothing.
            val attr: PlaceAttr? = options.firstOrNull { it.ATTR_ID == option.key }
            if (attr != null) {
                fragment.viewModel.selectAttr(attr)
            }
        }

        /**
         * Download is offered only when FuncSet.useSecureDocument() is false, and delete only when
         * AppUtils.isStringOne accepts IS_MANAGED; if neither holds, the dialog opens with no
         * items. The ids 0 and 1 set here are the ones onFileActionSelected matches on.
         */
        private fun showFileActions(fragment: PlaceFileFragment, file: AttachFileData) {
            val options = java.util.ArrayList<SelectionDialog.ListItem>()
            if (!FuncSet.useSecureDocument()) {
                options.add(SelectionDialog.ListItem(0, fragment.getString(R.string.downloadOption)))
            }
            if (AppUtils.isStringOne(file.IS_MANAGED)) {
                options.add(SelectionDialog.ListItem(1, fragment.getString(R.string.deleteOption)))
            }
            val dialog =
                SelectionDialog(fragment.context) {
                    onFileActionSelected(
                        fragment, file, it
                    )
                }
            dialog.setItems(options)
            dialog.show()
        }

        private fun onFileActionSelected(
            fragment: PlaceFileFragment, file: AttachFileData, option: SelectionDialog.ListItem
        ) {
            // 0: download, 1: delete after confirmation
            when (option.id) {
                // Download starts immediately from the file's name and address, with no
                // confirmation.
                0 -> DownloadUtils.getInstance().download(
                    fragment.context, file.ATTACH_FILE_NAME, file.ATTACH_FILE
                )
                1 -> ConfirmDialog(fragment.context, fragment.getString(R.string.deleteConfirmMessage)
                ) { deleteFile(fragment, file) }.show()

                else -> Unit
            }
        }

        private fun deleteFile(fragment: PlaceFileFragment, file: AttachFileData) {
            // Deletion is handed to the view model; this screen does not touch the list directly.
            fragment.viewModel.deleteFile(file)
        }

        /**
         * Performs the same download call as dialog option 0, but is triggered by the
         * downloadRequests stream.
         */
        private fun downloadFile(fragment: PlaceFileFragment, file: AttachFileData) {
            DownloadUtils.getInstance().download(
                fragment.context, file.ATTACH_FILE_NAME, file.ATTACH_FILE
            )
        }

        private fun showInfo(fragment: PlaceFileFragment, v: View) {
            // The info message string is parsed as HTML before being shown as the dialog's sub
            // text.
            InfoDialog(
                fragment.requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT
            ).setMessageAndSub(
                fragment.getString(R.string.infoTitle),
                Html.fromHtml(fragment.getString(R.string.infoMessage)),
                -1
            ).show()
        }

        private fun onBackClicked(fragment: PlaceFileFragment, v: View) {
            // Back finishes the whole host activity rather than popping a fragment.
            fragment.baseActivity.finish()
        }

        private fun showFilterDialog(fragment: PlaceFileFragment, v: View) {
            // If fragmentManager is null the filter dialog is not shown. The dialog gets the same
            // PlaceFileFilter singleton, so its edits land in the state that updateFilterUi reads.
            fragment.fragmentManager?.run {
                val dialog: FilterFragment = FilterFragment.newInstance(null)
                dialog.setFilterGroup(PlaceFileFilter.getInstance())
                dialog.setListener {
                    onFilterDialogDismissed(
                        fragment, it
                    )
                }
                AppUtils.showDialogIfAbsent(this, dialog)
            }
        }

        private fun onFilterDialogDismissed(fragment: PlaceFileFragment, cancelled: Boolean) {
            // A cancelled dialog leaves chips and list as they were; otherwise the chips are
            // rebuilt before the list is refreshed.
            if (!cancelled) {
                fragment.updateFilterUi()
                fragment.viewModel.refreshList()
            }
        }

        private fun showSearch(fragment: PlaceFileFragment, v: View) {
            // Only reveals the search box; the actual search runs through the SearchTypeCallback
            // set in setupToolbar.
            fragment.viewDataBinding.toolbar.setSearchVisibility(true)
        }
    }
}
