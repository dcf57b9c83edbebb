/*
 * Shows workplaces as markers on a map, with a bottom-sheet card for the selected place and two
 * RecyclerViews of places. Every fragment lifecycle callback is passed on to the map view.
 * setupLayout wires map taps and marker taps to the view model and observes its LiveData streams
 * to redraw markers, move the camera, bind the selected card and hide the sheet. A marker tap goes
 * into the view model, comes back through selectedWorkplace into bindWorkplace, and that posts
 * adjustPeekHeight so the sheet's peek fits the measured card. Back presses step the sheet down
 * from expanded to collapsed to hidden before the base fragment handles them.
 */
package me.obteno.io.architecture.place.map

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import navigation.WorkplaceNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import listener.ItemClickListener
import databinding.FragmentPlaceMapBinding
import databinding.ListItemPlaceInfoBinding
import databinding.ListItemPlaceInfoGuideBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder
import app.image.ImageUtils
import formatter.WorkplaceFormatter
import config.LayoutConfig
import logging.Logger
import util.WorkplaceUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.toWorkplace
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.place.PlaceBaseFragment
import me.obteno.io.architecture.place.PlacesViewModel
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.Place.Action
import me.obteno.io.architecture.util.Analysis.Place.SubAction
import me.obteno.io.cps.R
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType as INFO_VIEW
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import sl.BottomWorkplacesAdapter

/**
 * The view-model class and binding type are given to the generated Hilt base; viewModel and
 * viewDataBinding used below are not declared here and come from that superclass chain.
 */
@AndroidEntryPoint(PlaceBaseFragment::class)
class PlaceMapFragment : Hilt_PlaceMapFragment<PlaceMapViewModel, FragmentPlaceMapBinding>(
        PlaceMapViewModel::class.java) {

    override fun getFragmentId(): Int {
        return R.layout.fragment_place_map
    }

    /**
     * The press is consumed only while the sheet container is visible and the sheet rests in the
     * expanded or collapsed state. Each press moves one step: expanded goes to collapsed and the
     * lower list scrolls to its first item, then collapsed goes to hidden. While dragging or
     * settling, or when the container is gone, the press goes to the base fragment.
     */
    override fun onBackPressed(): Boolean {
        //backKey 처리^^
        if (viewDataBinding.bottom.visibility == View.VISIBLE) {
            if (bsBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                viewDataBinding.recyclerViewBottomList.scrollToTop()
                return true
            }
            if (bsBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * This and the following overrides pass each fragment callback to the map view so it follows
     * the fragment's lifecycle; destroy is forwarded before the super call, the others after it.
     */
    override fun onDestroy() {
        viewDataBinding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewDataBinding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewDataBinding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewDataBinding.mapView.onStop()
    }

    /**
     * Created from viewDataBinding.bottom in setupLayout and read by onBackPressed, the observers
     * and adjustPeekHeight, so setupLayout has to run before any of them.
     */
    private lateinit var bsBehavior: BottomSheetBehavior<View>
    /**
     * Assigned in setupAdapter only when the binding holds a view model; otherwise it stays
     * uninitialised.
     */
    private lateinit var topWorkplacesAdapter: PlaceAdapter
    /**
     * Notified per row by the focusedIndex observer; it is assigned under the same view-model
     * condition as the upper adapter.
     */
    private lateinit var bottomWorkplacesAdapter: BottomWorkplacesAdapter

    override fun setupToolbar() {
    }

    /**
     * The binding's view model is passed to PlaceAdapter as its ItemClickListener, so row clicks
     * from the upper list go straight to the view model.
     */
    override fun setupAdapter() {
        //상단 리스트 어댑터
        viewDataBinding.viewModel?.let { c ->
            topWorkplacesAdapter = PlaceAdapter(c)
            viewDataBinding.recyclerViewTopList.adapter = topWorkplacesAdapter

            //하단 맵뷰 리스트 어댑터
            bottomWorkplacesAdapter = BottomWorkplacesAdapter()
            viewDataBinding.recyclerViewBottomList.adapter = bottomWorkplacesAdapter
        }
    }

    /**
     * Fills the bottom-sheet card from a legacy record. The star shows a tack for the user's own
     * workplace, otherwise a solid or outline star by the bookmark flag; the own-workplace check
     * wins even when the record is bookmarked.
     */
    private fun bindWorkplace(w: WorkplaceLegacy) {
        //즐겨찾기 설정
        viewDataBinding.buttonStar.setImageDrawable(
            if (WorkplaceUtils.isTrue(w.IS_USER_WORKPLACE)) {
                ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.ic_tack)
            } else if (WorkplaceUtils.isYes(w.IS_BOOKMARK)) {
                ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.ic_star_solid)
            } else {
                ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.ic_star)
            })
        // The listener captures this record, so a tap always toggles the workplace bound most
        // recently.
        viewDataBinding.buttonStar.setOnClickListener{ onFavoriteClick(w, this, it) }
        //대표이미지 설정
        val imgMaster = w.REP_IMG_INFO
        // Without a representative image the thumbnail is removed from layout instead of keeping
        // an empty slot.
        if (imgMaster != null) {
            viewDataBinding.workplaceThumbnailIV.visibility = View.VISIBLE
            ImageUtils.loadImage(requireContext(),
                    imgMaster.ATTACH_IMG,
                    viewDataBinding.workplaceThumbnailIV)
        } else {
            viewDataBinding.workplaceThumbnailIV.visibility = View.GONE
        }
        //장소이름
        viewDataBinding.workplaceNameTV.text = w.WORKPLACE_NAME
        //장소코드
        if (w.WORKPLACE_CODE.isNullOrEmpty()) {
            viewDataBinding.workplaceCodeTV.visibility = View.GONE
        } else {
            viewDataBinding.workplaceCodeTV.visibility = View.VISIBLE
            // The code is shown in parentheses, for example A12 becomes (A12); a null or empty
            // code hides the view.
            val wpCode = "(" + w.WORKPLACE_CODE + ")"
            viewDataBinding.workplaceCodeTV.text = wpCode
        }

        // With no detail part only the base address is shown; otherwise fullAddress is used.
        viewDataBinding.workplaceAddrTV.text = if (w.WORKPLACE_ADDR_DETAIL.isNullOrEmpty()) {
            w.WORKPLACE_ADDR
        } else {
            w.fullAddress
        }

        // A null count or one that converts to zero or less shows "-": 3 shows 3, while 0 shows
        // "-".
        viewDataBinding.workplaceUserTV.text = w.USER_CNT?.let { c->
            c.toInt().let{ if(it > 0) it.toString() else "-"}
        } ?: "-"

        viewDataBinding.workplaceDistTV.text = WorkplaceUtils.formatDistance(w.DISTANCE)
        // The record is kept on the card's tag so onInfoClick can read it back from the tapped
        // view.
        viewDataBinding.cardItem.tag = w
        viewDataBinding.cardItem.setOnClickListener { onInfoClick(this, it) }
        // Posted so the card has been laid out and has its real height when the peek height is
        // computed.
        viewDataBinding.cardItem.post { adjustPeekHeight(this) }
    }

    override fun setupLayout() {
        // Set first because the callback and several observers below use bsBehavior.
        bsBehavior = BottomSheetBehavior.from(viewDataBinding.bottom)

        //지도설정
        viewDataBinding.mapView.setInfoViewType(INFO_VIEW.BASIC)
        // A tap on the map itself hides the sheet container by visibility only; the behavior's
        // state is not changed here.
        viewDataBinding.mapView.setOnMapClick { position, text ->
            //정보창이 펼쳐져있다면 접어준다.^^
            if (viewDataBinding.bottom.visibility == View.VISIBLE) {
                viewDataBinding.bottom.visibility = View.GONE
            }
        }
        //마커이벤트(리스트보이기)
        viewDataBinding.mapView.setOnMarkerClick { v, mark, data ->
            viewDataBinding.bottom.visibility = View.VISIBLE
            // A single marker carries one WorkplaceLegacy, and one with a null or empty id is
            // ignored. A grouped marker carries a list, which is accepted only when it is
            // non-empty and its first element is a WorkplaceLegacy; later elements are not
            // checked.
            if (data is WorkplaceLegacy && !data.WORKPLACE_ID.isNullOrEmpty()) {
                viewModel.selectWorkplace(data)
            } else if (data is List<*>) {
                (data as? List<WorkplaceLegacy>)?.let {
                    if ((it.isNotEmpty()) && (it[0] is WorkplaceLegacy)) {
                        viewModel.selectWorkplaces(it)
                    }
                }
            }
        }

        bsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bsBehavior.state
            }

            // Runs for every route to the hidden state: back press, hideBottomSheetEvent or a drag
            // by the user.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.i("onStateChanged : $newState")
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The map's selected-marker state is cleared.
                    viewDataBinding.mapView.setMoveMarkerVibrateEnable(false)
                }
            }
        })


        //업무지 마커보이기
        viewModel.workplaceMarkers.observe(viewLifecycleOwner) { mlIc ->
            //지도가 준비되면 마커를 추가한다.
            viewDataBinding.mapView.setMapReady {
                // Runs once the map is ready; clearing first makes each emission replace the
                // markers instead of adding to them.
                viewDataBinding.mapView.clearMarkers()
                viewDataBinding.mapView.setMarkers(mlIc, false)
            }
        }
        //커서이동(장소를 선택한 경우)
        viewModel.cameraTarget.observe(viewLifecycleOwner) { p ->
            viewDataBinding.mapView.setZoomLevel(16.0)
            // Each new target first resets the zoom to a fixed level, then centres the camera on
            // the workplace's coordinates.
            viewDataBinding.mapView.moveCameraPosition(p.WORKPLACE_LAT,
                    p.WORKPLACE_LNG)

            viewDataBinding.mapView.setOnCameraChangeListener { reason ->
            }
        }
        //선택한 장소 정보 표시
        viewModel.selectedWorkplace.observe(viewLifecycleOwner) { p ->
            bindWorkplace(p)
        }
        //리스트 셀렉트 포커스(개별이동)
        viewModel.focusedIndex.observe(viewLifecycleOwner) { index ->
            bottomWorkplacesAdapter.notifyItemChanged(index!!)
        }

        // Scrolling back to the top on hide means the list starts at its first item the next time
        // the sheet opens.
        viewModel.hideBottomSheetEvent.observe(viewLifecycleOwner) {
            bsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            viewDataBinding.recyclerViewBottomList.scrollToTop()
        }
        //장소조회(T)업무지, 현재
        viewModel.placesRequested.observe(viewLifecycleOwner) {
            // Place lookups are handed to the PlacesViewModel that this fragment's view model
            // exposes.
            val wpViewModel: PlacesViewModel = viewModel.placesViewModel
            wpViewModel.onPlacesRequested(it)
        }
    }

    override fun setupNavigation() {}

    /**
     * Holds a guide row and workplace rows. Each view type is the row's layout id, so
     * onCreateViewHolder can switch on it directly. The listener is set on each holder's binding
     * once, at creation.
     */
    class PlaceAdapter(val listener: ItemClickListener) : BaseListAdapter<PlaceAdapter.PlaceItem>(
        PlaceAdapter.PlaceItemDiffCallback
    ) {
        /**
         * The when is exhaustive over the sealed PlaceItem, so a new subclass needs a branch here.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is PlaceItem.WorkplaceItem -> {
                    R.layout.list_item_place_info7
                }
                is PlaceItem.GuideItem -> {
                    R.layout.list_item_place_info_guide
                }
            }
        }

        /**
         * A null item is skipped, and the holder keeps whatever it showed before.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            getItem(position)?.let {
                (holder as BaseViewHolder).bind(it)
            }
        }

        /**
         * Any unknown view type also gets a workplace holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                R.layout.list_item_place_info_guide -> {
                    GuideViewHolder.create(parent, listener)
                }
                R.layout.list_item_place_info7 -> {
                    PlaceViewHolder.create(parent, listener)
                }
                else -> {
                    PlaceViewHolder.create(parent, listener)
                }
            }
        }

        /**
         * Binds only a GuideItem and ignores any other item. executePendingBindings applies the
         * data right away rather than on the next frame, so a recycled row does not briefly show
         * its old content.
         */
        class GuideViewHolder private constructor(private val binding: ListItemPlaceInfoGuideBinding, private val context: Context) : BaseViewHolder(binding.root) {

            override fun bind(item: Any) {
                (item as? PlaceItem.GuideItem)?.let {
                    binding.setItem(it)
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ItemClickListener): GuideViewHolder {
                    val binding = ListItemPlaceInfoGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.setListener(listener)
                    val context: Context = parent.context
                    return GuideViewHolder(binding, context)
                }
            }

        }

        /**
         * Same pattern as the guide holder, but for WorkplaceItem rows with the workplace row
         * layout.
         */
        class PlaceViewHolder private constructor(private val binding: ListItemPlaceInfoBinding, private val context: Context) : BaseViewHolder(binding.root) {

            override fun bind(item: Any) {
                (item as? PlaceItem.WorkplaceItem)?.let {
                    binding.setItem(it)
                    binding.executePendingBindings()
                }
            }

            companion object {
                fun create(parent: ViewGroup, listener: ItemClickListener): PlaceViewHolder {
                    val binding = ListItemPlaceInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.setListener(listener)
                    val context: Context = parent.context
                    return PlaceViewHolder(binding, context)
                }
            }

        }

        /**
         * GuideItem is a single shared object. WorkplaceItem wraps a Workplace and works out its
         * display values on each access from the app context rather than storing them.
         */
        sealed class PlaceItem{
            object GuideItem: PlaceItem()
            class WorkplaceItem(val workplace:Workplace): PlaceItem(){
                /**
                 * The name followed by the code as formatted by WorkplaceUtils.formatCode.
                 */
                val fullName:String
                    get() = workplace.workplaceName + WorkplaceUtils.formatCode(
                            workplace.workplaceCode)

                val userCountText:CharSequence
                    get() {
                        // Same rule as the card: a null or non-positive count shows "-".
                        return workplace.userCnt?.let {
                            it.toInt().let { i -> if (i > 0) i.toString() else "-" }
                        }?:"-"
                    }

                val listIcon:Drawable?
                    get() = if(WorkplaceUtils.isTrue(workplace.isUserWorkplace)){
                        ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.ic_tack)
                    }else{
                        ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.ic_star_solid)
                    }

                val markerIcon:Drawable?
                    get() = if(WorkplaceUtils.isTrue(workplace.isUserWorkplace)){
                        ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.xml_rect_r10_w_line_black300)
                    }else{
                        ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.xml_rect_r10_w_line_gray300)
                    }

                val markerColor:Int
                    get() = if(WorkplaceUtils.isTrue(workplace.isUserWorkplace)){
                        ContextCompat.getColor(IOApp.getAppContext(), R.color.neutral_500)
                    }else{
                        ContextCompat.getColor(IOApp.getAppContext(), R.color.neutral_350)
                    }
                val label:String
                    get() = WorkplaceFormatter.format(workplace)


                /**
                 * Set by whoever builds the item; invokeClick does nothing while it is null.
                 */
                var onClick:((Workplace)->Unit)? = null
                fun invokeClick(){
                    onClick?.invoke(workplace)
                }

            }


        }

        /**
         * Two items count as the same row only when both are WorkplaceItem with equal workplaceId.
         * GuideItem never matches, not even itself, so the guide row is treated as new on each
         * diff. Contents use ==, and since WorkplaceItem is a plain class that means identity, so
         * a rebuilt item with the same id is seen as changed.
         */
        object PlaceItemDiffCallback : DiffUtil.ItemCallback<PlaceItem>() {
            override fun areContentsTheSame(oldItem: PlaceItem, newItem: PlaceItem): Boolean {
                return oldItem==newItem
            }

            override fun areItemsTheSame(oldItem: PlaceItem, newItem: PlaceItem): Boolean {
                if(oldItem is PlaceItem.WorkplaceItem && newItem is PlaceItem.WorkplaceItem){
                    return oldItem.workplace.workplaceId==newItem.workplace.workplaceId
                }else{
                    return false
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(workplace: Workplace?): PlaceMapFragment {
            // A null workplace leaves arguments unset; otherwise the workplace is stored under
            // EXTRA_KEY_PLACE_DATA, so Workplace has to be Serializable.
            return PlaceMapFragment().apply {
                workplace?.let { c ->
                    arguments = Bundle().apply {
                        putSerializable("EXTRA_KEY_PLACE_DATA", c)
                    }
                }
            }
        }

        /**
         * The analytics action comes from the bookmark flag before toggling: a bookmarked place
         * logs the clear action, others log the favourite action. Only then does the view model
         * toggle the converted workplace.
         */
        fun onFavoriteClick(w0:WorkplaceLegacy, fragment: PlaceMapFragment, v:View){
            val w = w0.toWorkplace()
            Analysis.PlaceTracker.trackSubAction(
                    if(WorkplaceUtils.isYes(w.isBookMark)) {
                        Action.Icon_ClearFavo
                    }else{
                        Analysis.Place.Action.Icon_Favorite
                    }, Analysis.Place.SubAction.Map)
            fragment.viewModel.toggleBookmark(w)
        }
        /**
         * Does nothing unless the view's tag holds a WorkplaceLegacy. The detail screen gets a new
         * WorkplaceLegacy filled through Update from the tagged record, not the tag object itself.
         */
        fun onInfoClick(fragment: PlaceMapFragment, v:View){
            (v.tag as? WorkplaceLegacy)?.let{ workplaceInfo->
                Analysis.PlaceTracker.trackLabel(workplaceInfo.WORKPLACE_NAME, SubAction.Map)
                WorkplaceNavigator.openWorkplaceDetail(
                        fragment.baseActivity,
                        WorkplaceLegacy().apply { Update(workplaceInfo) }
                )
            }
        }

        fun adjustPeekHeight(fragment: PlaceMapFragment) {
            // The peek is the measured card height plus the bottom inset from LayoutConfig; for
            // example a 240 px card with a 48 px inset gives a peek of 288 px.
            fragment.bsBehavior.peekHeight = fragment.viewDataBinding.cardItem.height + LayoutConfig.getBottomInset()
            if (fragment.bsBehavior.state != BottomSheetBehavior.STATE_COLLAPSED
                    || fragment.bsBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                fragment.bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
