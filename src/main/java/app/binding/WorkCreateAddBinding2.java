package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget;
import me.obteno.io.util.WidgetConstraintLayout;

public class WorkCreateAddBinding2 extends WorkCreateAddBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final WidgetConstraintLayout root;
    // listeners
    @Nullable
    public final View.OnClickListener addClickListener;
    @Nullable
    public final View.OnClickListener etcClickListener;

    public WorkCreateAddBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public WorkCreateAddBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            );
        this.mAction.setTag(null);
        this.mTitle.setTag(null);
        this.root = (me.obteno.io.util.WidgetConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        addClickListener = new ClickListeners(this, 1);
        etcClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setWidget((WorkCreateAddWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(@Nullable WorkCreateAddWidget Widget) {
        this.mWidget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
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
        WorkCreateAddWidget widget = mWidget;
        java.lang.String widgetAddLabel = null;
        boolean widgetVisibleAddEtc = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (widget != null) {
                    // read widget.addLabel
                    widgetAddLabel = widget.getAddLabel();
                    // read widget.visibleAddEtc
                    widgetVisibleAddEtc = widget.getVisibleAddEtc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mAction, widgetAddLabel);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mTitle, widgetVisibleAddEtc);
            this.root.setWidget(widget);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdaptersKt.setDebouncedClickListener(this.mAction, this.addClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.mTitle, this.etcClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                WorkCreateAddWidget widget = mWidget;
                boolean widgetJavaLangObjectNull = false;

                widgetJavaLangObjectNull = (widget) != (null);
                if (widgetJavaLangObjectNull) {

                    widget.onClickAdd(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean widgetJavaLangObjectNull = false;
                WorkCreateAddWidget widget = mWidget;

                widgetJavaLangObjectNull = (widget) != (null);
                if (widgetJavaLangObjectNull) {

                    widget.onClickAdd(true);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
