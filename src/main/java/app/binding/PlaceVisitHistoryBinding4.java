/*
 * Binds a PlaceInfoVisitHistoryData record to a card of six views: visit count, formatted last
 * date, group name, user name, position name and a profile view. A second variable, the
 * PlaceDetailVisitHistoryViewModel, is read only when the card is tapped, and the current record
 * is then handed to it. Setters mark dirty bits and request a rebind. executeBindings copies the
 * bits, reads the record and writes text to the views, and it attaches the click listener only on
 * a full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;

public class PlaceVisitHistoryBinding4 extends VisitHistoryBinding implements
    ClickListeners.ClickHandler {
    /**
     * Both are null because every view is located by binding tag, none by id, and nothing is
     * included.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable public static final SparseIntArray sViewsWithIds = null;

    @NonNull public final CardView rootCard;
    /**
     * Created once in the constructor with source id 1; it routes taps to onClick below.
     */
    @Nullable public final View.OnClickListener callback;
    /**
     * Bits: 0x1 means the record was set, 0x2 the view model was set and 0x4 a full invalidation.
     * 0x8 and 0x10 mark whether the position name is present or empty.
     */
    public long mDirtyFlags = -1L;

    public PlaceVisitHistoryBinding4(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PlaceVisitHistoryBinding4(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // There are zero observed local fields, so onFieldChange has nothing to act on.
        super(bindingComponent, root, 0,
            (IOTextView) bindings[6],
            (IOTextView) bindings[5],
            (IOTextView) bindings[3],
            (IOTextView) bindings[2],
            (IOTextView) bindings[4],
            (IProfileView) bindings[1]);
        this.mTitleView.setTag(null);
        this.mDateView.setTag(null);
        this.mAddressView.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.mPhoneView.setTag(null);
        this.mTimeView.setTag(null);
        this.mProfileView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists when the first bind attaches
        // it.
        callback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts id 25 for the record and id 54 for the view model. Each cast throws if given the
        // wrong type, and any other id returns false.
        if (25 == variableId) {
            setVisitHistory((PlaceInfoVisitHistoryData) variable);
        }
        else if (54 == variableId) {
            setViewModel((PlaceDetailVisitHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisitHistory(@Nullable PlaceInfoVisitHistoryData VisitHistory) {
        mVisitHistory = VisitHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PlaceDetailVisitHistoryViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PlaceInfoVisitHistoryData vm = mVisitHistory;
        PlaceDetailVisitHistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setHistoryData(vm);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceInfoVisitHistoryData visitHistory = mVisitHistory;
        String visitHistoryPositionNameText = null;
        String visitHistoryVISITCNT = null;
        String visitHistoryFormatLastDate = null;
        String visitHistoryGROUPNAME = null;
        String visitHistoryPOSITIONNAME = null;
        String visitHistoryUSERNAME = null;
        boolean visitHistoryPositionNameIsEmpty = false;

        // Mask 0x5 means a new record or a full invalidation; a change to the view model alone
        // skips all text updates.
        if ((dirtyFlags & 0x5L) != 0) {

            if(visitHistory != null) {
                // read visitHistory.VISIT_CNT
                visitHistoryVISITCNT = visitHistory.VISIT_CNT;
                // read visitHistory.getFormatLastDate()
                visitHistoryFormatLastDate = visitHistory.getFormatLastDate();
                // read visitHistory.GROUP_NAME
                visitHistoryGROUPNAME = visitHistory.GROUP_NAME;
                // read visitHistory.POSITION_NAME
                visitHistoryPOSITIONNAME = visitHistory.POSITION_NAME;
                // read visitHistory.USER_NAME
                visitHistoryUSERNAME = visitHistory.USER_NAME;
            }


                // read TextUtils.isEmpty(visitHistory.POSITION_NAME)
            visitHistoryPositionNameIsEmpty = TextUtils.isEmpty(visitHistoryPOSITIONNAME);
            if((dirtyFlags & 0x5L) != 0) {
                if(visitHistoryPositionNameIsEmpty) {
                        // Bit 0x10 tells the step below to load the placeholder string, and it is
                        // set only in this branch.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        String positionNamePlaceholder;
        // The string resource is fetched only when it is needed; otherwise the placeholder stays
        // null.
        if ((dirtyFlags & 0x10L) != 0) {
            positionNamePlaceholder = getRoot().getContext().getString(R.string.position_name_placeholder);
        }
        else {
            positionNamePlaceholder = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // an empty position name falls back to the placeholder text
            visitHistoryPositionNameText = visitHistoryPositionNameIsEmpty ? positionNamePlaceholder : visitHistoryPOSITIONNAME;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, visitHistoryVISITCNT);
            TextViewBindingAdapter.setText(this.mDateView, visitHistoryFormatLastDate);
            TextViewBindingAdapter.setText(this.mAddressView, visitHistoryGROUPNAME);
            TextViewBindingAdapter.setText(this.mPhoneView, visitHistoryUSERNAME);
            TextViewBindingAdapter.setText(this.mTimeView, visitHistoryPositionNameText);
            // Receives the whole record, which may be null.
            ViewBindingAdaptersKt.setProfileFromVisitHistory(this.mProfileView, visitHistory);
        }
        // Only a full invalidation, from the constructor or invalidateAll, attaches the listener;
        // record changes leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootCard.setOnClickListener(callback);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing it; with 0x4 set, both the text branch (mask 0x5) and
            // the listener branch run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
