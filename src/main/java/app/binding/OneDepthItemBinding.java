/*
 * Binds a OneDepthData entry to a row with a title and an arrow icon that shows the entry's expand
 * state, and reports taps on the icon to a ResultListener. setData sets bit 0x1, setViewModel sets
 * bit 0x2 and invalidateAll sets bit 0x4. executeBindings reads and clears the bits, reloads the
 * arrow and title when the data bit or the invalidate bit is set, and attaches the click listener
 * only on a full invalidate. A tap passes the current data to the listener's onResult.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.callbacks.ResultListener;
import app.resources2.ResourceIds;
import me.obteno.io.architecture.common.fragment.data.DepthData;
import me.obteno.io.architecture.common.fragment.data.OneDepthData;
import me.obteno.io.custom.view.IOTextView;

public class OneDepthItemBinding extends BaseOneDepthBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)OneDepthItemBinding.sViewsWithIds).put(R.id.dividerView, 3);
    }

    public OneDepthItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, OneDepthItemBinding.sIncludes, OneDepthItemBinding.sViewsWithIds));
    }

    public OneDepthItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (ImageView)array[2], (ConstraintLayout)array[0], (IOTextView)array[1], (View)array[3]);
        this.iconView.setTag((Object)null);
        this.layout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new ClickListeners(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (25 == n) {
            this.setData((OneDepthData) o);
            return true;
        }
        if (27 == n) {
            this.setViewModel((ResultListener) o);
            return true;
        }
        return false;
    }

    @Override
    public void setData(final OneDepthData data) {
        this.mData = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final ResultListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, because onClick reads mViewModel when the
            // tap happens.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        final OneDepthData data = this.mData;
        final ResultListener viewModel = this.mViewModel;
        // Without a view model the tap is dropped; the data may be null and is passed as is.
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
        final DepthData data = this.mData;
        final long n = 0x5L & dirtyFlags;
        Drawable b = null;
        String name = null;
        if (n != 0x0L) {
            boolean expand = false;
            if (data != null) {
                expand = data.isExpand();
                name = data.getName();
            }
            if (n != 0x0L) {
                dirtyFlags |= expand ? 16L : 8L;
            }
            // Worked case: expand true loads ic_arrow_d, while false or a null entry loads
            // ic_arrow_r, so the icon always gets a drawable when this branch runs.
            b = AppCompatResources.getDrawable(this.iconView.getContext(), expand ? R.drawable.ic_arrow_d : R.drawable.ic_arrow_r);
        }
        if ((0x4L & dirtyFlags) != 0x0L) {
            // The listener is set only on invalidateAll, because it reads its fields at click
            // time.
            this.iconView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Mask 0x5 is the data bit or the invalidate bit; a null entry clears the title.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, b);
            this.titleText.setText(name);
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
