/*
 * Binds a ProfileWorkplace item to a row of text views and turns a click on the title into a
 * ResultListener callback. setItem and setHandler store their value in the inherited mData and
 * mViewModel fields, set a dirty bit and request a rebind. executeBindings later reads and clears
 * the bits under the object lock and updates only the views those bits cover. A non-empty
 * workplace name fills the unit label and gets a check icon. An empty name shows a placeholder
 * string instead, with no icon and the label disabled.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileWorkplace;

public class ChildItemBinding extends TextLabelsBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4, before any binding
     * runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)ChildItemBinding.sViewsWithIds).put(R.id.roleText, 3);
    }

    public ChildItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ChildItemBinding.sIncludes, ChildItemBinding.sViewsWithIds));
    }

    public ChildItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (IOTextView)array[1], (IOTextView)array[3], (IOTextView)array[2]);
        this.titleText.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.unitText.setTag((Object)null);
        this.setRootTag(view);
        // onClick ignores its id argument, because this binding creates only this one listener.
        this.clickListener = new ClickListeners(this, 1);
        // Sets the dirty bits to 0x4, so the first executeBindings binds the text and attaches the
        // click listener.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (25 == n) {
            this.setItem((ProfileWorkplace) o);
            return true;
        }
        if (27 == n) {
            this.setHandler((ResultListener) o);
            return true;
        }
        return false;
    }

    public void setItem(final ProfileWorkplace data) {
        this.mData = data;
        synchronized (this) {
            // Bit 0x1 marks a new item; executeBindings tests it through its 0x5 mask.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setHandler(final ResultListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so a new handler changes no view; onClick
            // reads mViewModel at click time instead.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Both fields are read when the click happens, so a listener attached once still reports
        // the latest item; a null item is passed through as is.
        final ProfileWorkplace data = this.mData;
        final ResultListener viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onResult(data);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProfileWorkplace data = this.mData;
        final long n = dirtyFlags & 0x5L;
        boolean empty = false;
        String text = null;
        Drawable b;
        boolean enabled;
        boolean edit;
        String fixWorkplaceName;
        if (n != 0x0L) {
            if (data != null) {
                fixWorkplaceName = data.getFixWorkplaceName();
                edit = data.isEdit();
            }
            else {
                edit = false;
                fixWorkplaceName = null;
            }
            empty = TextUtils.isEmpty((CharSequence)fixWorkplaceName);
            if (n != 0x0L) {
                // Worked case: an empty name ORs in 80 (0x50), which contains 0x40 and so loads
                // the placeholder string below. A non-empty name ORs in 40 (0x28), which lacks
                // 0x40, so the placeholder stays null.
                dirtyFlags |= empty ? 80L : 40L;
            }
            b = empty ? null : AppCompatResources.getDrawable(this.unitText.getContext(), R.drawable.ic_check);
            enabled = !empty;
        }
        else {
            edit = false;
            enabled = false;
            fixWorkplaceName = null;
            b = null;
        }
        String placeholder;
        if ((0x40L & dirtyFlags) != 0x0L) {
            placeholder = this.getRoot().getContext().getString(R.string.no_workplace);
        }
        else {
            placeholder = null;
        }
        final long n2 = 0x5L & dirtyFlags;
        if (n2 != 0x0L) {
            // A null or empty name shows the placeholder; otherwise the label shows the name
            // itself.
            text = empty ? placeholder : fixWorkplaceName;
        }
        if (n2 != 0x0L) {
            // The title is visible only while the item is in edit mode, and a null item hides it
            // as gone.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, edit);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.unitText, b);
            this.unitText.setEnabled(enabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, text);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // The listener is attached only on a full invalidate, because it reads its data at
            // click time.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.titleText, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
