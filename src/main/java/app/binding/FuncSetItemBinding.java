/*
 * Binds a fixed appearance onto an avatar row: a hidden background view, a transparent overlay,
 * empty name, subtitle and time texts, an empty avatar, and an amount view whose visibility comes
 * from the static FuncSet.zallaLinTarget(). The views receive only constants, so setting the
 * callback marks bit 0x1 and those same values are applied again. Five debounced click listeners,
 * one for each tappable view, are attached only on a full invalidation, and each reports its own
 * id from 1 to 5 to onClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.FuncSet;
import app.state.UiState;

public class FuncSetItemBinding extends AvatarItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // funcSetContent has no expression but still needs a slot, 8, so that mapBindings (sized
        // 9) hands it to the parent.
        sViewsWithIds.put(R.id.funcSetContent, 8);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * The overlay view in slot 1, whose background comes from backgroundColor.
     */
    public final View mboundView1;
    // click listeners, numbered by their callback id
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public FuncSetItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 the overlay, 8 the funcSetContent layout, and 2 to 7 the
        // parent's avatar, background and text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FuncSetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[3]
                , (IOAvatarView) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[7]
        );
        this.background.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListeners(this, 4);
        // Each listener carries its own id, so onClick can tell which of the five views was
        // tapped.
        mCallback2 = new ClickListeners(this, 2);
        mCallback5 = new ClickListeners(this, 5);
        mCallback3 = new ClickListeners(this, 3);
        mCallback1 = new ClickListeners(this, 1);
        // Called last so that the first pass finds every view and listener in place.
        invalidateAll();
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
                // 0x4 alone covers both branches of executeBindings, because the constant block
                // tests the mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than 25 and 13 return false.
        boolean variableSet = true;
        if (25 == variableId) {
            setCallback((UiState.Idle) variable);
        }
        else if (13 == variableId) {
            setFuncSet((FuncSet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFuncSet(FuncSet funcSet) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mFuncSet = funcSet;
    }
    public void setCallback(UiState.Idle Callback) {
        // Bit 0x1 reruns only the constant block; the click listeners stay as they are.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {}

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nonzero for a callback change (0x1) or a full invalidation (0x4).
        long callbackFlags = 0x5L & dirtyFlags;
        // The background color is 0 (transparent), as no color resource is bound.
        int backgroundColor = 0;
        if (callbackFlags != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.background, false);
            // convertColorToDrawable wraps the int in a ColorDrawable, which becomes the overlay's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.nameView, null);
            TextViewBindingAdapter.setText(this.subtitleView, null);
            ViewBindingAdaptersKt.setAvatarFromUserLegacy(this.avatarView, null);
            TextViewBindingAdapter.setText(this.timeView, null);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.timeView, null);
        }
        // Listeners and the amount view's visibility are set only on full invalidation, so a
        // callback change does not call zallaLinTarget() again.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.nameView, mCallback3);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleView, mCallback2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.avatarView, mCallback1);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.timeView, mCallback4);
            ViewBindingAdaptersKt.setVisibleOrGone(this.amountView, FuncSet.zallaLinTarget());
            ViewBindingAdaptersKt.setDebouncedClickListener(this.amountView, mCallback5);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
