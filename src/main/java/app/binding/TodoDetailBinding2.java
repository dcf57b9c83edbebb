/*
 * Binds a to-do detail row to one item from the detail fragment's state. setItem stores the item,
 * sets bit 1 and requests a rebind. executeBindings then copies the title, date, assignee and
 * action, plus a "more" text resource with its icon and size, into the views; all of them are
 * cleared when the item is null. Some visibility is tied to other views' texts: status follows the
 * date and due follows the assignee.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoDetailBinding2 extends TodoDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id instead of by binding tag: leftSpace, rightSpace, statusBar and line in
     * slots 8 to 11. Slots 0 to 7 hold the tagged bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks the item and bit 2 a full rebind, so mask 3 means either one.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.leftSpace, 8);
        sViewsWithIds.put(R.id.rightSpace, 9);
        sViewsWithIds.put(R.id.statusBar, 10);
        sViewsWithIds.put(R.id.line, 11);
    }

    public TodoDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TodoDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The twelve slots are passed in the parent constructor's order, which is not slot order.
        // Slots 8 to 11 hold the id-mapped views and are not re-tagged below.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (IOTextView) bindings[3], (View) bindings[11], (ConstraintLayout) bindings[8], (View) bindings[9], (IRecyclerView) bindings[10], (IOTextView) bindings[5], (IOTextView) bindings[4], (IOTextView) bindings[7], (IOTextView) bindings[6], (IOTextView) bindings[2], (IOTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.assigneeView.setTag(null);
        this.dueView.setTag(null);
        this.actionView.setTag(null);
        this.moreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // TodoDetailBinding
    public void setItem(TodoManagementDetailFragment.TodoDetailState.DetailItem value) {
        // The item is kept in the parent's handler field and announced under property id 54, the
        // only id setVariable accepts.
        this.handler = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (54 != variableId) {
            return false;
        }
        setItem((TodoManagementDetailFragment.TodoDetailState.DetailItem) variable);
        return true;
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        CharSequence action;
        Drawable moreIcon;
        int moreIconSize;
        Spanned dateDisplayed;
        Spanned assignee;
        int moreTextRes;
        String title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TodoManagementDetailFragment.TodoDetailState.TodoItem item = this.handler;
        // A null item sets moreTextRes to 0, and every text and icon is cleared.
        if ((dirtyFlags & 3) == 0 || item == null) {
            moreIconSize = 0;
            dateDisplayed = null;
            assignee = null;
            moreTextRes = 0;
            title = null;
            action = null;
            moreIcon = null;
        } else {
            dateDisplayed = item.getDateDisplayed();
            assignee = item.getAssignee();
            moreIconSize = item.getMoreIconSize();
            moreIcon = item.getMoreIcon();
            action = item.getAction();
            moreTextRes = item.getMoreText();
            title = item.getTitle();
        }
        // Example: invalidateAll gives flags 2 and a later setItem adds 1. Since 3 & 3 is
        // non-zero, this block runs once with the current item.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, title);
            TextViewBindingAdapter.setText(this.dateView, dateDisplayed);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateView, dateDisplayed);
            // The visibility of statusView is decided by the date text, and that of dueView by the
            // assignee text.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusView, dateDisplayed);
            TextViewBindingAdapter.setText(this.assigneeView, assignee);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.assigneeView, assignee);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dueView, assignee);
            TextViewBindingAdapter.setText(this.actionView, action);
            // A non-zero value is a string resource id, looked up through setText(int). Zero
            // clears the text instead of looking up resource 0.
            if (moreTextRes != 0) {
                this.moreView.setText(moreTextRes);
            } else {
                TextViewBindingAdapter.setText(this.moreView, (CharSequence) null);
            }
            // With no item, this runs with a null icon and a size of 0.
            ViewBindingAdaptersKt.setIcon(this.moreView, moreIcon, moreIconSize);
        }
    }
}
