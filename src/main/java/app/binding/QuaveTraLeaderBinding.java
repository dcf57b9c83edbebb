/*
 * Binds a sales leader screen: six LiveData sources of a QuaveTraLeaderViewModel feed text views,
 * the avatar image, the item list with its count, and whether iconOne is enabled. Four click
 * listeners forward to the view model's date-picker, previous-day, next-day and brand-list
 * actions. Setters and onFieldChange handlers record changes as dirtyFlags bits under the object
 * lock. executeBindings takes and clears those bits, rereads each source whose mask matches and
 * updates only the views tied to it. The first pass, forced by invalidateAll, also attaches the
 * click listeners and the list's item animator.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.R;
import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel;
import me.obteno.io.shared.fm.BrandData;

/**
 * Binds the sales leader layout to an QuaveTraLeaderViewModel through six observed LiveData fields.
 * dirtyFlags bits 0x1 to 0x20 mark those fields, 0x40 marks a new view model and 0x80 marks a full
 * rebind.
 */
public class QuaveTraLeaderBinding extends SalesLeaderBinding implements
        ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are found by ID into slots 11 to 17, after the tagged views
     * in slots 0 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_toolbar, 11);
        sViewsWithIds.put(R.id.coordinator, 12);
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.first_line, 14);
        sViewsWithIds.put(R.id.second_line, 15);
        sViewsWithIds.put(R.id.content_frame, 16);
        sViewsWithIds.put(R.id.icon_image, 17);
    }

    /**
     * Slot 0 of the bindings array.
     */
    public final LinearLayout rootLayout;
    /**
     * Listener ids choose the branch in onClick: 1 on textTwo opens the date picker, 2 on iconTwo
     * goes to the previous day, 3 on iconOne to the next day, 4 on cardLayout emits the brand
     * list.
     */
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public QuaveTraLeaderBinding(DataBindingComponent bindingComponent,
                                View root) {
        // 18 slots: 11 tagged views plus the 7 IDs in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public QuaveTraLeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches local field ids 0 to 5 used with updateLiveDataRegistration; each array index
        // must match the view type it is cast to.
        super(bindingComponent, root, 6
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (android.widget.ImageView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[17]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
                , (me.obteno.io.custom.view.IOTextView) bindings[9]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[14]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[10]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[11]
                , (android.widget.FrameLayout) bindings[16]
        );
        // mapBindings located these views by their tags, which are cleared now that fields hold
        // the views.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.cardLayout.setTag(null);
        this.infoText.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback4 = new ClickListeners(this, 4);
        mCallback1 = new ClickListeners(this, 1);
        mCallback2 = new ClickListeners(this, 2);
        // Sets only 0x80, which every mask in executeBindings includes, so the first pass reads
        // all six sources and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x80 alone selects every block.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 date state, 1 items, 2 loading, 3 selected brand, 4 date text, 5 can-go-next;
        // each handler ORs its own bit, 0x1 through 0x20.
        switch (localFieldId) {
            case 0:
                return updateLiveDataState((LiveData) object, fieldId);
            case 1:
                return updateLiveDataList((LiveData) object, fieldId);
            case 2:
                return updateLiveDataSubtitle((LiveData) object, fieldId);
            case 3:
                return updateLiveDataBrand((LiveData) object, fieldId);
            case 4:
                return updateLiveDataStatus((LiveData) object, fieldId);
            case 5:
                return updateLiveDataEnabled((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean updateLiveDataState(LiveData LiveDataState, int fieldId) {
        // Only fieldId 0, the id LiveData changes use, marks the slot dirty; the other five
        // handlers apply the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean updateLiveDataList(LiveData LiveDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean updateLiveDataSubtitle(LiveData LiveDataSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean updateLiveDataBrand(LiveData LiveDataBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean updateLiveDataStatus(LiveData LiveDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean updateLiveDataEnabled(LiveData LiveDataEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the only variable this binding takes; any other id returns false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuaveTraLeaderViewModel salesLeaderViewModel) {
        // Bit 0x40 is in every read mask from 0xc1 to 0xe0, so a new model rereads all six sources
        // and moves their observers to its LiveData.
        this.mViewModel = salesLeaderViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged during this pass sets a fresh
            // bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBrand2Tobrand2dataBrandBrandThumbnail = null;
        boolean viewModelBrandThumbnailNotNull = false;
        int viewModelBrand2Tobrand2dataBrandBrandThumbnailViewVISIBLEViewGONE = 0;
        BrandData viewModelBrand2dataBrandObject = null;
        me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel viewModel = this.mViewModel;
        java.lang.String viewModelBrand2Tobrand2dataBrandName = null;
        Boolean viewModelCanGoNextEventsValue = null;
        String viewModelDateStateEvents = null;
        androidx.lifecycle.LiveData itemsLiveLiveData = null;
        String viewModelItemsLiveJavaLangStringValueOf = null;
        java.util.List viewModelItemsLive = null;
        boolean canGoNextCanGoNextEvents = false;
        String viewModelLoadingLive = null;
        androidx.lifecycle.LiveData selectedBrandLiveData = null;
        androidx.lifecycle.LiveData daCanGoNextEventsLiveData = null;
        androidx.lifecycle.LiveData dateStateEventsLiveData = null;
        androidx.lifecycle.LiveData daLoadingLiveLiveData = null;
        java.lang.String viewModelDateTextLive = null;
        androidx.lifecycle.LiveData daDateTextLiveLiveData = null;
        // 0xff covers all eight bits, so any pending change enters the read section.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each read mask is 0xc0 plus one source bit. Example: only the loading LiveData
            // changes, dirtyFlags is 0x4, only the 0xc4 block reads, and only actionText is
            // updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDateStateEvents()
                    dateStateEventsLiveData = viewModel.getDateStateEvents();
                }
                // Registering a null LiveData drops the observer on whatever slot 0 held before.
                updateLiveDataRegistration(0, dateStateEventsLiveData);
                if (dateStateEventsLiveData != null) {
                    // read viewModel.getDateStateEvents().getValue()
                    viewModelDateStateEvents = (String) dateStateEventsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getItemsEvents()
                    itemsLiveLiveData = viewModel.getItemsEvents();
                }
                updateLiveDataRegistration(1, itemsLiveLiveData);
                // The count for textOne is the list size as text, and "0" when the LiveData or its
                // list is null.
                if (itemsLiveLiveData != null) {
                    // read viewModel.getItemsEvents().getValue()
                    viewModelItemsLive = (java.util.List) itemsLiveLiveData.getValue();
                }


                // read String.valueOf(viewModel.getItemsEvents().getValue().size())
                viewModelItemsLiveJavaLangStringValueOf = java.lang.String.valueOf((viewModelItemsLive != null) ? viewModelItemsLive.size() : 0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingEvents()
                    daLoadingLiveLiveData = viewModel.getLoadingEvents();
                }
                updateLiveDataRegistration(2, daLoadingLiveLiveData);
                if (daLoadingLiveLiveData != null) {
                    // read viewModel.getLoadingEvents().getValue()
                    viewModelLoadingLive = (String) daLoadingLiveLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSelectedBrandEvents()
                    selectedBrandLiveData = viewModel.getSelectedBrandEvents();
                }
                updateLiveDataRegistration(3, selectedBrandLiveData);
                if (selectedBrandLiveData != null) {
                    // read viewModel.getSelectedBrandEvents().getValue()
                    viewModelBrand2dataBrandObject = (BrandData) selectedBrandLiveData.getValue();
                }


                // A null brand leaves thumbnail and name null, which hides avatarImage and passes
                // null to nameText.
                if ((viewModelBrand2dataBrandObject) != (null)) {
                    // read viewModel.getSelectedBrandEvents().getValue().getBRAND_BRAND_THUMBNAIL()
                    viewModelBrand2Tobrand2dataBrandBrandThumbnail = viewModelBrand2dataBrandObject.getBRAND_BRAND_THUMBNAIL();
                    // read viewModel.getSelectedBrandEvents().getValue().getBRAND_NAME()
                    viewModelBrand2Tobrand2dataBrandName = viewModelBrand2dataBrandObject.getBRAND_NAME();
                }


                viewModelBrandThumbnailNotNull = viewModelBrand2Tobrand2dataBrandBrandThumbnail != null;
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= viewModelBrandThumbnailNotNull ? 0x200L : 0x100L;
                }

                // Example: a thumbnail present gives VISIBLE, and a missing one gives GONE.
                viewModelBrand2Tobrand2dataBrandBrandThumbnailViewVISIBLEViewGONE = viewModelBrandThumbnailNotNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDateTextEvents()
                    daDateTextLiveLiveData = viewModel.getDateTextEvents();
                }
                updateLiveDataRegistration(4, daDateTextLiveLiveData);
                if (daDateTextLiveLiveData != null) {
                    // read viewModel.getDateTextEvents().getValue()
                    viewModelDateTextLive = (String) daDateTextLiveLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCanGoNextEvents()
                    daCanGoNextEventsLiveData = viewModel.getCanGoNextEvents();
                }
                updateLiveDataRegistration(5, daCanGoNextEventsLiveData);
                if (daCanGoNextEventsLiveData != null) {
                    // read viewModel.getCanGoNextEvents().getValue()
                    viewModelCanGoNextEventsValue = (Boolean) daCanGoNextEventsLiveData.getValue();
                }


                // safeUnbox makes a null value false, so iconOne stays disabled until the LiveData
                // holds true.
                canGoNextCanGoNextEvents = ViewDataBinding.safeUnbox(viewModelCanGoNextEventsValue);
            }
        }
        // View updates reuse the read masks, so each view changes only when its own source or the
        // model changed.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.avatarImage.setVisibility(viewModelBrand2Tobrand2dataBrandBrandThumbnailViewVISIBLEViewGONE);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageUrl(this.avatarImage, viewModelBrand2Tobrand2dataBrandBrandThumbnail);
            TextViewBindingAdapter.setText(this.nameText, viewModelBrand2Tobrand2dataBrandName);
        }
        // Listeners and the item animator depend on no data, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cardLayout.setOnClickListener(mCallback4);
            this.textTwo.setOnClickListener(mCallback1);
            this.iconOne.setOnClickListener(mCallback3);
            this.iconTwo.setOnClickListener(mCallback2);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(listView, 0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, viewModelDateStateEvents);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, viewModelItemsLiveJavaLangStringValueOf);
            // textOne and listView take the same list read, so the shown count matches the
            // submitted list.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.listView, viewModelItemsLive);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, viewModelDateTextLive);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelLoadingLive);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // iconOne, which mCallback3 wires to nextDay, is enabled from the can-go-next value.
            this.iconOne.setEnabled(canGoNextCanGoNextEvents);
        }
    }

    @Override
    public final void onClick(int viewId, android.view.View callbackArg0) {
        // viewId is the id each ClickListeners was built with; unknown ids do nothing, and every
        // case skips the call when no view model is set.
        switch (viewId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitDatePicker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.previousDay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.nextDay();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitBrandList();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getDateStateEvents()
        flag 1 (0x2L): viewModel.getItemsEvents()
        flag 2 (0x4L): viewModel.getLoadingEvents()
        flag 3 (0x8L): viewModel.getSelectedBrandEvents()
        flag 4 (0x10L): viewModel.getDateTextEvents()
        flag 5 (0x20L): viewModel.getCanGoNextEvents()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
