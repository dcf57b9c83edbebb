/*
 * Pages through a list of attached photos in a dialog that has no title bar. The arguments carry
 * the list, the start position, type, mode and a count string. onCreate reads them and setupLayout
 * passes them to PlacePhotoPageViewModel.applyPhotoPage, so the view model's photos list is what
 * the ViewPager shows. The toolbar menu forwards user choices to the view model, and
 * setupNavigation observes the events it sends back (finish, delete, preview, toast). When the
 * dialog closes by back or finish, the callback receives pageViewModel.changed. A ToolbarAutoHider
 * slides the toolbar and container away, and they reappear when the page changes or the image is
 * tapped.
 */
package me.obteno.io.architecture.place.photo.page

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlacePhotoPageBinding
import app.ui.dialog.SelectionDialog
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.IORestClient
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.workplace.AttachImageData
import app.resources2.StringIds
import ui.R
import app.text.AppUtils
import app.text.ToolbarAutoHider
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlacePhotoPageDialogFragment @Inject constructor() : Hilt_PlacePhotoPageDialogFragment<PlacePhotoPageBinding, PlacePhotoPageViewModel>(PlacePhotoPageViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.PLACE_PHOTO_PAGE

    private val pageViewModel: PlacePhotoPageViewModel get() = viewModel as PlacePhotoPageViewModel
    /**
     * Start page. Bundle.getInt gives 0 when the key is absent.
     */
    private var position = 0
    private var type = 0
    /**
     * Stays empty unless a count string was passed, because newInstance leaves the key out when
     * the count is null.
     */
    private var dataCount = ""
    /**
     * Must be assigned from the arguments before setupLayout reads it. newInstance always puts the
     * list.
     */
    private lateinit var items: ArrayList<AttachImageData>
    private lateinit var adapter: PhotoPagerAdapter
    private lateinit var hideViewManager: ToolbarAutoHider
    private var mode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStatusBarColor = IOApp.themeColor10
        arguments?.let {
            position = it.getInt("EXTRA_KEY_POSITION")
        }
        arguments?.let {
            type = it.getInt("EXTRA_KEY_TYPE")
        }
        arguments?.let {
            mode = it.getBoolean("EXTRA_KEY_MODE")
        }
        arguments?.let {
            dataCount = it.getString("EXTRA_KEY_DATA_COUNT") ?: return@let
        }
        arguments?.let {
            items = (it.getSerializable("EXTRA_KEY_DATA_LIST") ?: return@let) as ArrayList<AttachImageData>
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val window: Window? = dialog.window
        // requestFeature only works before content is added, so it is called on the fresh dialog
        // here.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onBackPressed(): Boolean {
        // Reports whether anything changed before the base class handles back.
        callback?.invoke(pageViewModel.changed)
        return super.onBackPressed()
    }

    /**
     * JvmName renames the generated setter so it does not share a JVM signature with the explicit
     * setCallback method below.
     */
    @set:JvmName("assignCallback")
    var callback: ((Boolean) -> Unit)? = null

    override fun setupToolbar() {
        (viewDataBinding as PlacePhotoPageBinding).toolbar.apply {
            setOnBackClickListener { this@PlacePhotoPageDialogFragment.onBackClick(it) }

            setRightClickListener { this@PlacePhotoPageDialogFragment.showMoreMenu(it) }
        }
    }

    override fun setupAdapter() {
        adapter = PhotoPagerAdapter()
        (viewDataBinding as PlacePhotoPageBinding).pager.adapter = adapter
    }

    override fun setupNavigation() {
        pageViewModel.finishEventLive.observe(this, EventObserver{
            callback?.invoke(pageViewModel.changed)
            dismiss()
        })

        pageViewModel.itemDeletedEventLive.observe(this, EventObserver{
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so a
            // deleted photo's page disappears.
            adapter.notifyDataSetChanged()
        })

        pageViewModel.previewEventLive.observe(this, EventObserver<AttachImageData> {
            // Opens the single-photo place dialog as a child fragment through
            // AppUtils.showFragmentIfAbsent.
            AppUtils.showFragmentIfAbsent(childFragmentManager, PlacePhotoDetailDialogFragment.newInstance(it))
        })

        // Despite its name, this event triggers the photo download.
        pageViewModel.toastEventLive.observe(this, EventObserver {

            // Below Q, the app must hold WRITE_EXTERNAL_STORAGE. If it lacks it, this handler only
            // requests it, with 9991 as the request code, and starts no download in that branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        9991
                    )
                } else {
                    pageViewModel.downloadPhoto()
                }
            } else {
                // From Q on, the download runs without this permission check.
                pageViewModel.downloadPhoto()
            }
        })
    }

    override fun setupLayout() {
        // 0 and 3 select the side each view slides away to
        hideViewManager = ToolbarAutoHider(context).apply {
            addSlide((viewDataBinding as PlacePhotoPageBinding).toolbar, 0)
            addSlide((viewDataBinding as PlacePhotoPageBinding).container, 3)
        }

        (viewDataBinding as PlacePhotoPageBinding).pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Keeps the view model's currentIndex on the page now shown. It then reshows the
            // toolbar and restarts the hide timer.
            override fun onPageSelected(position: Int) {
                pageViewModel.currentIndex = position
                hideViewManager.apply {
                    showToolbar()
                    scheduleHide()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // Relies on setupAdapter having run, because the adapter is notified right after this.
        pageViewModel.applyPhotoPage(items, position, dataCount, type, mode)
        // Notifies first so the pager knows the new page count before the start page is selected.
        adapter.notifyDataSetChanged()
        (viewDataBinding as PlacePhotoPageBinding).pager.currentItem = position
    }

    /**
     * Same effect as assigning the callback property.
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    private fun showMoreMenu(view: View) {
        val dialog = SelectionDialog(context) {
            onMenuItemSelected(it)
        }.apply {
            // Menu entries come from the view model.
            setItems(pageViewModel.actionOptions)
        }
        dialog.show()
    }

    private fun onBackClick(view: View) {
        callback?.invoke(pageViewModel.changed)
        dismiss()
    }

    private fun onMenuItemSelected(option: SelectionDialog.ListItem) {
        // Ids 0 to 3 mean preview, set as representative, save and delete. Only set as
        // representative and delete ask for confirmation first. Any other id is ignored.
        when (option.id) {
            1 -> {
                ConfirmDialog(context, getString(R.string.confirmSetAsRepresentative)) {
                    pageViewModel.setAsRepresentative()
                }.show()
            }
            3 -> {
                ConfirmDialog(context, getString(R.string.confirmDeletePhoto)) {
                    pageViewModel.deletePhoto()
                }.show()
            }
            0 -> {
                pageViewModel.previewPhoto()
            }
            2 -> {
                pageViewModel.savePhoto()
            }
        }
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val viewCache = SparseArray<Any>()

        /**
         * Reads the view model's list directly, so any change there shows after
         * notifyDataSetChanged.
         */
        override fun getCount(): Int = pageViewModel.photos.size

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Assumes the page layout's root view is a LinearLayout, since instantiateItem returns
            // that root.
            container.removeView(`object` as LinearLayout)
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
            return POSITION_NONE
        }

        /**
         * Each page object is its own root view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added to the container explicitly below.
            val itemView = inflater.inflate(R.layout.page_view_photo_others, container, false)

            with(itemView) {
                val ivPhoto = findViewById<ImageView>(R.id.iv_photo)

                ivPhoto.setOnClickListener {
                    onImageClick(it)
                }

                pageViewModel.photos[position].let { imageData ->
                    val file = File(imageData.ATTACH_IMG)
                    // A path to an existing local file is loaded directly.
                    if (file.exists()) {
                        Glide.with(requireContext())
                            .load(imageData.ATTACH_IMG)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(ivPhoto)
                    } else {
                        // Otherwise, only a path ending in "/files" is turned into a server URL by
                        // IORestClient.getImageUrl. For example, "photo/12/files" is fetched
                        // remotely, while "photo/12.jpg" with no local file leaves the image
                        // empty.
                        if (imageData.ATTACH_IMG.endsWith("/files")) {
                            val url = IORestClient.getImageUrl(imageData.ATTACH_IMG)
                            Glide.with(requireContext())
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(ivPhoto)
                        }
                    }
                }
            }

            // ViewPager requires instantiateItem to add the page view to the container itself.
            container.addView(itemView)


            return itemView
        }

        private fun onImageClick(view: View) {
            // Tapping a photo brings back the hidden toolbar.
            hideViewManager.showToolbar()
        }
    }

    companion object {
        /**
         * mode defaults to false. A null dataCount omits its key, so onCreate keeps the empty
         * string.
         */
        fun newInstance(items: ArrayList<AttachImageData>, position: Int, dataCount: String?, type: Int, mode: Boolean = false): PlacePhotoPageDialogFragment {
            return PlacePhotoPageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_KEY_POSITION", position)
                    putInt("EXTRA_KEY_TYPE", type)
                    putBoolean("EXTRA_KEY_MODE", mode)
                    dataCount?.let {
                        putString("EXTRA_KEY_DATA_COUNT", it)
                    }
                    putSerializable("EXTRA_KEY_DATA_LIST", items)
                }
            }
        }
    }
}
