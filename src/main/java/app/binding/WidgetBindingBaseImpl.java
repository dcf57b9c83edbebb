package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListeners;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.todo.TodoWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

/**
 * The to-do row (layout todo_widget_layout) of the widget lists: the workplace's to-dos, the
 * staff member's to-do list and the to-do search. It shows the to-do's status icon, title,
 * category, target (icon and workplace name), end date and confirm state; a tap on the row hands
 * the widget to its onClickWidget. Written for the row layout, whose binding had no
 * implementation.
 */
public class WidgetBindingBaseImpl extends WidgetBindingBase implements ClickListeners.ClickHandler {

    public long mDirtyFlags = -1L;

    public final View.OnClickListener mCallback;

    public WidgetBindingBaseImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    public WidgetBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[7]
                , (View) bindings[5]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[6]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
                , (WidgetLayout) bindings[0]
                , (IOTextView) bindings[3]
        );
        this.layoutContainer.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        this.labelView.setTag(null);
        this.divider.setTag(null);
        this.noteView.setTag(null);
        this.dateView.setTag(null);
        this.amountView.setTag(null);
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
    public void setTodoWidget(@Nullable TodoWidget todoWidget) {
        this.mTodoWidget = todoWidget;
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
        TodoWidget widget = this.mTodoWidget;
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
        TodoWidget widget = this.mTodoWidget;
        Drawable statusIcon = null;
        String title = null;
        String category = null;
        Drawable targetIcon = null;
        String workplaceName = null;
        String endDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (widget != null) {
                statusIcon = widget.getStatusIcon();
                title = widget.getTitle();
                category = widget.getCategory();
                targetIcon = widget.getIcon();
                workplaceName = widget.getWorkplaceName();
                endDate = widget.getEndDateLabel();
            }
            ViewBindingAdaptersKt.setLayoutWidget(this.layoutContainer, widget);
            this.iconView.setImageDrawable(statusIcon);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.labelView, category);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.labelView, category);
            TextViewBindingAdapter.setDrawableStart(this.noteView, targetIcon);
            TextViewBindingAdapter.setText(this.noteView, workplaceName);
            TextViewBindingAdapter.setText(this.dateView, endDate);
            bindConfirmStatus(this.statusView, widget);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.layoutContainer, mCallback);
        }
    }

    /**
     * The to-do's confirm state on its label (also the summary row's, TodoSummaryBindingImpl): its
     * text, background, start icon and colour; the label is hidden when there is none.
     */
    static void bindConfirmStatus(IOTextView statusView, @Nullable TodoWidget widget) {
        String confirmLabel = widget != null ? widget.getConfirmStatusLabel() : null;
        Integer confirmColor = widget != null ? widget.getConfirmStatusLabelColor() : null;
        TextViewBindingAdapter.setText(statusView, confirmLabel);
        ViewBindingAdapter.setBackground(statusView, widget != null ? widget.getConfirmStatusBackground() : null);
        TextViewBindingAdapter.setDrawableStart(statusView, widget != null ? widget.getConfirmStatusDrawableStart() : null);
        if (confirmColor != null) {
            statusView.setTextColor(confirmColor);
        }
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(statusView, confirmLabel);
    }
}
