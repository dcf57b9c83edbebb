/*
 * Binds an AttachImageWidget onto a card inside a WidgetLayout. Construction maps the view tree
 * into a four-slot array, passes slots 0, 2 and 3 to the superclass, keeps slot 1 as cardView and
 * marks the binding dirty. setAttachWidget, or setVariable with id 55, sets bit 0x1. The next
 * executeBindings takes and clears the bits under the lock, then applies the widget's photo
 * background color and layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.widget.common.AttachImageWidget;
import me.obteno.io.util.WidgetLayout;

public class AttachImageBinding3 extends AttachImageBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings finds image_attach_view for slot 2 and image_view for slot 3 by id; slots 0 and
     * 1 are the widgetLayout and card views, whose tags the constructor then clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_attach_view, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }

    @NonNull
    public final CardView cardView;

    public long mDirtyFlags = -1;

    public AttachImageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AttachImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (JaldeRiaAttachView) bindings[2]
            , (ImageView) bindings[3]
            , (WidgetLayout) bindings[0]
            );
        cardView = (CardView) bindings[1];
        cardView.setTag(null);
        widgetLayout.setTag(null);
        setRootTag(root);
        // Runs a first pass even if no widget is ever set; with a null widget the card color
        // becomes 0, which is fully transparent.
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

    /**
     * Only id 55 is accepted; any other id returns false and changes nothing, and a value of
     * another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setAttachWidget((AttachImageWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachWidget(@Nullable AttachImageWidget attachWidget) {
        this.attachWidget = attachWidget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Returns false since the constructor registers 0 observable local fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter called during this pass set fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        AttachImageWidget attachWidget = this.attachWidget;
        int attachWidgetPhotoBackgroundColor = 0;

        // Example: after construction the flags hold 0x2, setAttachWidget makes 0x3, and 0x3 & 0x3
        // is nonzero, so both views are rebound and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (attachWidget != null) {
                    // read attachWidget.getPhotoBackgroundColor()
                    attachWidgetPhotoBackgroundColor = attachWidget.getPhotoBackgroundColor();
                }

                this.cardView.setCardBackgroundColor(attachWidgetPhotoBackgroundColor);
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, attachWidget);
        }
    }
    /* flag mapping
        flag 0 (0x1L): attachWidget
        flag 1 (0x2L): null
        flag mapping end*/
}
