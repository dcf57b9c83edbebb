package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.todo.TodoSummaryWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

/**
 * The summary row (layout todo_summary) of the staff member's to-do list: the tasks asked again,
 * each with its to-do's title (on one line when the widget asks for it), category and confirm
 * state on the widget's card colour; a tap hands the widget to its onClickWidget. Written for the
 * row layout, whose binding had no implementation.
 */
public class TodoSummaryBindingImpl extends TodoSummaryBinding2 implements ClickListeners.ClickHandler {

    public long mDirtyFlags = -1L;

    public final View.OnClickListener mCallback;

    public TodoSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    public TodoSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[2]
                , (WidgetLayout) bindings[0]
                , (IOTextView) bindings[3]
        );
        this.layout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full rebind (it also sets the click listener); 0x1 is the widget.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setWidget(@Nullable TodoSummaryWidget widget) {
        this.widget = widget;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TodoSummaryWidget widget = this.widget;
        if (widget != null) {
            widget.onClickWidget(widget);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoSummaryWidget widget = this.widget;
        if ((dirtyFlags & 0x3L) != 0 && widget != null) {
            ViewBindingAdaptersKt.setLayoutWidget(this.layout, widget);
            this.layout.setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), widget.getCardBackgroundColor()));
            this.titleView.setSingleLine(widget.getSingleLine());
            TextViewBindingAdapter.setText(this.titleView, widget.getTitle());
            String category = widget.getCategory();
            TextViewBindingAdapter.setText(this.subtitleView, category);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleView, category);
            WidgetBindingBaseImpl.bindConfirmStatus(this.statusView, widget);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.layout, mCallback);
        }
    }
}
