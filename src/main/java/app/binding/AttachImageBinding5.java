/*
 * Binds an attached-image layout: it maps five views of the inflated tree, then copies the image
 * widget's background colour and warning message onto the card and the warning text and hands the
 * widget to the root layout. setWidget and invalidateAll each set a dirty bit and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock and updates the views
 * only when a bit is set. No field is observed, so field changes never cause a rebind.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class AttachImageBinding5 extends AttachImageBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding tag to their slot in the bindings array; slots 0 to
     * 2 are found through tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.attach_image, 3);
        sViewsWithIds.put(R.id.attach_icon, 4);
    }
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final me.obteno.io.custom.view.IOTextView warningText;

    // dirty flag
    public long mDirtyFlags = -1L;

    public AttachImageBinding5(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 the card, 2 the warning text, and 3 and 4 the
        // id-mapped attach view and icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AttachImageBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (me.obteno.io.architecture.common.view.image.JaldeRiaAttachView) bindings[3], (android.widget.ImageView) bindings[4], (me.obteno.io.util.WidgetLayout) bindings[0]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        // Clearing each tag drops the marker the layout used to locate the view.
        this.cardView.setTag(null);
        this.warningText = (me.obteno.io.custom.view.IOTextView) bindings[2];
        this.warningText.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 55 is the widget's variable id; any other id returns false, so the caller can tell
            // that the variable was not taken.
            case 55 :
                setWidget((me.obteno.io.architecture.widget.common.AttachImageWidget) variable);
                return true;
            default:
                break;
        }
        return false;
    }


    @Override
    public void setWidget(me.obteno.io.architecture.widget.common.AttachImageWidget widget) {
        this.widget = widget;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and zero the
            // flags, so the bit cannot be lost between the two.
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
        int widgetPhotoBackgroundColor = 0;
        // widget != null
        boolean widgetJavaLangObjectNull1 = false;
        java.lang.String widgetWarningMessage = null;
        me.obteno.io.architecture.widget.common.AttachImageWidget widget = this.widget;

        // Either a new widget (0x1) or invalidateAll (0x2) refreshes every view. For example,
        // after the constructor the flags are 0x2; a setWidget call makes them 0x3, and a single
        // pass applies the new widget.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null widget the colour stays 0, which is transparent, and the message
                // stays null, so the views are reset and do not keep old values.
                if (widget != null) {
                    // read widget.photoBackgroundColor
                    widgetPhotoBackgroundColor = widget.getPhotoBackgroundColor();
                    // read widget.warningMessage
                    widgetWarningMessage = widget.getWarningMessage();
                }


                widgetJavaLangObjectNull1 = (widget) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setCardBackgroundColor(widgetPhotoBackgroundColor);
            TextViewBindingAdapter.setText(this.warningText, widgetWarningMessage);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.warningText, widgetWarningMessage);
            // This is the widget itself, or null when there is none.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.layout, widgetJavaLangObjectNull1 ? widget : null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
