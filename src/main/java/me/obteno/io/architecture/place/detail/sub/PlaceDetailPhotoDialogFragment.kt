/*
 * Shows a place's photos in a list for one place attribute, lets the user switch attributes
 * through a selection dialog, and opens a pager on a tapped photo. newInstance stores the place
 * and attribute as serializable arguments, and onCreate reads them back. setupLayout registers
 * observers on the view model's event streams for content visibility, network state and span
 * count, then calls start with both values. The companion helpers take the fragment as a parameter
 * and handle each event. Leaving through back press or the toolbar back button hands the view
 * model's resultAttrs to callback.
 */
package me.obteno.io.architecture.place.detail.sub

import android.os.Bundle
import android.view.View
import app.workplace.attach.AttachImageAdapter
import app.binding.PlaceDetailPhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingDecoration
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import app.attach.AttachImageParam
import app.resources2.DimenIds
import app.resources2.StringIds
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceDetailPhotoDialogFragment @Inject constructor() :
    Hilt_PlaceDetailPhotoDialogFragment<PlaceDetailPhotoBinding, PlaceDetailPhotoViewModel>(PlaceDetailPhotoViewModel::class.java) {

    /**
     * Lateinit and assigned only in onCreate from the arguments, so setupLayout's call to start
     * throws if the fragment was built without newInstance's keys.
     */
    private lateinit var place: WorkplaceLegacy
    private lateinit var attr: PlaceAttr
    /**
     * Assigned only in setupAdapter, and only when the binding has a view model; onPhotoStatus and
     * onSpanCountChanged read it through the fragment.
     */
    private lateinit var adapter: AttachImageAdapter
    /**
     * Receives the view model's resultAttrs on back press or toolbar back; when null, the result
     * is dropped.
     */
    var callback: ((List<PlaceAttr>) -> Unit)? = null

    private val photoViewModel get() = viewModel as PlaceDetailPhotoViewModel

    override fun getFragmentId(): Int = FragmentIds.PLACE_DETAIL_PHOTO

    override fun onBackPressed(): Boolean {
        // The result is delivered before super handles the back press.
        callback?.invoke(photoViewModel.resultAttrs())
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // These keys must match the ones newInstance writes.
            getSerializable("EXTRA_KEY_PLACE_DATA")?.let { place = it as WorkplaceLegacy }
            getSerializable("EXTRA_KEY_DATA")?.let { attr = it as PlaceAttr }
        }
    }

    override fun setupAdapter() {
        if ((viewDataBinding as PlaceDetailPhotoBinding).viewModel != null) {
            adapter = AttachImageAdapter(photoViewModel, 0)
            with((viewDataBinding as PlaceDetailPhotoBinding).photoList) {
                setAdapter(this@PlaceDetailPhotoDialogFragment.adapter)
                setTopButton((viewDataBinding as PlaceDetailPhotoBinding).iconView)
                // Tapping the list's top button scrolls the app bar back to fully expanded, with
                // animation.
                setTopButtonClickListener { expandAppBar(this@PlaceDetailPhotoDialogFragment) }
                val spacingSize = this@PlaceDetailPhotoDialogFragment.resources.getDimensionPixelSize(R.dimen.itemSpacing)
                addItemDecoration(SpacingDecoration(spacingSize))
            }
        }
    }

    override fun setupLayout() {
        (viewModel as PlaceDetailPhotoViewModel).contentVisible()
            .observe(this, EventObserver { updateContentVisibility(this@PlaceDetailPhotoDialogFragment, it) })

        (viewModel as PlaceDetailPhotoViewModel).networkState()
            .observe(this, EventObserver { onPhotoStatus(this@PlaceDetailPhotoDialogFragment, it) })

        photoViewModel.spanCount()
            .observe(this, EventObserver { onSpanCountChanged(this@PlaceDetailPhotoDialogFragment, it) })

        // Called after the observers above are registered, and it relies on place and attr having
        // been set in onCreate.
        photoViewModel.start(place, attr)
    }

    override fun setupNavigation() {
        photoViewModel.attrPickerEvent().observe(this, EventObserver { showAttrPicker(this@PlaceDetailPhotoDialogFragment, it) })

        photoViewModel.photoPageEvent().observe(this, EventObserver { showPhotoPage(this@PlaceDetailPhotoDialogFragment, it) })
    }

    override fun setupToolbar() {
        with((viewDataBinding as PlaceDetailPhotoBinding).toolbar) {
            setBackClickListener { onNavigationClick(this@PlaceDetailPhotoDialogFragment, it) }
            setTitleRes(R.string.photoTitle)
        }
    }

    /**
     * The helpers here take the fragment explicitly rather than using an instance receiver, so
     * each reads the binding and view model through that parameter.
     */
    companion object Factory {
        fun newInstance(place: WorkplaceLegacy, attr: PlaceAttr): PlaceDetailPhotoDialogFragment {
            val fragment = PlaceDetailPhotoDialogFragment()
            val arg = Bundle()
            arg.putSerializable("EXTRA_KEY_PLACE_DATA", place)
            arg.putSerializable("EXTRA_KEY_DATA", attr)
            fragment.arguments = arg
            return fragment
        }

        private fun expandAppBar(fragment: PlaceDetailPhotoDialogFragment) {
            with(fragment.viewDataBinding as PlaceDetailPhotoBinding) {
                appBar.setExpanded(true, true)
            }
        }

        /**
         * true shows photoList and hides photoContainer, and false does the reverse.
         */
        private fun updateContentVisibility(fragment: PlaceDetailPhotoDialogFragment, isActive: Boolean) {
            if (isActive) {
                with(fragment.viewDataBinding as PlaceDetailPhotoBinding) {
                    photoList.visibility = View.VISIBLE
                    photoContainer.visibility = View.GONE
                }

            } else {
                with(fragment.viewDataBinding as PlaceDetailPhotoBinding) {
                    photoList.visibility = View.GONE
                    photoContainer.visibility = View.VISIBLE
                }
            }
        }

        private fun onPhotoStatus(fragment: PlaceDetailPhotoDialogFragment, networkState: NetworkState) {
            // Every state goes to the adapter first; only SUCCESS and FAILED get extra handling,
            // so any other status just updates the adapter.
            fragment.adapter.setLoadState(networkState)

            if (networkState.status == Status.SUCCESS) {
                (fragment.viewDataBinding as PlaceDetailPhotoBinding).appBar.setExpanded(true, true)

            } else if (networkState.status == Status.FAILED) {
                (fragment.viewDataBinding as PlaceDetailPhotoBinding).photoList.visibility = View.GONE
                (fragment.viewDataBinding as PlaceDetailPhotoBinding).photoContainer.visibility = View.VISIBLE
                // On FAILED the list is swapped for photoContainer as in
                // updateContentVisibility(false), and a load-failed toast is also shown.
                IOToast.makeFromText(fragment.context, fragment.getString(R.string.loadFailed)).show()
            }
        }

        private fun onSpanCountChanged(fragment: PlaceDetailPhotoDialogFragment, spanCount: Int) {
            fragment.adapter.setSpanCount(spanCount)
            // Every item is rebound so existing cells take the new span count, not just newly
            // bound ones.
            fragment.adapter.notifyDataSetChanged()
        }

        private fun showAttrPicker(fragment: PlaceDetailPhotoDialogFragment, attributes: List<PlaceAttr>) {
            val items = ArrayList<ListItem>()
            attributes.forEach {
                // Each row's key is the attribute's ATTR_ID, and onAttrSelected uses it to map the
                // chosen row back to a PlaceAttr.
                items.add(ListItem(it.ATTR_ID, it.ATTR_NAME))
            }

            with(SelectionDialog(fragment.context, { listItem -> onAttrSelected(attributes, fragment, listItem) })) {
                // With no attribute matching the selected one, including when selectedAttr() is
                // null or the list is empty, the index is -1 and no row is preselected.
                setItemsWithSelection(items, attributes.indexOfFirst { it.ATTR_ID == fragment.photoViewModel.selectedAttr()?.ATTR_ID })
                show()
            }
        }

        private fun onAttrSelected(
            attributes: List<PlaceAttr>,
            fragment: PlaceDetailPhotoDialogFragment,
            listItem: ListItem
        ) {
            // With a matching key, the first attribute with that ATTR_ID goes to selectAttr; with
            // no match, nothing happens.
            attributes.find { it.ATTR_ID == listItem.key }?.run {
                fragment.photoViewModel.selectAttr(this)
            }
        }

        private fun showPhotoPage(fragment: PlaceDetailPhotoDialogFragment, param: AttachImageParam) {

            // Passes the index and total count from the tapped image so the pager opens on that
            // photo.
            // The view model fills the page items with the list's AttachImageData.
            @Suppress("UNCHECKED_CAST")
            val items = param.items as ArrayList<AttachImageData>
            // The unchecked cast above fails at runtime if param.items is not an ArrayList.
            val pageDialogFragment = PlacePhotoPageDialogFragment.newInstance(items, param.index, param.totalCount, 0)
            // The pager reports through this callback whether the photo list should be reloaded.
            pageDialogFragment.callback = { shouldReload -> onPhotoPageResult(fragment, shouldReload) }
            AppUtils.showFragmentIfAbsent(fragment.childFragmentManager, pageDialogFragment)
        }

        private fun onPhotoPageResult(fragment: PlaceDetailPhotoDialogFragment, shouldReload: Boolean) {
            if (shouldReload) {
                // The reload flag is set before reload is called, and only when the pager asks for
                // it; a false result leaves the list as it is.
                fragment.photoViewModel.setReloadNeeded(true)
                fragment.photoViewModel.reload()
            }
        }

        private fun onNavigationClick(fragment: PlaceDetailPhotoDialogFragment, view: View) {
            // Delivers the result the same way onBackPressed does, then closes the dialog directly
            // instead of going through the back-press path.
            fragment.callback?.invoke(fragment.photoViewModel.resultAttrs())
            fragment.dismiss()
        }
    }
}
