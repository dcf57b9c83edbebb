/*
 * Binds an approval detail model to a header with two coloured cards and six text views, and
 * reports a card tap to a result callback. setDetail sets bit 0x1 and setProfile sets 0x2, each
 * after storing its value, and invalidateAll sets 0x4. executeBindings recomputes every text,
 * visibility and card colour whenever 0x1 or 0x4 is set, and it attaches the two click listeners
 * only on 0x4. firstCard takes its background from detail.getSecond(), a TimeFilterItem, and
 * reports that item when tapped. secondCard does the same with detail.getFirst(), a
 * DurationFilterItem.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.callbacks.ResultListener;
import filter.DurationFilterItem;
import filter.TimeFilterItem;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.data.state.ApprovalDetailModel;

public class DualCardBinding extends ApprovalDetailItemBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone: all nine slots that mapBindings fills come from layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout firstCard;
    public final androidx.constraintlayout.widget.ConstraintLayout secondCard;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;

    /**
     * Slot 0 is the header root, and slots 1 and 5 are the two cards. The other six slots are the
     * text views passed to the superclass.
     */
    public DualCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)); }

    public DualCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // These three views are held as fields of this class rather than the superclass, and each
        // is assigned before its tag is cleared.
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.firstCard = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.firstCard.setTag(null);
        this.secondCard = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.secondCard.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 let the single onClick tell the two cards apart.
        firstClickListener = new ClickListeners(this, 1);
        secondClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4. Both masks in executeBindings include it, so
                // the first pass fills every text and attaches both listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than 25 and 27 so the caller knows the value was not taken.
        boolean variableSet = true;
        if (25 == variableId) {
            setDetail((ApprovalDetailModel) variable);
        }
        else if (27 == variableId) {
            setProfile((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(ApprovalDetailModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProfile(ResultListener Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. A new callback needs no rebind, because
            // onClick reads mProfile at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is firstCard and reports getSecond(); source 2 is secondCard and reports
        // getFirst(). A null callback or a null detail makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                    ApprovalDetailModel detail = this.mDetail;
                    ResultListener profile = this.mProfile;
                    if (profile != null && detail != null) {
                        profile.onResult(detail.getSecond());
                    }
                    break;
                }
            case 2: {
                    ApprovalDetailModel detail = this.mDetail;
                    ResultListener profile = this.mProfile;
                    if (profile != null && detail != null) {
                        profile.onResult(detail.getFirst());
                    }
                    break;
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock the setters use, so changes made during the
            // pass set bits for the next pass.
            mDirtyFlags = 0;
        }
        ApprovalDetailModel detail = this.mDetail;
        // These two start at null and 0 and are assigned only when the second item exists. A
        // missing second item therefore leaves its label null and its count 0.
        String detailSecondDate = null;
        int detailSecondCount = 0;
        String detailFirstId;
        int detailFirstTitleId;
        String detailFirstDate;
        int detailFirstCount;
        String detailSecondId;
        int detailFirstColor;
        int detailSecondTitleId;
        int detailSecondColor;
        // 0x1: detail changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            DurationFilterItem detailFirst;
            TimeFilterItem detailSecond;
            if (detail != null) {
                detailFirst = detail.getFirst();
                detailSecond = detail.getSecond();
            } else {
                detailSecond = null;
                detailFirst = null;
            }
            // A missing item yields null strings and 0 for its count, title resource and colour
            // resource.
            int detailFirstColorRes;
            if (detailFirst != null) {
                detailFirstId = detailFirst.getSubtitle();
                detailFirstColorRes = detailFirst.getColor();
                detailFirstTitleId = detailFirst.getTitle();
                detailFirstDate = detailFirst.getLabel();
                detailFirstCount = detailFirst.getCount();
            } else {
                detailFirstId = null;
                detailFirstDate = null;
                detailFirstCount = 0;
                detailFirstColorRes = 0;
                detailFirstTitleId = 0;
            }
            int detailSecondColorRes = 0;
            if (detailSecond != null) {
                detailSecondColorRes = detailSecond.getColor();
                detailSecondTitleId = detailSecond.getTitle();
                detailSecondCount = detailSecond.getCount();
                detailSecondId = detailSecond.getSubtitle();
                detailSecondDate = detailSecond.getLabel();
            } else {
                detailSecondId = null;
                detailSecondTitleId = 0;
                detailSecondCount = 0;
            }
            // Resource 0 is not looked up; a missing item gets color 0.
            detailFirstColor = detailFirstColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), detailFirstColorRes) : 0;
            detailSecondColor = detailSecondColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), detailSecondColorRes) : 0;
        } else {
            detailFirstId = null;
            detailFirstDate = null;
            detailSecondId = null;
            detailSecondColor = 0;
            detailFirstColor = 0;
            detailSecondTitleId = 0;
            detailFirstCount = 0;
            detailFirstTitleId = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, detailSecondDate);
            // The second item's count goes to setVisibleIfNonZero for titleText, and the first
            // item's count does the same for subtitleText.
            ViewBindingAdaptersKt.setVisibleIfNonZero(this.titleText, detailSecondCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, detailFirstDate);
            ViewBindingAdaptersKt.setVisibleIfNonZero(this.subtitleText, detailFirstCount);
            // convertColorToDrawable turns the colour int into a drawable, and colour 0 gives a
            // transparent background. Example: a first item with a colour resource and a null
            // second item paint secondCard in that colour and leave firstCard transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstCard, androidx.databinding.adapters.Converters.convertColorToDrawable(detailSecondColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondCard, androidx.databinding.adapters.Converters.convertColorToDrawable(detailFirstColor));
            // Title resource 0 becomes null text instead of a lookup, since Resources.getText(0)
            // would throw Resources.NotFoundException.
            this.labelText.setText(detailSecondTitleId != 0 ? this.labelText.getResources().getText(detailSecondTitleId) : null);
            this.valueText.setText(detailFirstTitleId != 0 ? this.valueText.getResources().getText(detailFirstTitleId) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, detailSecondId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, detailFirstId);
        }
        // The listeners are attached only on a full rebind, because both listener objects are
        // fixed at construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstCard.setOnClickListener(this.firstClickListener);
            this.secondCard.setOnClickListener(this.secondClickListener);
        }
    }
}
