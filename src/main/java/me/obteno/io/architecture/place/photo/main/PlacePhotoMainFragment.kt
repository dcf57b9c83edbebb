/*
 * Shows a paged grid of place photos for the current account, with the process-wide
 * PlacePhotoFilter instance holding the filter and search choices. The toolbar search, the filter
 * dialog, the filter chips and the photo page dialog each update that shared instance or react to
 * it, then ask PlacePhotoMainViewModel to reload or refresh. The view model replies through
 * one-shot events observed in setupLayout and setupNavigation, which switch between the list, the
 * empty panel and the selection dialogs. The adapter is lateinit and set only in setupAdapter, so
 * photo and span-count events that arrive before it is set would throw
 * UninitializedPropertyAccessException.
 */
package me.obteno.io.architecture.place.photo.main

import decoration.SpacingDecoration
import android.text.Html
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.attach.AttachImageParam
import app.input.ViewAnimUtils
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import resources.R
import app.workplace.attach.AttachImageAdapter
import filter.ui.FilterFragment
import filter.ui.LabelView
import app.binding.PlacePhotoMainBinding
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.photo.filter.PlacePhotoFilter
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.workplace.AttachImageData
import search.SearchTypeCallback

@AndroidEntryPoint(KotlinBaseFragment::class)
class PlacePhotoMainFragment : Hilt_PlacePhotoMainFragment<PlacePhotoMainBinding, PlacePhotoMainViewModel>(
    PlacePhotoMainViewModel::class.java) {

    /**
     * Assigned in setupAdapter only when the binding already has a view model; onPhotosLoaded and
     * refreshItem use it without checking.
     */
    internal lateinit var adapter: AttachImageAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.PLACE_PHOTO_MAIN
    }

    override fun onDestroy() {
        // The filter is reached through getInstance() rather than owned by this fragment, so it is
        // destroyed here in onDestroy, before super, and not in a view callback; filter state
        // therefore outlives view recreation but not the fragment.
        PlacePhotoFilter.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * All observe-able in setupLayout() instead of here
     */
    override fun setupAdapter() {
        val viewModel = viewDataBinding.viewModel
        if(viewModel != null) {
            adapter = AttachImageAdapter(viewModel, 1)
            viewDataBinding.recyclerView.setAdapter(adapter)
            // backImage doubles as the list's scroll-to-top button, and its click also expands the
            // app bar through onScrollTopClick.
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.backImage)
            viewDataBinding.recyclerView.setTopButtonClickListener(this::onScrollTopClick)
            val pad = resources.getDimensionPixelSize(R.dimen.spacing_small)
            viewDataBinding.recyclerView.addItemDecoration(SpacingDecoration(pad))
        }
    }

    override fun setupLayout() {
        // Every observer is wrapped in EventObserver, so each emitted value reaches these handlers
        // at most once.
        viewModel.getEmptyState().observe(this, EventObserver { updateEmptyState(it) })
        viewModel.getPhotos().observe(this, EventObserver { onPhotosLoaded(it) })
        viewModel.filterReset.observe(this, EventObserver { onFilterReset(it) })
        viewModel.getRefreshItem().observe(this, EventObserver { refreshItem(it) })
        // The first load is seeded with the place attribute stored on Account.
        viewModel.loadPhotoAttr(Account.getPlaceAttr())
    }

    override fun setupNavigation() {
        // Navigation events open dialogs: a list of place attributes, or the full-size page for a
        // tapped photo.
        viewModel.getPlaceAttr().observe(this, EventObserver { showAttrDialog(it) })
        viewModel.getPhotoPage().observe(this, EventObserver { showPhotoPage(it) })
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.getTitle()
            .setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.ic_file_info, 0
            )
        viewDataBinding.toolBar.setTitleClickListener(this::showInfoDialog)
        viewDataBinding.toolBar.setBackClickListener(this::onBackClick)
        viewDataBinding.toolBar.setCenterClickListener(this::showFilterDialog)
        viewDataBinding.toolBar.setRightClickListener(this::showSearch)
        viewDataBinding.toolBar.applyDefaultStyle()
        //search
        val staffItems: MutableList<IOSubToolBarV2View.StaffItem> = ArrayList()
        staffItems.add(IOSubToolBarV2View.StaffItem(
            1,
            R.mipmap.ic_search_person, getString(R.string.by_user_title), getString(R.string.by_user_contenr)))
        staffItems.add(IOSubToolBarV2View.StaffItem(
            2,
            R.mipmap.ic_search_tag, getString(R.string.by_tag_title), getString(R.string.by_tag_content)))
        viewDataBinding.toolBar.setStaffList(staffItems)
        // Both branches change the shared filter before calling reload, so the reload reads the
        // new search state.
        viewDataBinding.toolBar.setSearchTypeCallBack(object :SearchTypeCallback{
            override fun onSearchClosed() {
                viewDataBinding.toolBar.setSearchVisibility(false)
                // Closing the search clears it to type -1 and a null text, which updateEmptyState
                // treats as having no search.
                PlacePhotoFilter.getInstance().setSearchType(-1)
                PlacePhotoFilter.getInstance().setSearch(null)
                viewModel.reload()
            }

            override fun onSearch(tag: Int, search: String?) {
                PlacePhotoFilter.getInstance().setSearchType(tag)
                // Blank input is trimmed, so "  " is stored as an empty string, which
                // isNullOrEmpty also counts as no search.
                PlacePhotoFilter.getInstance().setSearch(search?.trim())
                viewModel.reload()
            }

        })
    }

    private fun onScrollTopClick(view: View) {
        viewDataBinding.appBarLayout.setExpanded(true, true)
    }

    /**
     * show = true reveals the list container and hides the empty panel; false reveals the empty
     * panel and picks its message.
     */
    private fun updateEmptyState(show: Boolean) {
        if (show) {
            viewDataBinding.backImage.visibility = View.GONE
            viewDataBinding.frameLayout.visibility = View.VISIBLE
            viewDataBinding.scrollView.visibility = View.GONE
        } else {
            viewDataBinding.frameLayout.visibility = View.GONE
            viewDataBinding.scrollView.visibility = View.VISIBLE
            // With no filter and no search the plain empty picture and text are used; any active
            // filter or non-empty search uses the search-empty picture and text instead.
            if(!PlacePhotoFilter.getInstance().isFiltered()){
                val search = PlacePhotoFilter.getInstance().getSearch()
                if(search.isNullOrEmpty()){
                    viewDataBinding.imageTwo.setImageResource(R.mipmap.reservation_img_empty)
                    viewDataBinding.countText.text = getString(R.string.not_photo_tips)
                } else {
                    viewDataBinding.imageTwo.setImageResource(R.mipmap.topic_search_empty_sf)
                    viewDataBinding.countText.text = getString(R.string.not_photo_search_tips)
                }
            } else {
                viewDataBinding.imageTwo.setImageResource(R.mipmap.topic_search_empty_sf)
                viewDataBinding.countText.text = getString(R.string.not_photo_search_tips)
            }
        }
    }

    private fun onPhotosLoaded(state: NetworkState) {
        // The adapter sees every state, including loading; the views below change only on SUCCESS
        // or FAILED.
        adapter.setLoadState(state)
        if(state.status == Status.SUCCESS) {
            viewDataBinding.appBarLayout.setExpanded(true, true)
            viewDataBinding.frameLayout.visibility = View.VISIBLE
            viewDataBinding.scrollView.visibility = View.GONE
        } else if(state.status == Status.FAILED) {
            viewDataBinding.frameLayout.visibility = View.GONE
            viewDataBinding.scrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the filter dialog path, a reset calls refreshList, not reload, after clearing the
     * chips row and the toolbar's new-filter mark.
     */
    private fun onFilterReset(it: Unit) {
        viewDataBinding.horizontalScroll.visibility = View.GONE
        PlacePhotoFilter.getInstance().refresh()
        viewDataBinding.toolBar.setCenterNewVisibility(false)
        viewModel.refreshList()
    }

    private fun refreshItem(spanCount: Int) {
        // A span-count change re-binds every item because the item layout depends on the span
        // count.
        adapter.setSpanCount(spanCount)
        adapter.notifyDataSetChanged()
    }

    private fun showAttrDialog(attrs: List<PlaceAttr>) {
        val items: MutableList<SelectionDialog.ListItem> = ArrayList()
        for (attr in attrs) {
            items.add(SelectionDialog.ListItem(attr.ATTR_ID, attr.ATTR_NAME))
        }

        val dialog = SelectionDialog(context) { c -> selectAttr(attrs, c) }
        val defaultAttr = viewModel.currentAttr()
        // The preselected row is the index of the current attribute in attrs, or -1 when none is
        // set or none matches; for ids [3, 5, 7] and a current id of 5 it is 1.
        val selected = if(defaultAttr == null) -1 else {
            try {
                // first throws NoSuchElementException when nothing matches, which the catch turns
                // into -1.
                val match = attrs.first{ it.ATTR_ID == viewModel.currentAttr()?.ATTR_ID }
                attrs.indexOf(match)
            } catch (e: NoSuchElementException){
                -1
            }
        }
        dialog.setItemsWithSelection(items, selected)
        dialog.show()
    }

    private fun selectAttr(attrs: List<PlaceAttr>, c: SelectionDialog.ListItem) {
        // The chosen item is mapped back by key; an unknown key leaves the attribute unchanged.
        val attr = attrs.firstOrNull{ it.ATTR_ID == c.key }
        if(attr != null){
            viewModel.changeAttr(attr)
        }
    }

    private fun showPhotoPage(param: AttachImageParam) {
        // Only AttachImageData items are passed to the page dialog.
        val photosDialog = PlacePhotoPageDialogFragment.newInstance(ArrayList(param.items.filterIsInstance<AttachImageData>()), param.index, param.totalCount, 1, true)
        // The page reports true when it changed the filter, which triggers a full reload.
        photosDialog.setCallback{ this.onPhotoFilterChanged(it as Boolean) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, photosDialog)
    }

    // Click Listeners

    private fun onPhotoFilterChanged(filterChanged: Boolean){
        if(filterChanged){
            viewModel.reload()
        }
    }

    private fun showFilterDialog(view: View) {
        // Uses the fragment's own fragmentManager, which is null when detached, in which case no
        // dialog opens; the photo page uses childFragmentManager instead.
        val fm = fragmentManager
        if(fm != null) {
            val filterDialog = FilterFragment.newInstance(null)
            filterDialog.setFilterGroup(PlacePhotoFilter.getInstance())
            filterDialog.setListener{  this.onFilterDialogResult(it as Boolean)}
            AppUtils.showDialogIfAbsent(fm, filterDialog)
        }
    }

    private fun onFilterDialogResult(isCancel: Boolean) {
        // A cancelled dialog changes nothing; otherwise the chips are rebuilt from the filter
        // before reloading.
        if (!isCancel) {
            updateFilterUi()
            viewModel.reload()
        }
    }

    private fun onBackClick(view: View) {
        baseActivity.finish()
    }

    private fun showInfoDialog(view: View) {
        val dialog = InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
        dialog
            .setMessageAndSub(getString(R.string.photo_info_title), Html.fromHtml(getString(R.string.photo_typed_tips)), -1)
            .show()
    }

    private fun showSearch(view: View) {
        viewDataBinding.toolBar.setSearchVisibility(true)
    }

    private fun updateFilterUi() {
        // One removable chip per summary entry is added; a null or empty summary hides the row.
        val filterSummary = PlacePhotoFilter.getInstance().getFilteredSummary()
        if (filterSummary != null && filterSummary.isNotEmpty()) {
            // The row is animated in only when it is not already visible, but its chips are always
            // rebuilt from scratch.
            if (viewDataBinding.horizontalScroll.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.horizontalScroll)
            }
            viewDataBinding.photoContainer.removeAllViews()
            for (summary in filterSummary) {
                val view = LabelView(context, summary.title)
                view.tag = summary.id
                view.setOnClickListener { this.onFilterRemoveClick(it) }
                viewDataBinding.photoContainer.addView(view)
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding.horizontalScroll)
        }
        // The toolbar's new-filter mark follows isFiltered, not whether chips are shown.
        viewDataBinding.toolBar.setCenterNewVisibility(PlacePhotoFilter.getInstance().isFiltered())
    }

    private fun onFilterRemoveClick(view: View) {
        // The chip is removed at once, and the row hides when the last chip goes, before the
        // filter itself is updated.
        viewDataBinding.photoContainer.removeView(view)
        if(viewDataBinding.photoContainer.childCount == 0) {
            viewDataBinding.horizontalScroll.visibility = View.GONE
        }
        // The tag was set to summary.id in updateFilterUi. This cast relies on those keys being
        // Int, and throws ClassCastException otherwise.
        val key = view.tag as Int
        // Only the filter entry keyed by this chip's id is cleared, then the list is refreshed
        // rather than reloaded.
        PlacePhotoFilter.getInstance().refresh(key)
        viewDataBinding.toolBar.setCenterNewVisibility(PlacePhotoFilter.getInstance().isFiltered())
        viewModel.refreshList()
    }
}
