/*
 * Binds a file row, a WidgetLayout wrapping a ConstraintLayout with title and subtitle texts, to a
 * FileItemWidget. The widget's name, size and icon go into the texts, the whole widget goes to the
 * outer layout, and a tap on the row calls the widget's onDownload. setWidget and invalidateAll
 * set dirty bits and request a rebind. executeBindings reads and clears the bits, then applies the
 * values the bits select.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.util.WidgetLayout;

public class FileItemBinding2 extends FileItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final WidgetLayout fileItemLayout;
    public final ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener downloadClickListener;

    // 0x1: widget changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view needs an id table here; each of the four slots holds a view that this binding
        // sets values or a listener on.
        sViewsWithIds = null;
    }

    public FileItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
        this.fileItemLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.fileItemLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        // Source id 1 is passed, but onClick ignores it because this row has only one listener.
        this.downloadClickListener = new ClickListeners(this, 1);
        setRootTag(root);
        // Sets the flags to 2, so the first pass fills the texts, icon and layout and attaches the
        // click listener.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 55 is this layout's id for the widget; any other id is refused with false.
        if (55 == variableId) {
            setWidget((me.obteno.io.architecture.widget.common.FileItemWidget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWidget(me.obteno.io.architecture.widget.common.FileItemWidget Widget) {
        this.widget = Widget;
        synchronized(this) {
            // Bit 0x1 refreshes the texts, icon and layout on the next pass, but not the click
            // listener, which is already attached from the 0x2 pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear share one locked block, so a widget set during the pass marks
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.widget.common.FileItemWidget model = widget;
        Spanned fileNameViewModel0GetFileName = null;
        Spanned fileSizeViewModel0GetFileSize = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFileNameViewModel0GetFileIcon = null;
        // This stays 0 when the model is null or reports no icon, and the check below then skips
        // the drawable lookup.
        int fileNameViewModel0GetFileIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if(model != null) {
                fileNameViewModel0GetFileName = model.getFileName();
                fileSizeViewModel0GetFileSize = model.getFileSize();
                fileNameViewModel0GetFileIcon = model.getFileIcon();
            }
            // This is skipped when no icon id is known, e.g. when model is null, so the drawable stays null.
            if (fileNameViewModel0GetFileIcon != 0) {
                // The icon value is used as a drawable resource id and resolved against the root
                // view's context.
                androidxDatabindingViewDataBindingSafeUnboxFileNameViewModel0GetFileIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), fileNameViewModel0GetFileIcon);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole widget, which may be null, is handed to the layout adapter.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.fileItemLayout, model);
            // When there is no icon id this passes null, so an icon from an earlier bind is not
            // kept.
            TextViewBindingAdapter.setDrawableStart(this.titleText, androidxDatabindingViewDataBindingSafeUnboxFileNameViewModel0GetFileIcon);
            TextViewBindingAdapter.setText(this.titleText, fileNameViewModel0GetFileName);
            TextViewBindingAdapter.setText(this.subtitleText, fileSizeViewModel0GetFileSize);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only when the full-rebind bit 0x2 is set.
            this.rootLayout.setOnClickListener(downloadClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // The widget is read at click time, so a tap goes to whichever widget is bound at that
        // moment, and nothing happens while none is bound.
        me.obteno.io.architecture.widget.common.FileItemWidget fileItem = this.widget;

        if (fileItem != null) {
            fileItem.onDownload();
        }
    }
}
