/*
 * Binds the user work history screen to a UserWorkHistoryViewModel. Its title, list and
 * loading-result LiveData drive the title text, the recycler list and which of two images is
 * visible, and pull-to-refresh calls the view model's refresh. Each LiveData is observed as a
 * local field: a new value reaches onFieldChange, sets that field's dirty bit and triggers
 * executeBindings, which rereads only the parts whose bits are set. Click listeners on the title
 * and the two images call back into onClick, which forwards to the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.workhistory.UserWorkHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class UserWorkHistoryFragmentBinding extends UserWorkHistoryBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These id-only views fill slots 6 to 8. The 9-slot array also holds the root at 0 and the
        // tagged views at 1 to 5.
        sViewsWithIds.put(R.id.historyFrame, 6);
        sViewsWithIds.put(R.id.historyImage, 7);
        sViewsWithIds.put(R.id.historyLayout, 8);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Source ids given at construction: 1 for the title text, 2 for the empty image, 3 for the
     * avatar image.
     */
    @Nullable
    public final View.OnClickListener mCallback18;
    @Nullable
    public final View.OnClickListener mCallback19;
    @Nullable
    public final View.OnClickListener mCallback17;
    /**
     * Created on the first bind that has a view model, then reused and retargeted by withViewModel
     * on each view model change.
     */
    public ViewModelRefreshListener mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    /**
     * 0x1, 0x2 and 0x4 mark a title, list and loading-result change; 0x8 marks a new view model;
     * 0x10 marks a full rebind. The field starts at -1 until the constructor's invalidateAll sets
     * it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public UserWorkHistoryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public UserWorkHistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields, one per LiveData. Their ids 0 to 2 are the ones used
        // by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (ImageView) bindings[7]
                , (IOTextView) bindings[1]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[3]
                , (IRecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
        );
        this.textTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageAvatar.setTag(null);
        this.listHistory.setTag(null);
        this.refreshLayout.setTag(null);
        this.imageEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickListeners(this, 2);
        mCallback19 = new ClickListeners(this, 3);
        mCallback17 = new ClickListeners(this, 1);
        // Runs after the listeners are built, because the full bind it schedules attaches them.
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts are unchecked: the id alone decides which LiveData type is assumed.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1:
                return onListChanged((LiveData<? extends List<?>>) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bit and returns true. The list and loading handlers below follow the
     * same rule.
     */
    private boolean onTitleChanged(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onListChanged(LiveData<? extends List<?>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Integer> ViewModelLoadingResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setViewModel((UserWorkHistoryViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable UserWorkHistoryViewModel ViewModel) {
        // Bit 0x8 is part of every view-model-dependent mask in executeBindings, so a new view
        // model rereads title, list, loading result and refresh listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive mid-bind are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        Integer viewModelLoadingResultGetValue = null;
        ViewModelRefreshListener AndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNullViewModel = null;
        UserWorkHistoryViewModel viewModel = this.viewModel;
        boolean viewModelLoadingResultGetValueSuccessInt0SafeUnboxInteger = false;
        LiveData<? extends List<?>> viewModelList = null;
        List<?> viewModelListGetValue = null;
        boolean viewModelLoadingResultGetValueSuccessInt1SafeUnboxInteger = false;
        LiveData<Integer> viewModelLoadingResult = null;
        int viewModelLoadingResultSafeUnboxGetValueInt1 = 0;
        LiveData<String> viewModelTitle1 = null;

        // 0x1f matches any bit. Each inner mask combines one LiveData bit with 0x8 and 0x10.
        // Example: the loading LiveData emits, onLoadingChanged sets 0x4, and only the 0x1c block
        // runs, since 0x4 & 0x19 and 0x4 & 0x1a are both 0.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null view model the listener local stays null, so
                    // setOnRefreshListener below removes any earlier listener.
                    if (viewModel != null) {
                        // read ViewModel::refresh
                        AndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNullViewModel = (((mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new ViewModelRefreshListener()) : mViewModelOnRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).withViewModel(viewModel));
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    // Points the observation of local field 0 at the current title LiveData, or
                    // removes it when null. Only the current view model's title can then set bit
                    // 0x1.
                    updateLiveDataRegistration(0, viewModelTitle1);

                    if (viewModelTitle1 != null) {
                        // read ViewModel.title.getValue()
                        viewModelTitle = viewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.list
                        viewModelList = viewModel.getList();
                    }
                    // Same switch for local field 1, the list LiveData, which drives bit 0x2.
                    updateLiveDataRegistration(1, viewModelList);

                    if (viewModelList != null) {
                        // read ViewModel.list.getValue()
                        viewModelListGetValue = viewModelList.getValue();
                    }
            }
            // safeUnbox turns a null loading value into 0, so a missing result shows imageAvatar
            // the same as 0. A value other than 0 or 1, for example 2, makes both comparisons
            // false and leaves both images gone.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingResult
                        viewModelLoadingResult = viewModel.getLoadingResult();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingResult);

                    if (viewModelLoadingResult != null) {
                        // read ViewModel.loadingResult.getValue()
                        viewModelLoadingResultGetValue = viewModelLoadingResult.getValue();
                    }

                    // read safeUnbox(ViewModel.loadingResult.getValue())
                    viewModelLoadingResultSafeUnboxGetValueInt1 = safeUnbox(viewModelLoadingResultGetValue);

                    // result 1 shows the second image, result 0 the first one
                    viewModelLoadingResultGetValueSuccessInt1SafeUnboxInteger = safeUnbox(viewModelLoadingResultSafeUnboxGetValueInt1 == 1);
                    viewModelLoadingResultGetValueSuccessInt0SafeUnboxInteger = safeUnbox(viewModelLoadingResultSafeUnboxGetValueInt1 == 0);
            }
        }
        // On a full rebind only, the click listeners are attached and both style adapters run with
        // the constant 0.
        if ((dirtyFlags & 0x10L) != 0) {
            this.textTitle.setOnClickListener(mCallback17);
            this.imageAvatar.setOnClickListener(mCallback19);
            me.obteno.io.architecture.users.detail.workhistory.WorkHistoryBindingAdapters.setListStyle(this.listHistory, 0);
            me.obteno.io.architecture.users.detail.workhistory.WorkHistoryBindingAdapters.setRefreshStyle(this.refreshLayout, 0);
            this.imageEmpty.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageAvatar, viewModelLoadingResultGetValueSuccessInt0SafeUnboxInteger);
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageEmpty, viewModelLoadingResultGetValueSuccessInt1SafeUnboxInteger);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The list value, which may be null, goes to submitListItems whenever the list bit,
            // the view-model bit or the full-rebind bit is set.
            ViewBindingAdaptersKt.submitListItems(this.listHistory, viewModelListGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs whenever the view model changes, so the listener targets the current view model
            // or is cleared.
            this.refreshLayout.setOnRefreshListener(AndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNullViewModel);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case copies the view model to a local before the null check, so with no view model
        // the click does nothing. imageEmpty (id 2) selects 1, imageAvatar (id 3) selects 0, and
        // the title (id 1) calls onTitleClick.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                UserWorkHistoryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.select(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // ViewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // ViewModel
                UserWorkHistoryViewModel viewModel1 = this.viewModel;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.select(0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                UserWorkHistoryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleClick();
                }
                break;
            }
        }
    }
    /**
     * onRefresh calls refresh on the view model it was last given and assumes one is set.
     * executeBindings installs this listener only after withViewModel has returned it for a
     * non-null view model; a null value makes withViewModel return null.
     */
    public static class ViewModelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public UserWorkHistoryViewModel value;
        @Override
        public void onRefresh() {
            this.value.refresh();
        }
        public ViewModelRefreshListener withViewModel(UserWorkHistoryViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
}
