/*
 * Binds a setting row whose only behaviour is a click: tapping the root layout hands the current
 * QuaveTraBrandList status to the ResultListener. setStatus and setVm store their value, set bit 1
 * or 2, notify property 25 or 27 and request a rebind. executeBindings, however, acts only on bit
 * 4, which invalidateAll sets. So the click listener is attached once per full rebind, and the
 * title, subtitle and description text views are never written here.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.quavetra.model.QuaveTraBrandList;

public class ItemSettingBinding extends StatusBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three ids give the title, subtitle and description text views slots 2 to 4, after
        // the container layout (0) and the root layout (1).
        sViewsWithIds.put(R.id.setting_title, 2);
        sViewsWithIds.put(R.id.setting_subtitle, 3);
        sViewsWithIds.put(R.id.setting_description, 4);
    }

    public final LinearLayout containerLayout;
    public final View.OnClickListener mCallback;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (IOTextView) objects[2], (IOTextView) objects[3], (IOTextView) objects[4]);
        this.containerLayout = (LinearLayout) objects[0];
        this.containerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Status or listener changes alone (flags 1 or 2) fail this check and change nothing on
        // screen; onClick reads both fields when the tap happens.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, so the caller can tell that the variable was not accepted.
        if (25 == variableId) {
            setStatus((QuaveTraBrandList) variable);
        } else if (27 == variableId) {
            setVm((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStatus(QuaveTraBrandList status) {
        this.mStatus = status;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setVm(ResultListener vm) {
        this.mVm = vm;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View view) {
        QuaveTraBrandList item = mStatus;
        ResultListener viewModel = this.mVm;
        // Only the listener is required, so a null status is still passed to onResult. The other
        // rows in this package instead drop the click when their item is null.
        if (viewModel != null) {
            viewModel.onResult(item);
        }
    }
}
