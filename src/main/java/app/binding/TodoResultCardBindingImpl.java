package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.cps.R;

/**
 * The work card of the leader's to-do result screen (layout todo_result_card, included in
 * fragment_todo_result): the to-do's title, category and end date; the fragment hangs its refresh
 * on the card's refresh button. Written for the card, whose binding had no implementation.
 */
public class TodoResultCardBindingImpl extends TodoResultCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.categoryText, 2);
        sViewsWithIds.put(R.id.dateText, 3);
        sViewsWithIds.put(R.id.refreshButton, 4);
    }

    public final IOTextView titleText;
    public final IOTextView categoryText;
    public final IOTextView dateText;

    public long mDirtyFlags = -1L;

    public TodoResultCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public TodoResultCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]);
        this.titleText = (IOTextView) bindings[1];
        this.categoryText = (IOTextView) bindings[2];
        this.dateText = (IOTextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setViewModel((TodoResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TodoItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TodoResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoItem item = this.mItem;
        String title = null;
        String category = null;
        String date = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                title = item.getTitle();
                category = item.getCategoryName();
                date = item.getSummary();
            }
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.categoryText, category);
            TextViewBindingAdapter.setText(this.dateText, date);
        }
    }
}
