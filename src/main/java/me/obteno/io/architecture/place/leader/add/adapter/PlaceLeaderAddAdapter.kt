/*
 * Renders the rows of a screen for setting up a workplace as a RecyclerView list: a header and
 * footer, spacing and bold titles, an address input row, a map row with a draggable radius circle
 * and radius field, and an address summary row with a workplace name field and a read-only map.
 * Each UiModel subclass is one row kind. getItemViewType maps it to the layout id of its holder,
 * onCreateViewHolder builds that holder through its companion Factory, and onBindViewHolder hands
 * it the model. Models carry LiveData and callbacks to the screen, and holders write user edits
 * back into them, such as coordinates after a marker drag.
 */
package me.obteno.io.architecture.place.leader.add.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import app.binding.ContentHeaderBinding
import app.binding.EmptyStateBinding4
import app.binding.SimpleFragmentBinding
import app.binding.TitleItemBinding
import app.maternity.holder.BindableItemHolder
import databinding.CheckPlaceMapInputRadiusBinding
import databinding.PlaceCheckInputAddressesBinding
import databinding.PlaceLeaderAddShowAddressesBinding
import app.input.DecimalTextWatcher
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import java.io.Serializable
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.ext.setIconSpan
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOEditText
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

/**
 * The scroll container passed in is given to the map view of both map rows when their holders are
 * created. It is not used for any other row.
 */
class PlaceLeaderAddAdapter(
    private val parentScrollView: ViewGroup
) : FooterListAdapter<PlaceLeaderAddAdapter.UiModel>(PlaceLeaderAddAdapter.DiffCallback()) {

    /** Actions the rows hand back to the screen. */
    sealed class UiEvent {
        /** Folds or unfolds the additional items below a title row. */
        data class FoldOrCollapse(val action: () -> Unit) : UiEvent()
    }

    /**
     * Sealed row model. getItemViewType and the DiffCallback branch on the concrete subclass, so a
     * new row kind must be added to both, and to onCreateViewHolder and onBindViewHolder.
     */
    sealed class UiModel : Serializable {
        object ItemHeader: UiModel()
        object ItemFooter: UiModel()
        /**
         * size is a dimension resource id that MarginViewHolder resolves to pixels for the row
         * height. color is passed to setBackgroundResource on the same view.
         */
        data class ItemMargin(val size: Int, val color: Int = R.id.marginDefault): UiModel()
        /**
         * Bound through data binding. The DiffCallback compares only title when it checks
         * contents.
         */
        data class ItemTitleBold(val title:CharSequence, val isEssential: String = "0"): UiModel()

        /**
         * clickInput is invoked by onInputClick when the row is not in editing mode. The other two
         * callbacks travel with the model to the row's text watcher.
         */
        data class ItemPlaceCheckInputAddresses(
            val applyButtonEnableAction: (Boolean)->Unit,
            val checkLocation: (String)->Unit,
            val clickInput: ()->Unit
        ) : UiModel(){
            /**
             * Two-way state for the address fields. attachTextWatcher enables the check-location
             * button from whether this value is non-empty.
             */
            val inputRoadNameAddress = MutableLiveData<String>()
            val inputAddressDetail = MutableLiveData<String>()
            val streetAddressTitle = AppUtils.boldStringRes(R.string.streetAddressTitle)
            /**
             * Compared by the DiffCallback, together with both input values, to decide whether the
             * row's contents changed.
             */
            var errorReason: String = ""
        }

        /**
         * lat, lng and radius are mutable constructor properties. A marker drag writes new lat and
         * lng through setMarkerLocation, so it also changes this model's equals and hashCode.
         */
        data class ItemCheckPlaceMapInputRadius(
            var lat: Double, var lng: Double,
            var radius: Double = 100.0,
            var radiusOutOffLimitAction: (Boolean)->Unit,
            var helpIconClickAction: ()->Unit
        ): UiModel(){
            /**
             * Starts as "100", matching the default radius of 100.0.
             */
            var input = MutableLiveData<String>().apply { value = "100" }
            var errorReason = MutableLiveData<String>().apply { value = "" }
            /**
             * Evaluated once, when the model is built. Because errorReason is declared above and
             * starts empty, this always picks inputBackground. At run time the holder's
             * setErrorMessage sets the field's background directly.
             */
            var background: Drawable? = ContextCompat.getDrawable(
                IOApp.getLocalizedContext(),
                if (TextUtils.isEmpty(errorReason.value)) R.drawable.inputBackground else R.drawable.inputBackgroundError
            )
        }

        /**
         * Summary row for the chosen address. mapClickAction is invoked on any tap on its map.
         * lat, lng and radius feed the marker and circle drawn in updateMap.
         */
        data class ItemPlaceLeaderAddShowAddresses(
            val workplaceNameInputAction: (String?)->Unit,
            val mapClickAction: ()->Unit
        ): UiModel() {
            /**
             * Default to 0.0 until the screen fills them in; updateMap draws at whatever values
             * are present when the map becomes ready.
             */
            var lat = 0.0
            var lng = 0.0
            var workplaceAddressDetail: String? = null
            val workplaceNameInput = MutableLiveData<String>()
            /**
             * Labels are resolved once, at construction, from the localized context, so they keep
             * the language in effect at that moment.
             */
            val workplaceNameTitleLabel: String = IOApp.getLocalizedContext().getString(R.string.workplaceNameTitle)
            var workplaceNameErrorReason: String = ""
            val workplaceAddressTitleLabel: String = IOApp.getLocalizedContext().getString(R.string.workplaceAddressTitle)
            var workplaceAddress: String = ""
            /**
             * Drives both the circle drawn on the map and the text from getRadiusLabel.
             */
            var radius: Double = 100.0
            val plusIcon: Int = R.drawable.plusIcon
            val plusIconSize: Int = Dimens.iconSize
            /**
             * Resolved to a colour int here, while plusIcon holds a drawable resource id.
             */
            val plusIconColor: Int = ContextCompat.getColor(IOApp.getLocalizedContext(), R.color.plusIconColor)

            /**
             * Compared by the DiffCallback, so changing the auth mode reports a content change for
             * this row.
             */
            var attWorkplaceAuth: AttWorkplaceAuth = AttWorkplaceAuth.GPS
            // Get auth type display label
            fun getAttWorkplaceAuthLabel(): String {
                // Any value other than GPS falls through to the QR label.
                return if (attWorkplaceAuth == AttWorkplaceAuth.GPS) {
                    IOApp.getLocalizedContext().getString(R.string.authGps)
                } else {
                    IOApp.getLocalizedContext().getString(R.string.authQr)
                }
            }

            // Generate auth title with bold auth text
            fun getAttWorkplaceAuthTitle(): SpannableString {
                // The suffix comes from the client-wide ClientConfig setting, not from this
                // model's attWorkplaceAuth. For GPS or QR, the title is the base text, a space and
                // that label, passed to createStyledText with the label to style. For GPS_OR_QR,
                // the suffix is empty and the plain base title is returned unstyled.
                val baseTitle = IOApp.getLocalizedContext().getString(R.string.attWorkplaceAuthTitle)
                val authTypeString = when (ClientConfig.attWorkplaceAuthType) {
                    AttWorkplaceAuthType.GPS -> IOApp.getLocalizedContext().getString(R.string.authGps)
                    AttWorkplaceAuthType.QR -> IOApp.getLocalizedContext().getString(R.string.authQr)
                    AttWorkplaceAuthType.GPS_OR_QR -> ""
                }

                return if (authTypeString.isNotEmpty()) {
                    val fullTitle = "$baseTitle $authTypeString"
                    fullTitle.createStyledText(1, authTypeString)
                } else {
                    SpannableString(baseTitle)
                }
            }

            // Get radius label with formatted value
            fun getRadiusLabel(): String {
                // The radius is truncated before formatting, so 250.9 becomes 250 and the text
                // reads as the radius label, " : ", the formatted 250, then "m".
                return IOApp.getLocalizedContext().getString(R.string.radius) + " : " +
                        AppUtils.formatInt(radius.toInt()) + "m"
            }

            // The auth mode selector is shown only when both GPS and QR are allowed
            fun isAuthModeSelectorVisible(): Boolean {
                return ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.GPS_OR_QR
            }
        }
    }

    /**
     * The item test is plain equality. For data classes, equals covers only constructor
     * properties, so body fields such as LiveData values and error texts never affect it. They are
     * checked in the contents test instead.
     */
    class DiffCallback : DiffUtil.ItemCallback<UiModel>() {
        // Items are the same when they are equal.
        override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean =
            itemsMatch(oldItem, newItem)

        // Contents are compared on the fields each item type shows.
        override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean =
            contentsMatch(oldItem, newItem)

        /**
         * Returns a fresh non-null object for every changed row. RecyclerView then dispatches the
         * change with a payload, which lets the default animator rebind the existing holder
         * instead of cross-fading a new one.
         */
        override fun getChangePayload(oldItem: UiModel, newItem: UiModel): Any? = Any()

        /**
         * ItemHeader and ItemFooter match by object identity. ItemMargin(8) matches another
         * ItemMargin(8) with the same color. Rows that hold lambdas match only when they carry the
         * very same lambda instances.
         */
        private fun itemsMatch(oldItem: UiModel, newItem: UiModel): Boolean =
            when {
                oldItem == newItem -> true
                else -> false
            }

        /**
         * DiffUtil asks about contents only for pairs that areItemsTheSame accepted. Since that
         * test is equality, newItem always has the same subclass as oldItem here, and that is what
         * lets the casts below succeed.
         */
        private fun contentsMatch(oldItem: UiModel, newItem: UiModel): Boolean {
            return when {
                // The inner return exits contentsMatch at once; header and footer never report
                // changed contents.
                oldItem is UiModel.ItemHeader || oldItem is UiModel.ItemFooter -> return true
                oldItem is UiModel.ItemMargin -> oldItem.size == (newItem as UiModel.ItemMargin).size
                oldItem is UiModel.ItemTitleBold -> oldItem.title == (newItem as UiModel.ItemTitleBold).title
                // Only the coordinates are compared. radius, the input text and errorReason do not
                // count as content changes for this row.
                oldItem is UiModel.ItemCheckPlaceMapInputRadius -> {
                    val newRadius = newItem as UiModel.ItemCheckPlaceMapInputRadius
                    oldItem.lat == newRadius.lat && oldItem.lng == newRadius.lng
                }
                oldItem is UiModel.ItemPlaceCheckInputAddresses -> {
                    val newAddresses = newItem as UiModel.ItemPlaceCheckInputAddresses
                    oldItem.errorReason == newAddresses.errorReason &&
                    oldItem.inputRoadNameAddress.value == newAddresses.inputRoadNameAddress.value &&
                    oldItem.inputAddressDetail.value == newAddresses.inputAddressDetail.value
                }
                // The name error, address, address detail, radius and auth mode are compared. lat,
                // lng and the name input value are not.
                oldItem is UiModel.ItemPlaceLeaderAddShowAddresses -> {
                    val newAddresses = newItem as UiModel.ItemPlaceLeaderAddShowAddresses
                    oldItem.workplaceNameErrorReason == newAddresses.workplaceNameErrorReason &&
                    oldItem.workplaceAddress == newAddresses.workplaceAddress &&
                    oldItem.workplaceAddressDetail == newAddresses.workplaceAddressDetail &&
                    oldItem.radius == newAddresses.radius &&
                    oldItem.attWorkplaceAuth == newAddresses.attWorkplaceAuth
                }
                else -> true
            }
        }
    }

    /**
     * View types are the holders' layout resource ids, so each row kind gets a distinct value. Any
     * position whose base type differs from the regular-item code, or whose model is not one of
     * these, keeps the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        // only regular list items are mapped to the view types of this adapter
        if(super.getItemViewType(position) == 626833) {
            return when(getItem(position)) {
                is UiModel.ItemHeader -> HeaderViewHolder.getViewType()
                is UiModel.ItemFooter -> FooterViewHolder.getViewType()
                is UiModel.ItemMargin -> MarginViewHolder.getViewType()
                is UiModel.ItemTitleBold -> TitleBoldViewHolder.getViewType()
                is UiModel.ItemCheckPlaceMapInputRadius -> CheckPlaceMapInputRadiusViewHolder.getViewType()
                is UiModel.ItemPlaceCheckInputAddresses -> CheckInputAddressesViewHolder.getViewType()
                is UiModel.ItemPlaceLeaderAddShowAddresses -> ShowAddressesViewHolder.getViewType()
                else -> {return super.getItemViewType(position)}
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Dispatches on the same view type as getItemViewType. For the seven types of this adapter it
     * passes the item at that position to the holder's bind, skipping the call if getItem returns
     * null. All other types go to the base class.
     */
    override fun onBindViewHolder(viewHolder: BindableItemHolder, position: Int) {
        when(getItemViewType(position)) {
            HeaderViewHolder.getViewType(),
            FooterViewHolder.getViewType(),
            MarginViewHolder.getViewType(),
            TitleBoldViewHolder.getViewType(),
            CheckPlaceMapInputRadiusViewHolder.getViewType(),
            CheckInputAddressesViewHolder.getViewType(),
            ShowAddressesViewHolder.getViewType() -> {
                getItem(position)?.let { viewHolder.apply {bind(it)} }
            }
            else -> {super.onBindViewHolder(viewHolder, position)}
        }
    }

    /**
     * Only the two map rows need the scroll container, so only their factories take it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            HeaderViewHolder.getViewType() -> { HeaderViewHolder.createViewHolder(parent) }
            FooterViewHolder.getViewType() -> FooterViewHolder.createViewHolder(parent)
            MarginViewHolder.getViewType() -> MarginViewHolder.createViewHolder(parent)
            TitleBoldViewHolder.getViewType() -> TitleBoldViewHolder.createViewHolder(parent)
            CheckPlaceMapInputRadiusViewHolder.getViewType() -> CheckPlaceMapInputRadiusViewHolder.createViewHolder(parent, parentScrollView)
            CheckInputAddressesViewHolder.getViewType() -> CheckInputAddressesViewHolder.createViewHolder(parent)
            ShowAddressesViewHolder.getViewType() -> ShowAddressesViewHolder.createViewHolder(parent, parentScrollView)
            else -> {super.onCreateViewHolder(parent, viewType)}
        }
    }

    /**
     * Address input row with a tap mode and an editing mode. The editing flag lives in the holder,
     * not the model, so a recycled holder keeps its mode when it is bound to another item.
     */
    class CheckInputAddressesViewHolder private constructor(private val binding: PlaceCheckInputAddressesBinding): BindableItemHolder(binding.root) {

        /**
         * When false, a tap on the address field calls the model's clickInput. When true, the
         * field takes focus and the keyboard. bind also applies it to the field's
         * focusableInTouchMode.
         */
        private var editing = false
        /**
         * Kept so attachTextWatcher can remove the previous watcher. Without that, every rebind
         * would stack one more watcher on the field.
         */
        private var addressTextWatcher: TextWatcher? = null
        override fun bind(item: Any) {
            val model: UiModel.ItemPlaceCheckInputAddresses = item as UiModel.ItemPlaceCheckInputAddresses
            binding.setItem(model)

            // Set up touch/click listeners
            binding.inputAddressAutocomplete.setFocusableInTouchMode(editing)
            // The click handlers receive this holder and the item explicitly because they live in
            // the companion object. Being inside the class, they can still read the holder's
            // private binding and editing flag.
            binding.inputAddressAutocomplete.setOnClickListener { onInputClick(this, item, it) }
            binding.modifyAddressButton.setOnClickListener { onEditToggle(this, item, it) }

            // Set up the text watcher for the address input
            attachTextWatcher(model)

            // Applies pending data-binding changes now, so the views already show this model when
            // the row is laid out.
            binding.executePendingBindings()
        }

        companion object Factory {
            /**
             * The layout id doubles as the view type returned by getViewType.
             */
            private val viewType = R.layout.placeCheckInputAddresses

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = PlaceCheckInputAddressesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CheckInputAddressesViewHolder(binding)
            }

            fun getViewType(): Int = viewType

            /**
             * In tap mode, the tap is handed to the screen. In editing mode, the field is made
             * focusable, focused and given the keyboard.
             */
            private fun onInputClick(viewHolder: CheckInputAddressesViewHolder, item: Any, view: View) {
                if (!viewHolder.editing) {
                    (item as UiModel.ItemPlaceCheckInputAddresses).clickInput.invoke()
                } else {
                    viewHolder.binding.inputAddressAutocomplete.apply {
                        setFocusableInTouchMode(true)
                        requestFocus()
                        AppUtils.showKeyboard(viewHolder.binding.root.context, this)
                    }
                }
            }

            @SuppressLint("ResourceAsColor")
            private fun onEditToggle(viewHolder: CheckInputAddressesViewHolder, item: Any, view: View) {
                // Flips the mode, marks the button selected and recolours it for the new state
                // before moving focus.
                viewHolder.editing = !viewHolder.editing
                viewHolder.binding.modifyAddressButton.setSelected(viewHolder.editing)
                if(viewHolder.editing) {
                    viewHolder.binding.modifyAddressButton.setTextColor(viewHolder.binding.modifyAddressButton.context.getColor(R.color.editActive))
                } else {
                    viewHolder.binding.modifyAddressButton.setTextColor(viewHolder.binding.modifyAddressButton.context.getColor(R.color.editInactive))
                }

                if(viewHolder.editing) {
                    viewHolder.binding.inputAddressAutocomplete.apply {
                        setFocusableInTouchMode(true); requestFocus()
                        val model = item as UiModel.ItemPlaceCheckInputAddresses
                        // the cursor position comes from the address value read as a number
                        val parsedValue = model.inputRoadNameAddress.value?.toIntOrNull()
                        // Traced: a value of "12" gives 13, while "0", an empty value or "Main St"
                        // give 0. With a text of length 1 and a value of "5", the result is 6, and
                        // the clamp below reduces it to 1.
                        val cursorPosition = if (parsedValue == 0 || parsedValue == null) 0
                            else model.inputRoadNameAddress.value?.toIntOrNull()!! + 1
                        // Clamping to the text length keeps setSelection from receiving an index
                        // past the end, which an EditText rejects with an exception.
                        setSelection(minOf(cursorPosition, length()))
                        AppUtils.showKeyboard(viewHolder.binding.root.context, this)
                    }
                } else {
                    viewHolder.binding.inputAddressAutocomplete.apply {
                        // Leaving editing mode drops focus and touch focus and hides the keyboard,
                        // so the next tap goes back to the clickInput callback.
                        clearFocus()
                        setFocusableInTouchMode(false)
                        AppUtils.hideKeyboard(viewHolder.binding.root.context, this)
                    }
                }
            }
        }

        fun getBinding() : PlaceCheckInputAddressesBinding = binding

        /**
         * Replaces the holder's watcher with a new AddressTextWatcher for this model. The check
         * button starts enabled only for a non-empty value: null or "" leave it disabled, "A"
         * enables it.
         */
        private fun attachTextWatcher(model: UiModel.ItemPlaceCheckInputAddresses) {
            addressTextWatcher?.let { binding.inputAddressAutocomplete.removeTextChangedListener(it) }
            val autoCompleteTextWatcher = AddressTextWatcher(model, this)
            addressTextWatcher = autoCompleteTextWatcher
            binding.inputAddressAutocomplete.addTextChangedListener(autoCompleteTextWatcher)
            binding.checkLocationButton.setEnabled(model.inputRoadNameAddress.value.isNullOrEmpty().not())
        }
    }

    /**
     * Map row with a draggable circle, a height toggle, a guide line with a help icon and a
     * decimal radius field. Each bind clears the field's watchers first, then registers a
     * map-ready callback and a new radius watcher for the new model.
     */
    class CheckPlaceMapInputRadiusViewHolder private constructor(private val binding: CheckPlaceMapInputRadiusBinding): BindableItemHolder(binding.root) {

        /**
         * Holder-level state read by onExpandToggle before it flips. False means the next tap
         * grows the map to 280dp; true means it shrinks to 120dp.
         */
        private var expanded: Boolean = false
        override fun bind(item: Any) {
            // The watchers of the previous item are removed before the new model is attached, so a
            // recycled holder does not write into the previous item.
            binding.input.clearWatchers()
            val model = item as UiModel.ItemCheckPlaceMapInputRadius
            binding.setItem(model)

            binding.checkPlaceMapInputRadiusMapInitializeMessage.setText(binding.root.context.getString(FuncSet.getInstance().getMapType().guide))
            bindMap(model)
            bindExpandButton()
            bindGuideText(model)
            bindRadiusInput(model)

            binding.executePendingBindings()
        }

        companion object Factory {
            private val viewType = R.layout.checkPlaceMapInputRadius

            fun createViewHolder(parent: ViewGroup, parentScrollView: ViewGroup): BindableItemHolder {
                val binding = CheckPlaceMapInputRadiusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Set once per holder at creation rather than on each bind.
                binding.map.parentScrollView = parentScrollView
                return CheckPlaceMapInputRadiusViewHolder(binding)
            }

            fun getViewType(): Int = viewType

            /**
             * Runs when the map reports ready. It clears earlier markers and draws one draggable
             * circle at the model's position and radius. A drag end then writes the new position
             * back into the same model captured at bind time.
             */
            private fun onMapReady(viewHolder: CheckPlaceMapInputRadiusViewHolder, item: UiModel.ItemCheckPlaceMapInputRadius) {
                viewHolder.binding.map.clearMarkers()
                viewHolder.binding.map.setCircle(
                    listOf(TraceData(item.lat, item.lng, R.drawable.markerIcon).apply {
                    radius = item.radius; isDrag = true })
                )
                viewHolder.binding.map.setDraggable(true)
                viewHolder.binding.map.setOnMarkerDragEnd { latitude, longitude -> setMarkerLocation(item, latitude, longitude) }
            }

            /**
             * Only the model changes. Nothing here redraws the list or notifies the adapter.
             */
            private fun setMarkerLocation(item: UiModel.ItemCheckPlaceMapInputRadius, latitude: Double, longitude: Double) {
                item.lat = latitude
                item.lng = longitude
            }

            /**
             * The height is chosen from the state before the flip. Collapsed gives 280dp and then
             * expanded becomes true with the expanded icon; the next tap gives 120dp and the
             * collapsed icon.
             */
            private fun onExpandToggle(viewHolder: CheckPlaceMapInputRadiusViewHolder, view: ImageView, clickedView: View) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(if(viewHolder.expanded) 120 else 280)
                )

                viewHolder.binding.map.setLayoutParams(layoutParams)
                viewHolder.expanded = !viewHolder.expanded
                view.setImageDrawable(ContextCompat.getDrawable(viewHolder.binding.root.context, if(viewHolder.expanded) R.drawable.expandedIcon else R.drawable.collapsedIcon))
            }
        }

        fun getBinding(): CheckPlaceMapInputRadiusBinding = binding

        /**
         * Inclusive bounds: 99.9 and 10000.1 are rejected, while 100.0 and 10000.0 are accepted.
         */
        internal fun isValidRadius(radius: Double) = radius in 100.0..10000.0

        /**
         * Null and empty messages are treated alike by TextUtils.isEmpty. Either one hides the
         * message and the error icon and restores the normal background; any other text shows both
         * with the error background.
         */
        internal fun setErrorMessage(errorMessage: String?) {
            binding.checkPlaceMapInputRadiusErrorMessage.text = errorMessage
            binding.input.setBackground(ContextCompat.getDrawable(
                binding.root.context,
                if (TextUtils.isEmpty(errorMessage)) R.drawable.inputBackground else R.drawable.inputBackgroundError
            ))
            binding.checkPlaceMapInputRadiusErrorMessage.visibility = if(TextUtils.isEmpty(errorMessage)) View.GONE else View.VISIBLE
            binding.errorIcon.visibility = if(TextUtils.isEmpty(errorMessage)) View.GONE else View.VISIBLE
        }

        private fun bindMap(item: UiModel.ItemCheckPlaceMapInputRadius) {
            // Nested scrolling is turned off on the map before the ready callback is registered
            // with this model.
            binding.map.setNestedScrollingEnabled(false)
            binding.map.setMapReady { onMapReady(this, item) }
        }

        private fun bindRadiusInput(item: UiModel.ItemCheckPlaceMapInputRadius) {
            val radiusInput: IOEditText = binding.input
            // A new DecimalTextWatcher is added on every bind. bind clears the field's watchers
            // first, so only the watcher for the current model stays attached.
            var textWatcher = DecimalTextWatcher(radiusInput, RadiusInputListener(item, this))
            binding.input.addTextChangedListener(textWatcher)
        }

        private fun bindGuideText(item: UiModel.ItemCheckPlaceMapInputRadius) {
            // Two trailing spaces are appended so the last character can carry the help span. For
            // example, "Set radius" becomes 12 characters long, and the span covers index 11 to
            // 12.
            val guideText = "${binding.root.context.getString(R.string.radiusGuide)}  "
            val spannableString = SpannableString(guideText)

            spannableString.setIconSpan(R.drawable.helpIcon, R.color.helpIconTint)

            val clickableSpan = HelpIconSpan(item)

            spannableString.setSpan(clickableSpan, spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets a TextView route taps to clickable spans in its
            // text. Without it, the span at the end would not react to taps.
            binding.checkPlaceMapInputRadiusGuide.movementMethod = LinkMovementMethod.getInstance()
            binding.checkPlaceMapInputRadiusGuide.text = spannableString
        }

        private fun bindExpandButton() {
            val expandButton = binding.expandButton
            // The button passes itself and this holder to the shared toggle in the companion.
            expandButton.setOnClickListener { onExpandToggle(this, expandButton, it) }
        }
    }

    /**
     * Summary row with a workplace name field and a map that cannot be dragged. Each bind replaces
     * the name watcher and registers a map-ready callback for the new model.
     */
    class ShowAddressesViewHolder private constructor(private val binding: PlaceLeaderAddShowAddressesBinding): BindableItemHolder(binding.root) {

        internal val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Kept so bindNameWatcher can remove the previous watcher before adding the one for the
         * next model.
         */
        private var nameTextWatcher: TextWatcher? = null
        /**
         * Same meaning as in the radius row: false means the next tap grows the map to 280dp.
         */
        private var expanded: Boolean = false
        override fun bind(item: Any) {
            val model = item as UiModel.ItemPlaceLeaderAddShowAddresses
            binding.setItem(model)

            bindNameWatcher(model)
            bindMap(model)
            bindExpandButton()
        }

        companion object Factory {
            private val viewType = R.layout.placeLeaderAddShowAddresses

            fun createViewHolder(parent: ViewGroup, parentScrollView: ViewGroup): BindableItemHolder {
                val binding = PlaceLeaderAddShowAddressesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.map.parentScrollView = parentScrollView
                return ShowAddressesViewHolder(binding)
            }

            fun getViewType(): Int = viewType

            /**
             * Clears markers, then draws a circle at the model's position and radius. A marker is
             * added as well only when the map reports hasMyLocation. Dragging is turned off, and a
             * map tap ignores its coordinates and calls mapClickAction.
             */
            private fun updateMap(viewHolder: ShowAddressesViewHolder, item: UiModel.ItemPlaceLeaderAddShowAddresses) {
                viewHolder.binding.map.clearMarkers()
                if(viewHolder.binding.map.hasMyLocation()) {
                    viewHolder.binding.map.setMarker(TraceData(item.lat, item.lng, R.drawable.markerIcon).apply {
                        radius = item.radius
                    })
                    viewHolder.binding.map.setCircle(listOf(TraceData(item.lat, item.lng, R.drawable.markerIcon).apply {
                        radius = item.radius
                    }))
                } else {
                    viewHolder.binding.map.setCircle(
                        listOf(TraceData(item.lat, item.lng, R.drawable.markerIcon).apply {
                            radius = item.radius
                        })
                    )
                }
                viewHolder.binding.map.setDraggable(false)
                viewHolder.binding.map.setOnMapClick { _, _ ->
                    item.mapClickAction.invoke()
                }
            }

            /**
             * Same toggle as the radius row: the height comes from the state before the flip, then
             * the icon follows the new state.
             */
            private fun onExpandToggle(viewHolder: ShowAddressesViewHolder, imageView: ImageView, item: View) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(if(viewHolder.expanded) 120 else 280)
                )

                viewHolder.binding.map.setLayoutParams(layoutParams)
                viewHolder.expanded = !viewHolder.expanded
                imageView.setImageDrawable(ContextCompat.getDrawable(viewHolder.binding.root.context, if(viewHolder.expanded) R.drawable.expandedIcon else R.drawable.collapsedIcon))
            }
        }

        fun getBinding(): PlaceLeaderAddShowAddressesBinding = binding

        /**
         * Swaps the name field's watcher for one bound to this model and holder, so edits after a
         * rebind go to the current model only.
         */
        private fun bindNameWatcher(item: UiModel.ItemPlaceLeaderAddShowAddresses) {
            nameTextWatcher?.let { binding.workplaceNameInputEditText.removeTextChangedListener(it) }
            val workplaceNameTextWatcher = WorkplaceNameTextWatcher(item, this)
            nameTextWatcher = workplaceNameTextWatcher
            binding.workplaceNameInputEditText.addTextChangedListener(workplaceNameTextWatcher)
        }

        private fun bindMap(item: UiModel.ItemPlaceLeaderAddShowAddresses) {
            // The callback captures this model, so the map drawn when it becomes ready reflects
            // the model's values at that moment.
            binding.map.setMapReady { updateMap(this, item) }
        }

        private fun bindExpandButton() {
            val expandButton = binding.expandButton
            expandButton.setOnClickListener { onExpandToggle(this, expandButton, it) }
        }
    }

    /**
     * Bold title row; the model is handed to data binding and applied immediately.
     */
    class TitleBoldViewHolder private constructor(private val binding: TitleItemBinding): BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            val model: UiModel.ItemTitleBold = item as UiModel.ItemTitleBold
            binding.setTitleItem(model)
            binding.executePendingBindings()
        }

        companion object Factory {
            private val viewType = R.layout.titleBold

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TitleBoldViewHolder(binding)
            }

            fun getViewType(): Int = viewType
        }
    }

    /**
     * Inflates the header layout; the row holds no state and binds nothing.
     */
    class HeaderViewHolder private constructor(private val binding: SimpleFragmentBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            // the header has no item data to bind
        }

        companion object Factory {
            private val viewType = R.layout.header

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = SimpleFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }

            fun getViewType(): Int = viewType
        }
    }

    /**
     * Inflates the footer layout; the row holds no state and binds nothing.
     */
    class FooterViewHolder private constructor(private val binding: EmptyStateBinding4): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            // the footer has no item data to bind
        }

        companion object Factory {
            private val viewType = R.layout.footer

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = EmptyStateBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                return FooterViewHolder(binding)
            }

            fun getViewType(): Int = viewType
        }
    }

    /**
     * Spacer row whose height and background come from the model on each bind.
     */
    class MarginViewHolder private constructor(private val binding: ContentHeaderBinding): BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            val model = item as UiModel.ItemMargin
            // getDimensionPixelSize turns the dimension resource into whole pixels, rounding the
            // value, and replaces the view's layout params with a full-width row of that height.
            binding.headerView.setLayoutParams(LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                binding.root.context.resources.getDimensionPixelSize(model.size)
            ))
            binding.headerView.setBackgroundResource(model.color)
        }

        companion object Factory {
            private val viewType = R.layout.margin

            fun createViewHolder(parent: ViewGroup): BindableItemHolder {
                val binding = ContentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MarginViewHolder(binding)
            }

            fun getViewType(): Int = viewType
        }
    }
}
