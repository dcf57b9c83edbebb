/*
 * Binds a two-card progress layout to an `ActionItem`. The first card shows the item's
 * `PlaceResult` and the second its `PlaceInfo`, each as a label, a progress percent, a title
 * resource and a subtitle. `setMember` and `setProfile` record what changed as bits in
 * `dirtyFlags` and request a rebind. `executeBindings` then snapshots and clears those bits under
 * the lock and writes only the views they cover. Click listeners are attached on the full bind,
 * and a tap on either card hands that card's place object to the `ResultListener`.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.state.ActionItem;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import filter.items.PlaceInfo;
import filter.items.PlaceResult;

public class ProgressCardBinding extends ProgressCircleBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootLayout;
    public final ConstraintLayout firstCard;
    public final ConstraintLayout secondCard;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    /**
     * Bit 1 marks a new member, bit 2 a new profile and bit 4 a full rebind. The starting value of
     * -1 is replaced by 4 when the constructor calls `invalidateAll`.
     */
    public long dirtyFlags = -1L;

    public ProgressCardBinding(DataBindingComponent bindingComponent, View view) {
        // `mapBindings` fills an 11-slot array from the view tree. Both lookup tables are null
        // here, and indexes 0 to 10 are read by the casts in the next constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    public ProgressCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (IOTextView) bindings[3], (IOTextView) bindings[8], (IOProgressCircle2) bindings[5], (IOProgressCircle2) bindings[10], (IOTextView) bindings[2], (IOTextView) bindings[7], (IOTextView) bindings[4], (IOTextView) bindings[9]);
        // The tags served only to locate views during `mapBindings`, so each is cleared once the
        // view is stored.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstCard = (ConstraintLayout) bindings[1];
        this.firstCard.setTag(null);
        this.secondCard = (ConstraintLayout) bindings[6];
        this.secondCard.setTag(null);
        this.progressOne.setTag(null);
        this.progressTwo.setTag(null);
        this.countOne.setTag(null);
        this.countTwo.setTag(null);
        this.countThree.setTag(null);
        this.countFour.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 come back as `sourceId` in `onClick`, where they decide which card's
        // data is delivered.
        this.firstClickListener = new ClickListeners(this, 1);
        this.secondClickListener = new ClickListeners(this, 2);
        // Sets bit 4 so the first `executeBindings` writes every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough here. Bit 4 alone satisfies both the
            // mask-5 branch for member views and the mask-4 branch for listeners, so any pending
            // bits 1 and 2 are covered.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 are the same ids the two setters pass to `notifyPropertyChanged`. Any
        // other id returns false, telling the caller this layout has no such variable.
        if (25 == variableId) {
            setMember((ActionItem) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setProfile((ResultListener) variable);
            return true;
        }
    }

    @Override
    public void setMember(ActionItem member) {
        this.member = member;
        synchronized (this) {
            // Bit 1 makes the next `executeBindings` re-read both place objects from the new
            // member.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setProfile(ResultListener profile) {
        this.profile = profile;
        synchronized (this) {
            // Bit 2 is never tested in `executeBindings`, so a new profile rewrites no view. It is
            // read only when a card is clicked.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String labelTwo;
        String subtitleTwo;
        long dirtyFlags;
        int titleTwo;
        String subtitleOne;
        int countTwo;
        float percentTwo;
        int countOne;
        String labelOne;
        float percentOne;
        int titleOne;
        // Snapshot-and-clear under the lock means a setter racing with this method either lands
        // before the snapshot and is bound now, or after it and keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionItem member = this.member;
        // Mask 5 covers bit 1 (new member) and bit 4 (full rebind). For example, after `setMember`
        // the flags are 1, and 1 & 5 = 1, so both cards are recomputed. A null member, or a null
        // `PlaceInfo` or `PlaceResult`, yields null text, 0 percent, title 0 and count 0 for that
        // card.
        if ((dirtyFlags & 5) != 0) {
            PlaceInfo placeInfo;
            PlaceResult placeResult;
            if (member != null) {
                placeInfo = member.getPlaceInfo();
                placeResult = member.getPlaceResult();
            } else {
                placeInfo = null;
                placeResult = null;
            }
            if (placeInfo != null) {
                percentTwo = placeInfo.getPercent();
                titleTwo = placeInfo.getTitle();
                // The label needs a `Context`, taken from the root view so that it matches the
                // view hierarchy being bound.
                labelTwo = placeInfo.getLabel(getRoot().getContext());
                countTwo = placeInfo.getCount();
                subtitleTwo = placeInfo.getSubtitle();
            } else {
                labelTwo = null;
                subtitleTwo = null;
                percentTwo = 0.0f;
                titleTwo = 0;
                countTwo = 0;
            }
            if (placeResult != null) {
                subtitleOne = placeResult.getSubtitle();
                titleOne = placeResult.getTitle();
                countOne = placeResult.getCount();
                percentOne = placeResult.getPercent();
                labelOne = placeResult.getLabel(getRoot().getContext());
            } else {
                labelOne = null;
                subtitleOne = null;
                percentOne = 0.0f;
                titleOne = 0;
                countOne = 0;
            }
        } else {
            labelOne = null;
            labelTwo = null;
            subtitleOne = null;
            subtitleTwo = null;
            percentOne = 0.0f;
            percentTwo = 0.0f;
            titleOne = 0;
            titleTwo = 0;
            countOne = 0;
            countTwo = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelOne);
            ViewBindingAdaptersKt.setVisibleIfNonZero(this.titleView, countOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, labelTwo);
            ViewBindingAdaptersKt.setVisibleIfNonZero(this.subtitleView, countTwo);
            this.progressOne.setPercent(percentOne);
            this.progressTwo.setPercent(percentTwo);
            // titleOne and titleTwo are ints, so this setText overload takes them as string
            // resource ids. A value of 0 would not resolve to a resource, so it clears the text.
            if (titleOne != 0) {
                this.countOne.setText(titleOne);
            } else {
                this.countOne.setText((CharSequence) null);
            }
            if (titleTwo != 0) {
                this.countTwo.setText(titleTwo);
            } else {
                this.countTwo.setText((CharSequence) null);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countThree, subtitleOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countFour, subtitleTwo);
        }
        // The listeners are final and never change, so they are set only on a full rebind, not on
        // every member change.
        if ((dirtyFlags & 4) != 0) {
            this.firstCard.setOnClickListener(this.firstClickListener);
            this.secondCard.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are copied to locals once, so the null checks and the call below use the
        // same references even if a setter runs meanwhile.
        ActionItem member = this.member;
        ResultListener profile = this.profile;
        // Source 1 is the first card and delivers `getPlaceResult`; source 2 is the second card
        // and delivers `getPlaceInfo`. With no member or no profile the click does nothing, and
        // any other id is ignored.
        if (sourceId == 1) {
            if (!(profile == null || member == null)) {
                profile.onResult(member.getPlaceResult());
            }
        } else if (sourceId == 2 && !(profile == null || member == null)) {
            profile.onResult(member.getPlaceInfo());
        }
    }
}
