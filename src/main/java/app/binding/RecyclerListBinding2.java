/*
 * Feeds the list held by an OtwListViewModel into the layout's recycler view. setViewAdapter
 * stores the view model, marks it dirty and requests a rebind. executeBindings then fetches its
 * getOtwList LiveData, registers it as local field 0 and submits the current value through
 * submitListItems. Later value changes of that LiveData come back through onFieldChange, set bit
 * 0x1 and cause the list to be read and submitted again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.list2.OtwListViewModel;

public class RecyclerListBinding2 extends RecyclerBinding {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider and label views to slots 3 and 4; slots 0 to 2 hold the two LinearLayouts
     * and the recycler view, read by position in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.labelText, 4);
    }
    // views
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    // 0x1: list LiveData, 0x2: view model, 0x4: full rebind
    public long dirtyFlags = -1L;
    
    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the single list LiveData registered at
        // index 0.
        super(bindingComponent, root, 1,
                (View) bindings[3], (IRecyclerView) bindings[2], (IOTextView) bindings[4]);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemsData((LiveData) object
                    , fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the list's value; setting 0x1 and returning true makes the next
     * pass resubmit the list.
     */
    private boolean onChangeItemsData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets a
        // new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtwListViewModel adapterReference = this.adapter;
        ArrayList adapterItemsValue = null;


        // 0x7 covers all three bits, so any change rereads and resubmits the whole list: a list
        // update leaves 0x1, a new view model 0x2, a full rebind 0x4, and each gives a non-zero
        // result.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData adapterItems = null;
                if (adapterReference != null) {
                    adapterItems = adapterReference.getOtwList();
                }
                // Registering even when adapterItems is null drops the observation of a previous
                // view model's list.
                updateLiveDataRegistration(0, adapterItems);


            if (adapterItems != null) {
                adapterItemsValue = (ArrayList) adapterItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, no LiveData or no value, null is submitted to the recycler view.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, adapterItemsValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted, cast to OtwListViewModel; any other id returns false.
        if (54 == variableId) {
            setViewAdapter((OtwListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewAdapter(OtwListViewModel adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new view model makes the next pass fetch and
            // register its list.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
