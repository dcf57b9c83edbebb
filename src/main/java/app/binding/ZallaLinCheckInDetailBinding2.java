/*
 * Shows a text, a list and a second text, each read from a LiveData of the view model, and writes
 * each one to its own view. Change callbacks and setViewModel set bits in mDirtyFlags under the
 * lock and request a rebind. The bits are 0x1, 0x2 and 0x4 for the three observed slots, 0x8 for a
 * new view model and 0x10 for a full invalidate. executeBindings takes and clears these bits, then
 * re-reads, re-registers and writes only the slots whose mask matches.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.zallalin.dialog.ZallaLinCheckInDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * No click forwarders are wired here: the binding only moves values from the view model into
 * views.
 */
public class ZallaLinCheckInDetailBinding2 extends ZallaLinCheckInDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression sit at indexes 4 to 7 of the 8-entry array.
        // Index 0 is the root, and 1 to 3 are the views written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.icon_image, 6);
        sViewsWithIds.put(R.id.frame_container, 7);
    }    // views

    @NonNull
    public final LinearLayout mRoot;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ZallaLinCheckInDetailBinding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
            ) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ZallaLinCheckInDetailBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 3 reserves observed slots 0 to 2 for the LiveData registered in executeBindings.
        super(bindingComponent, root, 3, (AppBarLayout)bindings[5],
                (IOTextView)bindings[2], (ImageView)bindings[6], (IRecyclerView)bindings[3],
                (IOSubToolBarV2View)bindings[4], (FrameLayout)bindings[7], (IOTextView)bindings[1]);
        this.titleText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Makes the first pass read and register all three values.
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
        synchronized(this) {
                // Assignment is enough, because 0x10 is part of every mask in executeBindings and
                // so forces a full read on its own.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 holds the check-in count, slot 1 the list and slot 2 the title, matching the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLiveDataZero((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelLiveDataOne((LiveData<ArrayList<Object>>) object, fieldId);
            case 2 :
                return onChangeModelLiveDataTwo((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a value change (fieldId 0) sets bit 0x1 and returns true. The handlers for slots 1 and
     * 2 set 0x2 and 0x4 in the same way.
     */
    public final boolean onChangeModelLiveDataZero(LiveData<String> ModelLiveDataZero, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLiveDataOne(LiveData<ArrayList<Object>> ModelLiveDataOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelLiveDataTwo(LiveData<String> ModelLiveDataTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false.
        boolean variableSet = true;
        // 54 is the binding id of the viewModel variable
        if (54 == variableId) {
            setViewModel((ZallaLinCheckInDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZallaLinCheckInDetailViewModel viewModel) {
        // 0x8 is in all three masks, so a new view model, or null, causes every slot to be re-read
        // and re-registered. With null, both texts and the list become null.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so that bits set during this pass trigger another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String modelLiveDataZero = null;
        ArrayList modelLiveDataOne = null;
        androidx.lifecycle.LiveData viewModelCheckInCount = null;
        me.obteno.io.architecture.zallalin.dialog.ZallaLinCheckInDetailViewModel viewModel = mViewModel;
        String modelLiveDataTwo = null;
        androidx.lifecycle.LiveData viewModelWidgets = null;
        androidx.lifecycle.LiveData viewModelTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 matches the full invalidate 0x10, the view model 0x8 or slot bit 0x1.
            // Example: if only the title changes, the flags are 0x4; that matches only 0x1c, so
            // only submitText is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.checkInCount
                            viewModelCheckInCount = viewModel.getCheckInCount();
                        }
                        // Called even with null, so the observer on a previous view model's
                        // LiveData is dropped.
                        this.updateLiveDataRegistration(0, viewModelCheckInCount);


                        if (viewModelCheckInCount != null) {
                            // read viewModel.checkInCount.getValue()
                            modelLiveDataZero = (String) viewModelCheckInCount.getValue();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.widgets
                            viewModelWidgets = viewModel.getWidgets();
                        }
                        this.updateLiveDataRegistration(1, viewModelWidgets);


                        if (viewModelWidgets != null) {
                            // read viewModel.widgets.getValue()
                            modelLiveDataOne = (ArrayList) viewModelWidgets.getValue();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        this.updateLiveDataRegistration(2, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            modelLiveDataTwo = (String) viewModelTitle.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // titleText shows the check-in count, not the title.
            TextViewBindingAdapter.setText(this.titleText, modelLiveDataZero);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The list, which may be null, is handed to submitListToVariousAdapters for the
            // recycler view.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListToVariousAdapters(this.recyclerView, modelLiveDataOne);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // submitText shows the title value.
            TextViewBindingAdapter.setText(this.submitText, modelLiveDataTwo);
        }
    }

}
