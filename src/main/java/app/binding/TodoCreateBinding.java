package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoCreateBinding extends TodoCreateTaskBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 11 hold views with ids but no binding expression; the constructor casts them by
     * these numbers.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.todoCreateAppBar, 5);
        sViewsWithIds.put(R.id.todoStepImage1, 6);
        sViewsWithIds.put(R.id.todoStepImage2, 7);
        sViewsWithIds.put(R.id.todoStepImage3, 8);
        sViewsWithIds.put(R.id.todoStepTitle, 9);
        sViewsWithIds.put(R.id.todoCreateFrame, 10);
        sViewsWithIds.put(R.id.todoCreateHeaderImage, 11);
    }
    public final CoordinatorLayout mCoordinator;
    public final ConstraintLayout mContainer;
    public final View.OnClickListener mClickCallback1;
    public final View.OnClickListener mClickCallback2;
    public long mDirtyFlags = -1L;

    public TodoCreateBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, 0 to 11, cast by position in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TodoCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed LiveData: 0 step-restored, 1 selected works, 2 multiple-works flag.
        super(bindingComponent, root, 3
                , (IOTextView) bindings[2]
                , (AppBarLayout) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[3]
                , (IRecyclerView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (IOTextView) bindings[9]
                , (FrameLayout) bindings[10]
        );
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // listeners
        mClickCallback1 = new ClickListeners(this, 2);
        // The numbers cross: mClickCallback1 carries source id 2 and goes on the close button,
        // mClickCallback2 carries id 1 and goes on the title, so a tap on the close button reaches
        // onClick as case 2.
        mClickCallback2 = new ClickListeners(this, 1);
        // invalidate all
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
                // 32 is bit 0x20, present in every mask executeBindings tests, so the first pass
                // sets every view.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStepRestored((LiveData) object,
                        fieldId);
            case 1 :
                return onChangeWorkSelectedState((LiveData) object,
                        fieldId);
            case 2 :
                return onChangeWorksLiveData((LiveData) object,
                        fieldId);
        }
        // Any id outside 0 to 2 is declined.
        return false;
    }

    private boolean onChangeStepRestored(LiveData CreateViewModelStepRestoredLive,
                                         int fieldId) {
            // Only field id 0, a change of the LiveData's own value, marks the bit.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeWorkSelectedState(LiveData TaskViewModelWorkSelectedState,
                                              int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    public final boolean onChangeWorksLiveData(LiveData TaskViewModelWorksLiveData,
                                               int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 36 selects the create view model and 54 the task view model; any other id returns
            // false.
            case 36 :
                setCreateViewModel((TodoCreateViewModel) variable);
                return true;
            case 54 :
                setTaskViewModel((TodoCreateTaskViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCreateViewModel(TodoCreateViewModel CreateViewModel) {
        // Stored in leaderViewModel, which executeBindings reads as createViewModel.
        this.leaderViewModel = CreateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setTaskViewModel(TodoCreateTaskViewModel TaskViewModel) {
        // Stored in viewModel, which both executeBindings and onClick read as the task view model.
        this.viewModel = TaskViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoCreateViewModel createViewModel = this.leaderViewModel;
        TodoCreateTaskViewModel taskViewModel = this.viewModel;
        ArrayList taskViewModelWorkSelectedStateGetValue = null;
        // Built only on a full refresh, in bold from the submit string resource; on other passes
        // it stays null and the title is not touched.
        SpannableString taskTitle = (dirtyFlags & 0x20L) != 0 ? AppUtils.boldStringRes(R.string.todoCreateSubmit) : null;
        boolean taskViewModelWorksLiveDataGetValue = false;
        boolean createViewModelStepRestoredLiveGetValue;

            // 0x29 covers a step-restored change, a new create view model or a full refresh.
            if ((dirtyFlags & 0x29L) != 0) {
                // read createViewModel.stepRestoredLive
                LiveData createViewModelStepRestoredLive = createViewModel != null ? createViewModel.getStepRestoredLive() : null;
                updateLiveDataRegistration(0, createViewModelStepRestoredLive);
                // A null view model, LiveData or value unboxes to false.
                createViewModelStepRestoredLiveGetValue = ViewDataBinding.safeUnbox(createViewModelStepRestoredLive != null ? (Boolean) createViewModelStepRestoredLive.getValue() : null);
            } else {
                createViewModelStepRestoredLiveGetValue = false;
            }

            // 0x36 joins the two task masks so both reads are skipped when neither applies; with
            // bit 0x4 alone only the multiple-works flag is read.
            if ((dirtyFlags & 0x36L) != 0) {
                if ((dirtyFlags & 0x32L) != 0) {
                    // read taskViewModel.WorkSelectedState
                    LiveData taskViewModelWorkSelectedState = taskViewModel != null ? taskViewModel.getWorkSelectedState() : null;
                    updateLiveDataRegistration(1, taskViewModelWorkSelectedState);
                    if (taskViewModelWorkSelectedState != null) {
                        taskViewModelWorkSelectedStateGetValue = (ArrayList) taskViewModelWorkSelectedState.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // read taskViewModel.WorksLiveData
                    LiveData taskViewModelWorksLiveData = taskViewModel != null ? taskViewModel.getHasMultipleWorksState() : null;
                    updateLiveDataRegistration(2, taskViewModelWorksLiveData);
                    taskViewModelWorksLiveDataGetValue = ViewDataBinding.safeUnbox(taskViewModelWorksLiveData != null ? (Boolean) taskViewModelWorksLiveData.getValue() : null);
                }
            }

            if ((dirtyFlags & 0x20L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, taskTitle);
                // The title's callback leads to clearSearch and the close button's to emitWorks.
                ViewBindingAdaptersKt.setViewClickListener(this.titleText, mClickCallback2);
                ViewBindingAdaptersKt.setViewClickListener(this.closeButton, mClickCallback1);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                // False without a task view model or value.
                ViewBindingAdaptersKt.setVisibleOrGone(this.closeButton, taskViewModelWorksLiveDataGetValue);
            }

            if ((dirtyFlags & 0x29L) != 0) {
                ViewBindingAdaptersKt.setVisibilityInverted(this.mContainer, createViewModelStepRestoredLiveGetValue);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // A null works list is passed through when there is no task view model or
                // LiveData.
                // The widget list goes to the list's own adapter, as the shared list adapter's WidgetAdapter branch does.
                if (taskViewModelWorkSelectedStateGetValue != null && this.recyclerView.getAdapter() instanceof app.widget.list.WidgetAdapter) {
                    ((app.widget.list.WidgetAdapter) this.recyclerView.getAdapter()).submitList(taskViewModelWorkSelectedStateGetValue);
                }
            }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        TodoCreateTaskViewModel taskViewModel = this.viewModel;

        // Case 1 comes from the title and 2 from the close button; both do nothing without a task
        // view model.
        switch(sourceId) {
            case 1: {
                if (taskViewModel != null) {
                    taskViewModel.clearSearch();
                }
                break;
            }
            case 2: {
                if (taskViewModel != null) {
                    taskViewModel.emitWorks();
                }
                break;
            }
        }
    }
}
