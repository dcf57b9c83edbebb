/*
 * Binds the workplace card to one ItemPlaceLeaderAddShowAddresses. The names, address, auth mode,
 * radius label, plus icon and name error are copied from the item into views, and the name
 * EditText is bound both ways through the item's workplace-name LiveData. setItem and the LiveData
 * observer each set a dirty bit and request a rebind. executeBindings snapshots and clears the
 * bits under the lock, reads the item's properties only when a new item or a full rebind is
 * pending, and refreshes the EditText text on every pass that has any bit set. Typed text flows
 * back through workplaceNameWatcher into the LiveData. The click listeners and the text watcher
 * are attached on the full rebind, and each listener runs the item's map click action.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import me.obteno.core.config.enums.AttWorkplaceAuth;
import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter.UiModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import res.R;
import app.text.AppUtils;

/**
 * Data-binding class for the workplace address/name card (place_leader_add_show_addresses): it
 * mirrors one ItemPlaceLeaderAddShowAddresses into the base's and its own views and sends clicks
 * back through ClickListeners. Dirty bits: 0x1 means the workplace-name LiveData changed, 0x2
 * means a new item was set, and 0x4 means a full rebind (the value invalidateAll sets).
 */
public class PlaceLeaderAddShowAddressesBinding extends databinding.PlaceLeaderAddShowAddressesBinding implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * These three views have no binding expressions, so mapBindings finds them by id and puts them
     * in slots 16 to 18 of the 19-slot array the constructor reads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.container_layout, 16);
        viewsWithIds.put(R.id.map_view, 17);
        viewsWithIds.put(R.id.icon_plus, 18);
    }

    public final LinearLayout containerLayout;
    /** The chosen workplace address, and its detail below it. */
    public final IOTextView workplaceAddressView;
    public final IOTextView workplaceAddressDetailView;
    public final CardView mapCard;
    /** The address button; a tap on it, as on the address views and the map, calls mapClickAction. */
    public final ConstraintLayout addressButtonLayout;
    /** The auth mode label, and the auth title with its auth word in bold. */
    public final IOTextView authLabelView;
    public final IOTextView authTitleView;
    public final IOTextView workplaceNameTitleView;
    public final ConstraintLayout workplaceAddressLayout;
    public final IOTextView radiusLabelView;
    public final LinearLayout workplaceNameContainer;
    public final IOTextView workplaceAddressTitleView;
    public final ConstraintLayout mapLayout;
    public final IOTextView plusIconView;
    /**
     * Each listener is a ClickListeners built from this binding and an id from 1 to 5; those ids
     * are the cases that onClick switches on.
     */
    public final View.OnClickListener mapLayoutClickListener;
    public final View.OnClickListener plusIconClickListener;
    public final View.OnClickListener rootClickListener;
    public final View.OnClickListener addressClickListener;
    public final View.OnClickListener mapButtonClickListener;
    /**
     * Two-way binding from the name EditText back to the model.
     */
    public InverseBindingListener workplaceNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into item.getWorkplaceNameInput()
            String item = TextViewBindingAdapter.getTextString(PlaceLeaderAddShowAddressesBinding.this.workplaceNameInputEditText);
            // With no item, or no LiveData on it, the typed text is not stored anywhere; the view
            // keeps showing it until a later pass overwrites it.
            UiModel.ItemPlaceLeaderAddShowAddresses address = PlaceLeaderAddShowAddressesBinding.this.mItem;
            if (address != null) {
                MutableLiveData workplaceNameInput = address.getWorkplaceNameInput();
                if (workplaceNameInput != null) {
                    // Setting the value lets the observer that executeBindings registered at local
                    // field 0 mark bit 0x1. The pass that follows then writes the same text back
                    // into the EditText.
                    workplaceNameInput.setValue(item);
                }
            }
        }
    };
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 4 before any binding
     * pass.
     */
    public long dirtyFlags = -1L;

    public PlaceLeaderAddShowAddressesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    public PlaceLeaderAddShowAddressesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: only the workplace-name
        // LiveData, local field id 0. The argument order must match the base's constructor. The
        // name input is also the name input layout: it carries the input background that the
        // error state swaps, and that the name watcher resets.
        super(bindingComponent, root, 1
                , (IOEditText) bindings[2]
                , (IOEditText) bindings[2]
                , (IOTextView) bindings[4]
                , (ImageView) bindings[16]
                , (IOMapViewV2) bindings[17]
                , (ImageView) bindings[18]
        );
        this.workplaceAddressView = (IOTextView) bindings[8];
        this.workplaceAddressView.setTag(null);
        this.workplaceAddressDetailView = (IOTextView) bindings[9];
        this.workplaceAddressDetailView.setTag(null);
        // workplaceNameInputEditText and workplaceNameErrorMessage are not assigned here; they
        // come from the base fields filled by the super call.
        this.workplaceNameInputEditText.setTag(null);
        this.mapCard = (CardView) bindings[11];
        this.mapCard.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.workplaceNameTitleView = (IOTextView) bindings[1];
        this.workplaceNameTitleView.setTag(null);
        this.workplaceAddressLayout = (ConstraintLayout) bindings[10];
        this.workplaceAddressLayout.setTag(null);
        this.radiusLabelView = (IOTextView) bindings[15];
        this.radiusLabelView.setTag(null);
        this.workplaceNameContainer = (LinearLayout) bindings[3];
        this.workplaceNameContainer.setTag(null);
        this.workplaceAddressTitleView = (IOTextView) bindings[5];
        this.workplaceAddressTitleView.setTag(null);
        this.mapLayout = (ConstraintLayout) bindings[6];
        this.mapLayout.setTag(null);
        this.plusIconView = (IOTextView) bindings[7];
        this.plusIconView.setTag(null);
        this.workplaceNameErrorMessage.setTag(null);
        this.addressButtonLayout = (ConstraintLayout) bindings[12];
        this.addressButtonLayout.setTag(null);
        this.authLabelView = (IOTextView) bindings[14];
        this.authLabelView.setTag(null);
        this.authTitleView = (IOTextView) bindings[13];
        this.authTitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.mapLayoutClickListener = new ClickListeners(this, 1);
        this.plusIconClickListener = new ClickListeners(this, 5);
        this.rootClickListener = new ClickListeners(this, 2);
        this.addressClickListener = new ClickListeners(this, 3);
        this.mapButtonClickListener = new ClickListeners(this, 4);
        // Requests the first full pass, which also attaches the listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onWorkplaceNameInputChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onWorkplaceNameInputChanged(MutableLiveData workplaceNameInput, int fieldId) {
        // Returning true tells the base class the change matters, so it schedules a rebind. That
        // pass sees only 0x1 and refreshes just the EditText text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is handled. A value that is not an ItemPlaceLeaderAddShowAddresses throws
        // ClassCastException.
        if (25 == variableId) {
            setItem((UiModel.ItemPlaceLeaderAddShowAddresses) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(UiModel.ItemPlaceLeaderAddShowAddresses Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Because the bits are taken and cleared under the lock, a setter called during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
        boolean gpsAuth = false;
        boolean visible;
        SpannableString title;
        String serverErrorMessage;
        String addressDetail;
        String radiusLabel;
        SpannableString nameTitle;
        SpannableString addressTitle;
        Drawable inputBackground;
        int tintColor;
        int iconSize;
        int plusIcon;
        String authLabel;
        String workplaceAddress;
        String nameInput;
        // Mask 0x7 means anything is pending. Inside it, mask 0x6 (new item or full rebind) reads
        // every item property. A name-only change (0x1) takes the inner else branch. Its
        // placeholder values are never applied, because the view updates that use them also
        // require 0x6.
        if ((dirtyFlags & 0x7L) != 0L) {
            if ((dirtyFlags & 0x6L) != 0L) {
                String nameTitleLabel;
                AttWorkplaceAuth value;
                String addressTitleLabel;
                if (address != null) {
                    visible = address.isAuthModeSelectorVisible();
                    title = address.getAttWorkplaceAuthTitle();
                    serverErrorMessage = address.getWorkplaceNameErrorReason();
                    tintColor = address.getPlusIconColor();
                    iconSize = address.getPlusIconSize();
                    plusIcon = address.getPlusIcon();
                    value = address.getAttWorkplaceAuth();
                    addressDetail = address.getWorkplaceAddressDetail();
                    authLabel = address.getAttWorkplaceAuthLabel();
                    workplaceAddress = address.getWorkplaceAddress();
                    nameTitleLabel = address.getWorkplaceNameTitleLabel();
                    radiusLabel = address.getRadiusLabel();
                    addressTitleLabel = address.getWorkplaceAddressTitleLabel();
                } else {
                    // A null item binds empty texts, zero icon values, a hidden auth label and a
                    // hidden radius label.
                    visible = false;
                    tintColor = 0;
                    iconSize = 0;
                    plusIcon = 0;
                    value = null;
                    addressDetail = null;
                    nameTitleLabel = null;
                    radiusLabel = null;
                    addressTitleLabel = null;
                    title = null;
                    serverErrorMessage = null;
                    authLabel = null;
                    workplaceAddress = null;
                }

                // TextUtils.isEmpty counts both null and an empty reason as no error, which
                // selects the normal input background.
                boolean noError = TextUtils.isEmpty(serverErrorMessage);
                nameTitle = AppUtils.boldText(nameTitleLabel, "1");
                addressTitle = AppUtils.boldText(addressTitleLabel, "1");

                if ((dirtyFlags & 0x6L) != 0L) {
                    if (noError) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // Only an auth value equal to AttWorkplaceAuth.GPS shows the radius label; a null
                // value or any other mode hides it.
                if (value != null) {
                    gpsAuth = value.equals(AttWorkplaceAuth.GPS);
                } else {
                    gpsAuth = false;
                }
                // The input background switches to the error look when a name error is present
                inputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(workplaceNameInputEditText.getContext(), noError ? R.drawable.inputBackground : R.drawable.inputErrorBackground);
            } else {
                gpsAuth = false;
                visible = false;
                tintColor = 0;
                iconSize = 0;
                plusIcon = 0;
                addressDetail = null;
                nameTitle = null;
                radiusLabel = null;
                inputBackground = null;
                addressTitle = null;
                title = null;
                serverErrorMessage = null;
                authLabel = null;
                workplaceAddress = null;
            }

            LiveData workplaceNameInput;
            // This runs on every pass with a pending bit, so after setItem the registration moves
            // to the new item's LiveData. A null item or a null LiveData passes null, which drops
            // the old registration.
            if (address != null) {
                workplaceNameInput = address.getWorkplaceNameInput();
            } else {
                workplaceNameInput = null;
            }

            updateLiveDataRegistration(0, workplaceNameInput);

            if (workplaceNameInput != null) {
                // The cast expects the LiveData to hold a String or null; any other value type
                // throws ClassCastException.
                nameInput = (String) workplaceNameInput.getValue();
            } else {
                nameInput = null;
            }
        } else {
            plusIcon = 0;
            iconSize = 0;
            tintColor = 0;
            visible = false;
            nameInput = null;
            authLabel = null;
            workplaceAddress = null;
            addressDetail = null;
            nameTitle = null;
            radiusLabel = null;
            inputBackground = null;
            addressTitle = null;
            title = null;
            serverErrorMessage = null;
        }

        // These updates depend on item properties. They are skipped on a name-only change, so
        // typing does not rewrite labels, visibilities or the background.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.workplaceAddressView, workplaceAddress);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.workplaceAddressView, workplaceAddress);

            TextViewBindingAdapter.setText(workplaceAddressDetailView, addressDetail);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(workplaceAddressDetailView, addressDetail);

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.workplaceNameInputEditText, inputBackground);

            TextViewBindingAdapter.setText(workplaceNameTitleView, nameTitle);

            // The address layout and the map layout are both keyed to workplaceAddress, through
            // the paired helpers setVisibleIfNotEmpty and setGoneIfNotEmpty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(workplaceAddressLayout, workplaceAddress);

            TextViewBindingAdapter.setText(radiusLabelView, radiusLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(radiusLabelView, gpsAuth);
            // The name container's visibility follows the error reason, not the typed name.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(workplaceNameContainer, serverErrorMessage);
            TextViewBindingAdapter.setText(workplaceAddressTitleView, addressTitle);

            ViewBindingAdaptersKt.setGoneIfNotEmpty(mapLayout, workplaceAddress);

            ViewBindingAdaptersKt.setDrawableWithTintAndSize(this.plusIconView, plusIcon, iconSize, tintColor);

            TextViewBindingAdapter.setText(workplaceNameErrorMessage, serverErrorMessage);
            TextViewBindingAdapter.setText(authLabelView, authLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(authLabelView, visible);
            TextViewBindingAdapter.setText(authTitleView, title);
        }

        // Listeners and the text watcher are set only on the full rebind, because none of them
        // depend on the item; a new item does not reattach them.
        if ((dirtyFlags & 0x4L) != 0L) {
            // Pairings: address view to id 2, detail view to 3, map card to 4, map layout to 1,
            // and address button to 5.
            ViewBindingAdaptersKt.setDebouncedClickListener(workplaceAddressView, rootClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(workplaceAddressDetailView, addressClickListener);
            // Only the fifth argument is given. The EditText reports each text change to
            // workplaceNameWatcher, with no before, on or after callbacks.
            TextViewBindingAdapter.setTextWatcher(workplaceNameInputEditText, null, null, null, workplaceNameWatcher);
            ViewBindingAdaptersKt.setDebouncedClickListener(mapCard, mapButtonClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(mapLayout, mapLayoutClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(addressButtonLayout, plusIconClickListener);
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            // This also runs for 0x1 alone. TextViewBindingAdapter.setText leaves the view alone
            // when the contents already match, so echoing the user's own typing does not start
            // another round.
            TextViewBindingAdapter.setText(workplaceNameInputEditText, nameInput);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 4 lies inside both masks 0x6 and 0x7, so it covers
            // any pending 0x1 or 0x2 it replaces.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or LiveData change until executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        Function0 mCallback64 = null;

        Unit getClickHandlerResult = null;
        // Ids 1 to 5 share one path: the item's map click action runs only if both the item and
        // the action are non-null. Otherwise, and for any other id, the tap does nothing. The
        // returned Unit is not used.
        switch (sourceId) {
            case 1: {
                UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
                if (address != null) {
                    mCallback64 = address.getMapClickAction();

                    if (mCallback64 != null) {
                        getClickHandlerResult = (Unit) mCallback64.invoke();
                        return;
                    }
                }
                break;
            }
            case 2: {
                UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
                if (address != null) {
                    mCallback64 = address.getMapClickAction();

                    if (mCallback64 != null) {
                        getClickHandlerResult = (Unit) mCallback64.invoke();
                        return;
                    }
                }
                break;
            }
            case 3: {
                UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
                if (address != null) {
                    mCallback64 = address.getMapClickAction();

                    if (mCallback64 != null) {
                        getClickHandlerResult = (Unit) mCallback64.invoke();
                        return;
                    }
                }
                break;
            }

            case 4: {
                UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
                if (address != null) {
                    mCallback64 = address.getMapClickAction();

                    if (mCallback64 != null) {
                        getClickHandlerResult = (Unit) mCallback64.invoke();
                        return;
                    }
                    break;
                }
                break;
            }

            case 5: {
                UiModel.ItemPlaceLeaderAddShowAddresses address = this.mItem;
                if (address != null) {
                    mCallback64 = address.getMapClickAction();

                    if (mCallback64 != null) {
                        getClickHandlerResult = (Unit) mCallback64.invoke();
                        return;
                    }
                }
                break;
            }
        }
    }

}
