package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewAdapters;
import compat.CompatResources;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public class TodoDetailBinding9 extends TodoDetailBinding8 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the detail layout (slot 9) and the divider (slot 10) are listed by id; slots 1 to 8
        // are the text views this binding writes, and slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.todo_detail_layout, 9);
        sViewsWithIds.put(R.id.todo_detail_divider, 10);
    }
    public final View.OnClickListener mCallback12;

    public TodoDetailBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TodoDetailBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root LinearLayout; the other slots follow the superclass's
        // parameter order rather than slot order, so slot 10 comes before 9 and 6 before 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[4]
            , (View) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.dueText.setTag(null);
        this.priorityText.setTag(null);
        this.assigneeText.setTag(null);
        this.tagText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // This is the binding's only callback, and onClick ignores its id.
        mCallback12 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 27 and 54 are accepted; any other id returns false.
        switch(variableId) {
            case 27 :
                setItem((app.callbacks.ResultListener) variable);
                return true;
            case 54 :
                setTodoItem((TodoManagementDetailFragment.TodoDetailState.TodoItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0 lies outside masks 0x6 and 0x4, so a new item changes no view; onClick reads
            // it when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTodoItem(TodoManagementDetailFragment.TodoDetailState.TodoItem TodoItem) {
        this.todoItem = TodoItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so any setter that runs during this pass
        // sets fresh bits that trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoManagementDetailFragment.TodoDetailState.TodoItem todoItem = this.todoItem;
        String todoItemTitle = null;
        Spanned todoItemStatus = null;
        boolean todoItemSubtitleIconShown = false;
        CharSequence todoItemTagText = null;
        Spanned todoItemPriority = null;
        String todoItemSubtitle = null;
        int todoItemActionIconSize = 0;
        Drawable todoItemActionIcon = null;
        int todoItemActionText = 0;
        Drawable subtitleTextDrawable = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (todoItem != null) {
                    todoItemActionIcon = todoItem.getActionIcon();
                    todoItemTagText = todoItem.getTagText();
                    todoItemSubtitle = todoItem.getSubtitle();
                    todoItemStatus = todoItem.getStatus();
                    todoItemPriority = todoItem.getPriority();
                    todoItemActionIconSize = todoItem.getActionIconSize();
                    todoItemSubtitleIconShown = todoItem.isSubtitleIconShown();
                    todoItemActionText = todoItem.getActionText();
                    todoItemTitle = todoItem.getTitle();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(todoItemSubtitleIconShown) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // The subtitle drawable is loaded from resources only when the item asks for the icon;
            // otherwise null is passed to setDrawable.
            subtitleTextDrawable = todoItemSubtitleIconShown ? CompatResources.getDrawable(this.subtitleText.getContext(), R.drawable.todo_subtitle_icon) : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, todoItemTitle);
            // For each text view the text is set first, and the same value then drives its
            // visibility call.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, todoItemTitle);
            TextViewAdapters.setDrawable(this.subtitleText, subtitleTextDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, todoItemSubtitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, todoItemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, todoItemStatus);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, todoItemStatus);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dueText, todoItemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priorityText, todoItemPriority);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.priorityText, todoItemPriority);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.assigneeText, todoItemPriority);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, todoItemTagText);
            // getActionText returns an int, so this is TextView.setText(int), which treats the
            // value as a string resource id.
            this.actionText.setText(todoItemActionText);
            ViewBindingAdaptersKt.setDrawableResized(this.actionText, todoItemActionIcon, todoItemActionIconSize);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the initial pass; the click target is the subtitle text, not the
            // whole row.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleText, mCallback12);
        }
    }

    @Override
    public final void onClick(int userHere, View callbackArg_0) {
        // localize variables for thread safety
        app.callbacks.ResultListener item = this.item;
        TodoManagementDetailFragment.TodoDetailState.TodoItem todoItem = this.todoItem;
        if (item != null && todoItem != null) {
            item.onResult(todoItem.getTodo());
        }
    }

    // bit 0: item, bit 1: todoItem, bit 2: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
