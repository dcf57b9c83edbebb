/*
 * Binds a WorkDirectionBottomWidget to a bottom bar with two arrow images. setWidget sets bit 0x1,
 * and executeBindings hands the widget to the layout; a full invalidation (bit 0x2) also attaches
 * the click listeners. The left arrow's clicks reach onClickCopy and the right arrow's reach
 * onClickEdit through onClick, which reads the widget at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget;
import me.obteno.io.util.WidgetConstraintLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class WorkDirectionBottomBinding2 extends WorkDirectionBottomBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // dividerView has no binding tag, so mapBindings finds it by id and places it in slot 3.
        // The arrows take slots 1 and 2, and the root takes slot 0.
        sViewsWithIds.put(R.id.dividerView, 3);
    }

    public final WidgetConstraintLayout widgetLayout;

    /**
     * editClickListener carries callback id 2 and copyClickListener carries id 1. onClick switches
     * on these ids.
     */
    public final View.OnClickListener editClickListener;
    public final View.OnClickListener copyClickListener;
    public long mDirtyFlags = -1L;

    public WorkDirectionBottomBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WorkDirectionBottomBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]
        );
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.widgetLayout = (WidgetConstraintLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        // listeners
        editClickListener = new ClickListeners(this, 2);
        copyClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit and the only one that attaches the listeners.
                mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (55 == variableId) {
                setWidget((WorkDirectionBottomWidget) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setWidget(WorkDirectionBottomWidget widget) {
        this.mWidget = widget;
        synchronized(this) {
            // Example: setWidget alone leaves the flags at 0x1. 0x1 & 0x3 is nonzero, so the
            // widget is passed on, while 0x1 & 0x2 is 0, so the listeners stay as attached.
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
    public final void onClick(int callbackId, View arg) {
        switch(callbackId) {
            case 1: {
                WorkDirectionBottomWidget item0 = mWidget;
                // With no widget set, clicks on either arrow are ignored.
                if (item0 != null) {
                    item0.onClickCopy();
                }
                break;
            }
            case 2: {
                WorkDirectionBottomWidget item1 = mWidget;
                if (item1 != null) {
                    item1.onClickEdit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkDirectionBottomWidget widget = this.mWidget;

        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.leftArrow, copyClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rightArrow, editClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null widget is passed to the layout as null.
            this.widgetLayout.setWidget(widget);
        }
    }
}
