/*
 * Binds one visit-history row. A PlaceInfoVisitHistoryData record supplies the date, day, year,
 * group, user and position texts and the profile view. A PlaceDetailVisitHistoryViewModel receives
 * that same record when the card is tapped. Setters record which input changed as a bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * touches only the views that the set bits cover. Bit 1 marks the record, bit 2 the view model and
 * bit 4 a full invalidation, which is the only case that attaches the card's click listener.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;

public class PlaceVisitHistoryItemBinding extends PlaceVisitHistoryBinding3 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array,
     * so mapBindings places them at indices 9 to 12 beside the tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.visitTimelineTop, 9);
        sViewsWithIds.put(R.id.visitTimelineBottom, 10);
        sViewsWithIds.put(R.id.visitTimelineDot, 11);
        sViewsWithIds.put(R.id.visitDivider, 12);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with bit 4.
     */
    public long mDirtyFlags = -1L;

    public PlaceVisitHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 is the size of the bindings array, one slot per view in the layout, indices 0 to
        // 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public PlaceVisitHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[11]
                , (View) bindings[10]
                , (CardView) bindings[3]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[5]
                , (View) bindings[12]
                , (IOTextView) bindings[7]
                , (IProfileView) bindings[4]
                , (View) bindings[9]
                , (IOTextView) bindings[1]
        );
        // Each bound view's tag was only needed by mapBindings to locate it and is cleared now;
        // the root is tagged again by setRootTag below.
        this.card.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.placeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.profile.setTag(null);
        this.memoText.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick; this callback is attached to the card only while
        // bit 4 is set.
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that this layout did not consume the
        // variable.
        if (25 == variableId) {
            setVisitHistory((PlaceInfoVisitHistoryData) variable);
        } else if (54 == variableId) {
            setViewModel((PlaceDetailVisitHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisitHistory(PlaceInfoVisitHistoryData visitHistory) {
        this.visitHistory = visitHistory;
        synchronized(this) {
            // Setting the bit under the lock pairs with executeBindings, which reads and clears
            // the flags inside the same monitor, so a bit set after that snapshot survives for the
            // next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PlaceDetailVisitHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Both fields are read at tap time, so the view model receives whatever record is bound
        // when the tap happens; with no view model the tap does nothing, and a null record is
        // passed on as it is.
        PlaceInfoVisitHistoryData visitHistory = this.visitHistory;
        PlaceDetailVisitHistoryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setHistoryData(visitHistory);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear: the work below uses the local copy, and any setter running
            // meanwhile sets fresh bits that trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formatDate = null;
        String place = null;
        String formatYear = null;
        String profileName = null;
        String positionName = null;
        String formatDay = null;
        String shownPositionName = null;
        boolean isCustomProfileCheck = false;
        PlaceInfoVisitHistoryData visitHistory = this.visitHistory;
        // Mask 5 means the record changed (1) or everything is invalid (4). A null record leaves
        // every string null, and TextUtils.isEmpty(null) is true, so the name field then shows the
        // placeholder. Example: POSITION_NAME "" sets bit 0x10, loads R.string.noPositionName, and
        // nameText shows it; "Manager" sets 0x8, and nameText shows "Manager".
        if ((dirtyFlags & 5L) != 0) {
            if (visitHistory != null) {
                formatDate = visitHistory.getFormatDate();
                place = visitHistory.GROUP_NAME;
                formatYear = visitHistory.getFormatYear();
                profileName = visitHistory.POSITION_NAME;
                positionName = visitHistory.USER_NAME;
                formatDay = visitHistory.getFormatDay();
            }
            isCustomProfileCheck = TextUtils.isEmpty(profileName);
            if((dirtyFlags & 5L) != 0) {
                if (isCustomProfileCheck) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        String emptyPositionText = null;
        if ((dirtyFlags & 16L) != 0) {
            // The placeholder string is loaded from resources only when bit 0x10 was chosen above,
            // that is when the position name is empty or null.
            emptyPositionText = getRoot().getContext().getString(R.string.noPositionName);
        }
        if ((dirtyFlags & 5L) != 0) {
            // An empty position name is replaced by a placeholder text
            shownPositionName = isCustomProfileCheck ? emptyPositionText : profileName;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, formatDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formatDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeText, place);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, positionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, shownPositionName);

            // The profile view receives the whole record, null included, rather than a single
            // field.
            ViewBindingAdaptersKt.setProfileFromVisitHistory(profile, visitHistory);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoText, formatYear);
        }
        // Only a full invalidation attaches the listener; because onClick reads the fields itself,
        // later setter calls need no re-attachment.
        if ((dirtyFlags & 4L) != 0) {
            this.card.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so older bits are dropped; bit 4 alone still makes
            // executeBindings refresh the texts through mask 5 and attach the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
