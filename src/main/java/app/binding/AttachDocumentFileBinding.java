/*
 * Binds a document-attachment layout to one widget object. The constructor maps the views, keeps
 * the outer layout and passes the file-attach view to the parent, then marks all bindings dirty.
 * setWidget stores the widget, sets bit 0x1 and asks for a rebind. executeBindings later takes and
 * clears mDirtyFlags under this object's lock, then hands the widget to the outer layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;


public class AttachDocumentFileBinding extends AttachFileBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the file-attach view is looked up by id, at index 1 of the bindings array, which
        // the second constructor casts and passes to the parent.
        sViewsWithIds.put(R.id.fileAttachView, 1);
    }
    // views
    public final me.obteno.io.util.WidgetLayout widgetLayout;

    public AttachDocumentFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AttachDocumentFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.architecture.common.view.file.IOFileAttachView) bindings[1]
            );
        this.widgetLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending widget bit is dropped; 0x2 alone
            // still passes the 0x3 test in executeBindings, so the widget is applied anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            setWidget((me.obteno.io.architecture.widget.common.AttachDocumentFileWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(me.obteno.io.architecture.widget.common.AttachDocumentFileWidget Widget) {
        this.mWidget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.widget.common.AttachDocumentFileWidget widget = mWidget;
        // The mask 0x3 covers the widget bit and the initial bit. After the constructor the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the layout receives mWidget even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
