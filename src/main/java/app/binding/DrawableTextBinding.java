/*
 * Binds an icon, a label and two boxed integers onto a layout holding an image and a text view
 * inside a constraint-layout root. Each setter stores its value in a superclass field, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose bits are set. The bits are 1 for the icon, 2 for
 * setBadgeCount, 4 for the label and 8 for setBadgeColor, and invalidateAll sets 16 to force every
 * update.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.custom.view.IOTextView;

public class DrawableTextBinding extends ItemIconBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final IOTextView titleView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 16, which
     * still matches every mask in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DrawableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root, 1 the title and 2 the image, and the next
        // constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DrawableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.imageView.setTag(null);
        this.titleView = (IOTextView) bindings[1];
        this.titleView.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Ends construction with a full-rebind request, so the first executeBindings sets all four
        // views before any setter has been called.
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
            mDirtyFlags = 16;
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
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails its cast.
        if (16 == variableId) {
            setIcon((Drawable) variable);
        } else if (17 == variableId) {
            setBadgeCount((Integer) variable);
        } else if (48 == variableId) {
            setLabel((String) variable);
        } else if (45 == variableId) {
            setBadgeColor((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(Integer BadgeCount) {
        // The count is stored in the badgeColor field under bit 2, and executeBindings reads that
        // field for the icon's color filter.
        this.badgeColor = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setBadgeColor(Integer BadgeColor) {
        // This value is stored in the badgeCount field under bit 8, and executeBindings uses that
        // field as the title's text color.
        this.badgeCount = BadgeColor;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Example: after only setLabel, dirtyFlags is 4. 4 & 0x14 is nonzero, while 0x11, 0x12
            // and 0x18 each give zero, so only the title text is set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.icon;
        Integer badgeColor = this.badgeColor;
        String label = this.label;
        Integer badgeCount = this.badgeCount;
        // unboxed tint for the icon
        int badgeColorAndroidxDatabindingViewDataBindingSafeUnbox = 0;
        // unboxed color for the title text
        int badgeCountAndroidxDatabindingViewDataBindingSafeUnbox = 0;

        // Mask 0x12 is bit 2 plus the full-rebind bit 16. safeUnbox turns a null Integer into 0,
        // so a cleared value gives a zero color filter instead of throwing.
        if ((dirtyFlags & 0x12L) != 0) {
            badgeColorAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(badgeColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            badgeCountAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(badgeCount);
        }
        // Mask 0x11 covers the icon bit and the full-rebind bit.
        if ((dirtyFlags & 0x11L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.imageView, icon);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageColorFilter(this.imageView, badgeColorAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
        }
        // Mask 0x18 is bit 8 plus bit 16, and it uses the same unboxed value computed under the
        // identical mask above, so that value is never the unset default here.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleView.setTextColor(badgeCountAndroidxDatabindingViewDataBindingSafeUnbox);
        }
    }
}
