package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.common.view.IOSelectView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoStatusViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;

public class TodoStatusBinding2 extends TodoStatusBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 13 belong to views found by id rather than by binding tag: toolbar, filter,
        // app bar, header, image, container and text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.todoStatusToolbar, 7);
        sViewsWithIds.put(R.id.todoStatusFilter, 8);
        sViewsWithIds.put(R.id.todoStatusAppBar, 9);
        sViewsWithIds.put(R.id.todoStatusHeader, 10);
        sViewsWithIds.put(R.id.todoStatusImage, 11);
        sViewsWithIds.put(R.id.todoStatusContainer, 12);
        sViewsWithIds.put(R.id.todoStatusText, 13);
    }

    public final ConstraintLayout rootLayout;
    public final IOTextView titleView;
    public final FloatingActionButton addButton;

    public final View.OnClickListener titleClickListener;
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener addClickListener;

    /**
     * Created lazily on the first pass that has a view model, then reused. Each pass rebinds it to
     * the current view model.
     */
    public TodoRefreshListener refreshListener;
    // Bit set of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public TodoStatusBinding2(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 the root, 1 the status text, 2 the select view, 3 the title, 4 the
        // swipe refresh, 5 the recycler, 6 the add button, and 7 to 13 the views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TodoStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
                , (AppBarLayout) bindings[9]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (IOTextView) bindings[13]
                , (IOFilterView) bindings[8]
                , (ConstraintLayout) bindings[10]
                , (IRecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (IOSelectView) bindings[2]
                , (IOSubToolBarV2View) bindings[7]
                , (IOTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (IOTextView) bindings[3];
        this.titleView.setTag(null);
        this.addButton = (FloatingActionButton) bindings[6];
        this.addButton.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.selectView.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // These ids select the branch in onClick: 2 for the title, 1 for the status text and 3 for
        // the add button.
        this.titleClickListener = new ClickListeners(this, 2);
        this.nextClickListener = new ClickListeners(this, 1);
        this.addClickListener = new ClickListeners(this, 3);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls. Any other id returns false without
        // setting anything.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLive((LiveData) object, fieldId);
            case 1:
                return onChangeCategoriesLive((LiveData) object, fieldId);
            case 2:
                return onChangePagedWorks((LiveData) object, fieldId);
            case 3:
                return onChangeProgressTypeLive((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitleLive(LiveData object, int fieldId) {
        // Only field id 0 sets the bit, and the true return asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategoriesLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePagedWorks(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressTypeLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 is the view model. Other ids return false.
        if (54 == variableId) {
            setViewModel((TodoStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TodoStatusViewModel viewModel) {
        // Stored before the bit is set, so the scheduled pass reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String binding3 = null;
        int progressTypeOrdinal = 0;
        boolean viewModelCategoryEmpty = false;
        List viewModelCategoryValue = null;
        TodoRefreshListener viewModelBinding = null;
        Function1 viewModelItemSelectHandler = null;
        PagedList viewModelPagedWorksValue = null;
        G.TODO.STATUS.PROGRESS_TPYE viewModelProgressTypeValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TodoStatusViewModel viewModel = this.mViewModel;
        // 63 covers all six bits. Each inner mask is one LiveData bit plus 0x10 and 0x20 (49 is
        // 0x1|0x10|0x20), so a new view model or a full refresh reloads every source, while a
        // single LiveData change reloads only its own.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData viewModelTitleLive = null;
                if (viewModel != null) {
                    viewModelTitleLive = viewModel.getTitleLive();
                }
                updateLiveDataRegistration(0, viewModelTitleLive);
                if (viewModelTitleLive != null) {
                    binding3 = (String) viewModelTitleLive.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData viewModelCategoryLive = null;
                if (viewModel != null) {
                    viewModelCategoryLive = viewModel.getCategoriesLive();
                }
                updateLiveDataRegistration(1, viewModelCategoryLive);
                if (viewModelCategoryLive != null) {
                    viewModelCategoryValue = (List) viewModelCategoryLive.getValue();
                }
                // True only when the value is null. An empty list gives false.
                viewModelCategoryEmpty = viewModelCategoryValue == null;
                // Nesting this here is sound because 48 is contained in 50, so any flags matching
                // 48 also enter this block. Example: flags of 0x2 alone match 50 but not 48, so
                // only the category options update and the refresh listener and select handler
                // stay as they were.
                if ((dirtyFlags & 48) != 0 && viewModel != null) {
                    if (this.refreshListener == null) {
                        this.refreshListener = new TodoRefreshListener();
                    }
                    // With a view model bound, this returns the listener itself. Without one, the
                    // value stays null and the swipe view then gets a null listener.
                    viewModelBinding = this.refreshListener.bind(viewModel);
                    viewModelItemSelectHandler = viewModel.getItemSelectHandler();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData viewModelPagedWorks = null;
                if (viewModel != null) {
                    viewModelPagedWorks = viewModel.getData();
                }
                updateLiveDataRegistration(2, viewModelPagedWorks);
                if (viewModelPagedWorks != null) {
                    viewModelPagedWorksValue = (PagedList) viewModelPagedWorks.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData viewModelProgressType = null;
                if (viewModel != null) {
                    viewModelProgressType = viewModel.getProgressTypeLive();
                }
                updateLiveDataRegistration(3, viewModelProgressType);
                if (viewModelProgressType != null) {
                    viewModelProgressTypeValue = (G.TODO.STATUS.PROGRESS_TPYE) viewModelProgressType.getValue();
                }
                // A null progress type leaves the ordinal at 0, so the selector shows index 0. A
                // type with ordinal 2 selects index 2.
                if (viewModelProgressTypeValue != null) {
                    progressTypeOrdinal = viewModelProgressTypeValue.ordinal();
                }
            }
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, binding3);
        }
        // 32 is the full-refresh bit alone. The listeners are final and the animator and color
        // arguments are fixed values, so they are set once per invalidateAll.
        if ((32 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, this.titleClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.addButton, this.addClickListener);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            ViewBindingAdaptersKt.setRefreshColorScheme(this.swipeRefresh, 1);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.statusTextView, this.nextClickListener);
        }
        // 52 is 0x4|0x10|0x20. A null view model or a null value submits null.
        if ((52 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.submitTodoStatusList(this.recyclerView, viewModelPagedWorksValue);
        }
        if ((48 & dirtyFlags) != 0) {
            this.swipeRefresh.setOnRefreshListener(viewModelBinding);
            ViewBindingAdaptersKt.setSelectCallback(this.selectView, viewModelItemSelectHandler);
        }
        if ((50 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.selectView, viewModelCategoryEmpty);
            ViewBindingAdaptersKt.setSelectOptions(this.selectView, viewModelCategoryValue);
        }
        if ((56 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setSelectedIndex(this.selectView, progressTypeOrdinal);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20 matches every mask in executeBindings.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each branch reads the view model at click time and does nothing when none is bound.
        TodoStatusViewModel viewModel;
        boolean viewModelNotNull;
        switch (sourceId) {
            case 2:
                viewModelNotNull = (viewModel = this.mViewModel) != null;
                if (viewModelNotNull) {
                    viewModel.emitSelectedIndex();
                }
                break;
            case 1:
                viewModelNotNull = (viewModel = this.mViewModel) != null;
                if (viewModelNotNull) {
                    viewModel.triggerRefresh();
                }
                break;
            case 3:
                viewModelNotNull = (viewModel = this.mViewModel) != null;
                if (viewModelNotNull) {
                    viewModel.onAddClick();
                }
                break;
        }
    }

    /**
     * Passes SwipeRefreshLayout refreshes on to the view model's refreshPagedList. One instance is
     * kept in refreshListener and retargeted on each bind.
     */
    public static class TodoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public TodoStatusViewModel viewModel;

        // Returns null when no view model is bound, so no listener gets set
        public TodoRefreshListener bind(TodoStatusViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // Relies on bind having set a view model. executeBindings attaches this listener only
            // after a bind with a non-null view model.
            this.viewModel.refreshPagedList();
        }
    }
}
