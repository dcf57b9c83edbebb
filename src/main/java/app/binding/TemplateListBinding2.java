/*
 * Binds a template list screen's recycler view to the list LiveData of a TemplateListViewModel.
 * setViewModel, or a change in the observed list, sets a dirty bit and requests a rebind.
 * executeBindings copies and clears the bits, re-registers the observer in slot 0 and submits the
 * current list to recyclerView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import app.resources2.ViewIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.template.TemplateListViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TemplateListBinding2 extends TemplateListBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.templateScrollView, 2);
        sViewsWithIds.put(R.id.templateImage, 3);
        sViewsWithIds.put(R.id.templateText, 4);
    }
    public final FrameLayout mboundView0;
    // Dirty flag
    public long mDirtyFlags = -1L;

    public TemplateListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to the superclass is the number of observed LiveData slots; only slot 0 exists.
     */
    public TemplateListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] data) {
        super(bindingComponent, root, 1
                , (NestedScrollView) data[2]
                , (ImageView) data[3]
                , (IRecyclerView) data[1]
                , (IOTextView) data[4]
        );
        this.mboundView0 = (FrameLayout) data[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new list value, 0x2 a new view model, and 0x4 a full pass.
     */
    private boolean onChangeTemplates(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot returns false without requesting a rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTemplates((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 == variableId) {
            setViewModel((TemplateListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(TemplateListViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TemplateListViewModel model = mViewModel;
        // Any of the three bits reloads the list. For example, setViewModel(null) sets 0x2: the
        // slot's registration is cleared and null is submitted to recyclerView.
        long changedFlags = dirtyFlags & 0x7L;
        ArrayList templates = null;
        if (changedFlags != 0) {
            LiveData data = (model != null) ? model.getTemplateList() : null;
            updateLiveDataRegistration(0, data);
            if (data != null) {
                templates = (ArrayList) data.getValue();
            }
        }
        if (changedFlags != 0) {
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, templates);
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
            // The constructor calls this, so the first pass always submits the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
