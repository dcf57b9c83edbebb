/*
 * Binds the leader home screen: a MotionLayout root, a recycler of feature items, and an included
 * placeholder layout kept as a child binding. Setting a view model sets bit 0x4, a feature-list
 * LiveData change sets 0x2, a child change sets 0x1, and invalidateAll() sets the setup bit 0x8.
 * Each of these requests a rebind. executeBindings() then reads the list, keeps the active
 * FeatureUiModel entries and submits them to the recycler's LeaderAdapter. The child shares the
 * lifecycle owner and is invalidated, checked for pending work and executed together with this
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.architecture.leader.home.LeaderAdapter;
import me.obteno.io.architecture.leader.home.LeaderHomeViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class LeaderHomeBinding2 extends LeaderHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Five slots: the root in slot 0 includes layout_progress_leader into slot 2, and toolBar
        // and dividerView take slots 3 and 4, which leaves slot 1 for the recycler.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_leader"}, new int[]{2}, new int[]{me.obteno.io.architecture.R.layout.layout_progress_leader});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.toolBar, 3);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.dividerView, 4);
    }

    /**
     * Starts with every bit set, so any check before the first invalidateAll() call still sees pending work.
     */
    public long mDirtyFlags = -1L;
    public LeaderHomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    public LeaderHomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives field 0 to the included binding and field 1 to the
        // feature list LiveData, matching the two cases in onFieldChange().
        super(bindingComponent, root, 2
                , (View) bindings[4]
                , (ShimmerPlaceholderBinding) bindings[2]
                , (MotionLayout) bindings[0]
                , (IRecyclerView) bindings[1]
                , (IOSubToolBarV2View) bindings[3]
        );
        // Attaches the included binding as a child of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.statsCard);
        this.rootMotion.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the setup bit alone; it also falls inside the 0xe mask, so the first
                // pass reads the list as well as setting the animator.
                mDirtyFlags = 0x8L;
        }
        // The included binding is reset too, so both bindings start out with pending work.
        statsCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (statsCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((LeaderHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LeaderHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed, which makes executeBindings() re-read and re-register its
            // list LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, 0 for the child and 1 for the LiveData; in both
        // handlers only fieldId 0 sets a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedModel((ShimmerPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is set but executeBindings() never tests it; the child's own rebind comes from executeBindingsOn.
     */
    public final boolean onChangeIncludedModel(ShimmerPlaceholderBinding IncludedModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData ViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies in the 0xe mask, so the next pass calls getValue() again and
                    // resubmits the list.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statsCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaderHomeViewModel viewModel = this.viewModel;
        LiveData viewModelLiveData = null;
        List viewModelLiveDataGet0 = null;

        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.featureUiModelsLive
                viewModelLiveData = viewModel.getFeatureUiModelsLive();
            }
            // With no view model this registers null, which drops the observer on any earlier
            // model's LiveData so that old list stops triggering rebinds.
            updateLiveDataRegistration(1, viewModelLiveData);


            if (viewModelLiveData != null) {
                // read viewModel.featureUiModelsLive.getValue()
                viewModelLiveDataGet0 = (List) viewModelLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on the first pass after invalidateAll(); later list changes keep the animator.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        // For example, a list change alone gives dirtyFlags 0x2; 0x2 & 0xe is nonzero, so the list
        // is resubmitted, while the 0x8 animator step is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            // The leader-home branch of ViewBindingAdapters.submitListItems (that file names the
            // adapters of every screen and stays out of the build with them): only FeatureUiModel
            // items that are active are shown; a null list leaves the adapter as it is.
            if (viewModelLiveDataGet0 != null && this.recyclerView.getAdapter() instanceof LeaderAdapter) {
                // A new list is built on each pass, so the adapter never receives the LiveData's
                // own list; for example, entries [active A, inactive B, active C] submit [A, C].
                List<FeatureUiModel> listFiltered = new ArrayList<>();
                for (Object model : viewModelLiveDataGet0) {
                    if (model instanceof FeatureUiModel && ((FeatureUiModel) model).isActive()) {
                        listFiltered.add((FeatureUiModel) model);
                    }
                }
                ((LeaderAdapter) this.recyclerView.getAdapter()).submitList(listFiltered);
            }
        }
        // Runs the child's pending bindings after this binding's, on every pass, whatever the
        // dirty bits are.
        executeBindingsOn(this.statsCard);
    }
}
