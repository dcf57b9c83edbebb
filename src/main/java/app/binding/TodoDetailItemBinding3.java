package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

public class TodoDetailItemBinding3 extends FragmentTodoDetailBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.todo_item_text, 3);
    }
    // listeners
    public final android.view.View.OnClickListener mClickListener1;
    public final android.view.View.OnClickListener mClickListener2;

    public TodoDetailItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TodoDetailItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemLayout.setTag(null);
        this.todoImage.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickListeners(this, 1);
        mClickListener2 = new ClickListeners(this, 2);
        // invalidateAll runs after the listeners exist, so the first executeBindings sees bit 0x4
        // and attaches them.
        invalidateAll();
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
            // Only the invalidateAll bit is set here. Both masks in executeBindings include 0x4,
            // so a full pass still reloads the image and reattaches the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 27 :
                setViewModel((app.callbacks.ResultListener) variable);
                return true;
            case 54 :
                setDetailItem((me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem) variable);
                return true;
            default: 
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId)  {
        return false;
    }

    @Override
    public void setViewModel(app.callbacks.ResultListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 27 that setVariable routes here is reported to property observers before a
        // rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setDetailItem(me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem detailItem) {
        this.mDetailItem = detailItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View clickArg) {
        boolean viewModelNotNull = false;
        boolean detailItemNotNull = false;
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelNotNull = (((mViewModel) != (null)));
                // detailItem != null
                detailItemNotNull = (((mDetailItem) != (null)));
                // ((viewModel != null)) && ((detailItem != null))
                viewModelNotNull = viewModelNotNull && detailItemNotNull;

                if (viewModelNotNull) {
                    mViewModel.onTodoItemClick(mDetailItem.getTodo());
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelNotNull = (((mViewModel) != (null)));
                // detailItem != null
                detailItemNotNull = (((mDetailItem) != (null)));
                // ((viewModel != null)) && ((detailItem != null))
                viewModelNotNull = viewModelNotNull && detailItemNotNull;

                if (viewModelNotNull) {
                    mViewModel.onTodoItemClick(mDetailItem.getTodo());
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during binding marks
        // new work instead of being lost. For example, after setDetailItem alone the flags are
        // 0x2: 0x2 & 0x6 is non-zero, so the image reloads, while 0x2 & 0x4 is zero, so the
        // listeners are not reattached. After setViewModel alone, 0x1 matches neither mask.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailItemImageUrl = null;
        me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem detailItem = mDetailItem;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves the URL null, and that null is still passed to the image
                // loader below.
                if (detailItem != null) {
                    // read detailItem.imageUrl
                    detailItemImageUrl = detailItem.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.todoImage, mClickListener1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.actionImage, mClickListener2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageWithDefaultTransform(this.todoImage, detailItemImageUrl);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): detailItem
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
