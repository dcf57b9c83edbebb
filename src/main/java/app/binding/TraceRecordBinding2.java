/*
 * Binds a profile view and a trace list to a TraceRecordViewModel and also drives a child binding
 * built from an included template. The model's user LiveData sets profileView, and its traces
 * LiveData fills recyclerView. The child binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one. Setters and LiveData callbacks only set
 * bits in mDirtyFlags under the lock. executeBindings later takes those bits, refreshes the views
 * whose masks match, and then runs the child's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.workhistory.record.TraceRecordViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class TraceRecordBinding2 extends TraceRecordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include: inside the view at slot 1 (rootLayout), the template layout
        // becomes a child binding stored at slot 4, which the constructor passes on as
        // includedBinding. 15 is the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1
            , new String[] {"io_schedule_view_template2"}
            , new int[] {4}
            , new int[] {R.layout.io_schedule_view_template2});
        // Slots 5 to 14 are views reached only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.titleView, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.frameLayout, 12);
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.contentContainer, 14);
    }
    // views
    public final LinearLayout headerLayout;
    public final ConstraintLayout rootLayout;

    public TraceRecordBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 matches the slot count declared in sIncludes, indexes 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public TraceRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields: 0 the child binding, 1 traces, 2 user.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[7]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[14]
            , (Guideline) bindings[11]
            , (FrameLayout) bindings[8]
            , (IOMapViewV2) bindings[9]
            , (CoordinatorLayout) bindings[6]
            , (IProfileView) bindings[2]
            , (IRecyclerView) bindings[3]
            , (ProfileDetailBinding) bindings[4]
            , (IOSubToolBarV2View) bindings[5]
            , (IOTextView) bindings[10]
            , (FrameLayout) bindings[12]
            );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        // Slot 1 is the view that hosts the include.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.profileView.setTag(null);
        this.recyclerView.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Runs last, after the child is registered, so the first pass covers this binding and the
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used below (0x1a, 0x1c, 0x10), so the next pass
                // refreshes every view and resets the item animator.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full refresh also covers the included views.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; only when none is set is the child asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            if (includedBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner so that its own LiveData observations follow
        // this screen's lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id of the view model
        if (54 == variableId) {
            setViewModel((TraceRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TraceRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in 0x1a and 0x1c but not in 0x10 alone, so the new model's traces and user
            // are re-read while setItemAnimatorType is not repeated.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the local field numbers: 0 the child binding, 1 traces, 2 user; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedTemplate((ProfileDetailBinding) object, fieldId);
            case 1 :
                return onChangeTraces((LiveData) object, fieldId);
            case 2 :
                return onChangeUser((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole value changed
    public final boolean onChangeIncludedTemplate(ProfileDetailBinding IncludedTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the child's change; the child itself is executed at the end of every
                    // executeBindings pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTraces(LiveData Traces, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only 0x1a, so only the trace list is resubmitted.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(LiveData User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only 0x1c, so only profileView is set again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps changes that arrive during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TraceRecordViewModel viewModel = this.viewModel;
        // userGet stays null when there is no model, LiveData or value, and
        // setProfileFromUserLegacy then receives null.
        UserLegacy userGet = null;
        List tracesGet;

        // 0x1e tests bits 1 to 4: traces, user, the model and a full invalidate.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData Traces1;
                    if (viewModel != null) {
                        // read viewModel.getTraces()
                        Traces1 = viewModel.getTraces();
                    } else {
                        Traces1 = null;
                    }
                    // Registers traces under local id 1, matching onChangeTraces; registering null
                    // drops the earlier observation.
                    updateLiveDataRegistration(1, Traces1);
                    if (Traces1 != null) {
                        tracesGet = (List) Traces1.getValue();
                    } else {
                        tracesGet = null;
                    }
                } else {
                    tracesGet = null;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData User0;
                    if (viewModel != null) {
                        // read viewModel.getUser()
                        User0 = viewModel.getUser();
                    } else {
                        User0 = null;
                    }
                    updateLiveDataRegistration(2, User0);
                    if (User0 != null) {
                        // The user value must be a UserLegacy, or this cast fails.
                        userGet = (UserLegacy) User0.getValue();
                    }
                }
        } else {
            // Only gives tracesGet a value; no later value mask can match here.
            tracesGet = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, userGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidate, since 0x10 is the sole bit in this mask.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Hands the traces to submitListItems, with null when the model or its value is
            // missing.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, tracesGet);
        }
        // Runs on every pass, after this binding's own views, so pending work in the included
        // layout is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): viewModel.traces
        flag 2 (0x4L): viewModel.user
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
