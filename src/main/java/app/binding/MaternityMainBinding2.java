/*
 * Binds a MaternityMainViewModel to a screen with two text views, a profile view, a recycler list
 * and a swipe refresh. Four LiveData values are observed in slots 0 to 3 (name, items, user,
 * group), and a change in each sets its own bit (1, 2, 4, 8). setViewModel sets 16 and
 * invalidateAll sets 32. executeBindings swaps the bits out under the lock, re-reads only the
 * LiveData whose bit, the view-model bit or the full-rebind bit is set, and then updates the
 * matching views. Tapping the profile view passes the current user value to selectUser, and a
 * swipe refresh calls reload.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.maternity.main.MaternityMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class MaternityMainBinding2 extends MaternityMainBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 6 to 12 of the 13-slot bindings array; slots 0 to 5 are the bound
        // views cast in the constructor.
        sViewsWithIds.put(R.id.subToolbar, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.placeholderLayout, 10);
        sViewsWithIds.put(R.id.placeholderImage, 11);
        sViewsWithIds.put(R.id.placeholderContent, 12);
    }
    // views
    public final LinearLayout rootLayout;
    public final View.OnClickListener mClickListener;
    /**
     * Created once, reused across rebinds and rebound to the current view model each time.
     */
    public MaternityRefreshListener mRefreshListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 32.
     */
    public long mDirtyFlags = -1L;

    public MaternityMainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public MaternityMainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches the four LiveData slots this class registers and routes in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (AppBarLayout) bindings[8]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (IOTextView) bindings[2]
                , (ConstraintLayout) bindings[9]
                , (IOTextView) bindings[1]
                , (IProfileView) bindings[3]
                , (IRecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (CoordinatorLayout) bindings[7]
                , (IOSubToolBarV2View) bindings[6]
                , (FrameLayout) bindings[10]
        );
        this.textView1.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView2.setTag(null);
        this.profileView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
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
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    private boolean onChangeList(LiveData List, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeGroup(LiveData Group, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 4 is what the 0x34 mask in executeBindings tests before re-reading the user and
     * refreshing the profile view.
     */
    private boolean onChangeUser(LiveData User, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot numbers are those given to updateLiveDataRegistration: 0 is the name (handled by
     * onChangeTitle, bit 1), 1 the items (bit 2), 2 the user (bit 4) and 3 the group (bit 8). Each
     * handler acts only on fieldId 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData) object, fieldId);
            case 1:
                return onChangeList((LiveData) object, fieldId);
            case 2:
                return onChangeUser((LiveData) object, fieldId);
            case 3:
                return onChangeGroup((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((MaternityMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 16 is in every per-value mask (0x31, 0x32, 0x34, 0x38, 0x30), so a new view model
     * re-reads and re-registers all four LiveData and rebinds the refresh listener.
     */
    public void setViewModel(MaternityMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        MaternityMainViewModel viewModel = this.viewModel;

        // Reads the user LiveData when the tap happens. If the LiveData exists but holds no value,
        // selectUser receives null.
        if (viewModel != null) {
            LiveData viewModelGetUser = viewModel.getUser();
            if (viewModelGetUser != null) {
                viewModel.selectUser((UserLegacy) viewModelGetUser.getValue());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        MaternityMainViewModel viewModel = this.viewModel;
        String viewModelGetGroupGetValue = null;
        String viewModelGetNameGetValue;
        MaternityRefreshListener viewModelRefreshListener;
        ArrayList viewModelGetItemsGetValue;
        UserLegacy viewModelGetUserGetValue;

        // 0x3f covers all six bits. When none is set, every derived value is null and each guarded
        // update below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is name bit 1, view-model bit 16 or full-rebind bit 32. Example: if only
            // the group changes, dirtyFlags is 8 and 8 & 0x31 is 0, so the name stays null, but
            // textView2 is untouched because its update tests the same mask.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelGetName;
                if (viewModel != null) {
                    viewModelGetName = viewModel.getName();
                } else {
                    viewModelGetName = null;
                }
                // Registering null when there is no view model stops observing the old name
                // LiveData.
                updateLiveDataRegistration(0, viewModelGetName);

                if (viewModelGetName != null) {
                    viewModelGetNameGetValue = (String) viewModelGetName.getValue();
                } else {
                    viewModelGetNameGetValue = null;
                }
            } else {
                viewModelGetNameGetValue = null;
            }
            // Mask 0x30 means only a new view model or a full rebind rebinds the refresh listener.
            // A null view model gives a null listener, which clears the swipe layout's listener
            // below.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                MaternityRefreshListener refreshListener = this.mRefreshListener;
                if (refreshListener == null) {
                    refreshListener = new MaternityRefreshListener();
                    this.mRefreshListener = refreshListener;
                }
                viewModelRefreshListener = refreshListener.bindTo(viewModel);
            } else {
                viewModelRefreshListener = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelGetItems;
                if (viewModel != null) {
                    viewModelGetItems = viewModel.getItems();
                } else {
                    viewModelGetItems = null;
                }
                updateLiveDataRegistration(1, viewModelGetItems);

                if (viewModelGetItems != null) {
                    viewModelGetItemsGetValue = (ArrayList) viewModelGetItems.getValue();
                } else {
                    viewModelGetItemsGetValue = null;
                }
            } else {
                viewModelGetItemsGetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelGetUser;
                if (viewModel != null) {
                    viewModelGetUser = viewModel.getUser();
                } else {
                    viewModelGetUser = null;
                }
                updateLiveDataRegistration(2, viewModelGetUser);

                if (viewModelGetUser != null) {
                    viewModelGetUserGetValue = (UserLegacy) viewModelGetUser.getValue();
                } else {
                    viewModelGetUserGetValue = null;
                }
            } else {
                viewModelGetUserGetValue = null;
            }
            // If the group LiveData is null, the group text keeps its initial null and textView1
            // receives null.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelGetGroup;
                if (viewModel != null) {
                    viewModelGetGroup = viewModel.getGroup();
                } else {
                    viewModelGetGroup = null;
                }
                updateLiveDataRegistration(3, viewModelGetGroup);

                if (viewModelGetGroup != null) {
                    viewModelGetGroupGetValue = (String) viewModelGetGroup.getValue();
                }
            }
        } else {
            viewModelGetGroupGetValue = null;
            viewModelRefreshListener = null;
            viewModelGetItemsGetValue = null;
            viewModelGetNameGetValue = null;
            viewModelGetUserGetValue = null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The group string goes to textView1 and the name to textView2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelGetGroupGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelGetNameGetValue);
        }
        // Bit 32 comes only from invalidateAll, so the click listener and animator type are set on
        // the first bind and on full rebinds only.
        if ((dirtyFlags & 0x20L) != 0) {
            this.profileView.setOnClickListener(mClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, viewModelGetUserGetValue);
        }
        // A null list, or an adapter that is not a ListAdapter, leaves the recycler's current
        // contents unchanged.
        if ((dirtyFlags & 0x32L) != 0) {
            // The list branch of ViewBindingAdapters.submitListToVariousAdapters (that file names
            // the adapters of every screen and stays out of the build with them).
            if (viewModelGetItemsGetValue != null && this.recyclerView.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter) {
                ((androidx.recyclerview.widget.ListAdapter) this.recyclerView.getAdapter()).submitList(viewModelGetItemsGetValue);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
    }

    /**
     * Holds the last bound view model. onRefresh calls reload on it without a null check, and
     * executeBindings binds it only when the view model is non-null.
     */
    public static class MaternityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public MaternityMainViewModel viewModel;

        public MaternityRefreshListener bindTo(MaternityMainViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onRefresh() {
            viewModel.reload();
        }
    }
}
