package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.group.list.GroupListViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.Account;

/**
 * Binding for the group list. It has no observed LiveData, only two click sources and a FAB shown
 * by role.
 */
public class GroupListBinding2 extends GroupListBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    // Dirty bits: 0x1 view model, 0x2 everything.
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener fabClickListener;

    public final View.OnClickListener toolbarClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public GroupListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GroupListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[2]
                , (IOTextView) bindings[1]
                , (IRecyclerView) bindings[4]
                , (IOSubToolBarV2View) bindings[3]
        );
        this.fab.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch in onClick: 1 calls onFabClick and 2 calls
        // onToolbarClick.
        this.fabClickListener = new ClickListeners(this, 1);
        this.toolbarClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean accountIsManagerRole = false;


        // The role is read only on a full rebind. A later role change does not update the FAB
        // until invalidateAll() runs again.
        if ((dirtyFlags & 0x2L) != 0) {

                // read Account.isManagerRole()
                accountIsManagerRole = Account.isManagerRole();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached to the views as shown here. Each listener's source id, not
            // the view, decides which view-model method runs.
            this.fab.setOnClickListener(fabClickListener);
            ViewBindingAdaptersKt.setVisibleOrGone(this.fab, accountIsManagerRole);
            this.titleView.setOnClickListener(toolbarClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a model set later is used even though executeBindings()
        // ignores its bit.
        GroupListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = ((viewModel) != (null));
        switch(sourceId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {




                    viewModel.onToolbarClick();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFabClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is ever tested in executeBindings(), so this bit is what causes the views to be set
                // up.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 54 :
                    setViewModel((GroupListViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(GroupListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is not in any mask in executeBindings(), so setting a view model causes no rebind of
            // views. Clicks still pick it up through mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
