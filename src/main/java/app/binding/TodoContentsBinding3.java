package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.architecture.todo.view.ViewTodoContents;
import me.obteno.io.custom.view.IOTextView;

public class TodoContentsBinding3 extends TodoContentsBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the contentsView id to slot 3 of the four-slot array that mapBindings fills and the
     * constructor reads from.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4, so the
     * first executeBindings refreshes every view.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.contentsView, 3);
    }

    public TodoContentsBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public TodoContentsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ViewTodoContents) bindings[2],
                (CardView) bindings[3],
                (IOTextView) bindings[1]);
        // init
        this.contentsView.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a local field change to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller that this binding does not declare
        // that variable.
        switch (variableId) {
            case 27:
                setViewModel((ResultListener) variable);
                return true;
            case 54:
                setContents((TodoItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setContents(TodoItem contents) {
        this.contents = contents;
        // The lock pairs with the one in executeBindings, so a bit set here is either taken by the
        // running pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setViewModel(ResultListener viewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, so this call alone updates
        // no view.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long localDirty;
        synchronized (this) {
            localDirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final TodoItem contentsValue = this.contents;
        // 0x6 covers both a contents change (0x2) and invalidateAll (0x4). For example, right
        // after construction localDirty is 0x4, and 0x4 & 0x6 = 0x4, so the views are refreshed
        // even before any item is set.
        long contentsDirty = localDirty & 0x6L;
        String textValue;
        boolean hasContent;
        // With a null item the title is cleared and hasContent stays false, which hides
        // contentsView.
        if (contentsDirty != 0L && contentsValue != null) {
            textValue = contentsValue.getTitle();
            hasContent = contentsValue.hasAnyContent();
        } else {
            textValue = null;
            hasContent = false;
        }
        // batch finished
        if (contentsDirty != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.contentsView, hasContent);
            ViewBindingAdaptersKt.setTodoViewModel(this.contentsView, contentsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
