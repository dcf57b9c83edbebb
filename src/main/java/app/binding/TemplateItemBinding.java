/*
 * Binds a template failure card. The title is a string resource formatted with the template name,
 * the message is the group name, and their visibility follows the isFirst and isLast flags. The
 * bits are failData 0x1, isLast 0x2, isFirst 0x4 and full refresh 0x8, and executeBindings adds
 * 0x10 or 0x20 to record whether isLast was true. The title is made visible or hidden from isLast
 * and isFirst together, and the message from isLast alone.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SCHTempletFailData;
import me.obteno.io.shared.schedule.SCHTempletData;

public class TemplateItemBinding extends TempletFailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so every view is found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // variables
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public TemplateItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the card at 0, the message at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TemplateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0],
                (IOTextView) bindings[2], (IOTextView) bindings[1]);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 25, 22 and 21.
        if (25 == variableId) {
            setFailData((SCHTempletFailData) variable);
        } else if (22 == variableId) {
            setIsLast((Boolean) variable);
        } else if (21 == variableId) {
            setIsFirst((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsFirst(Boolean flagA) {
        this.mIsFirst = flagA;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setIsLast(Boolean flagB) {
        this.mIsLast = flagB;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFailData(SCHTempletFailData failData) {
        this.mFailData = failData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SCHTempletData failData = mFailData;
        Boolean flagB = mIsLast;
        Boolean flagA = mIsFirst;
        String titleText = null;
        String groupName;
        // Mask 0x9 means failData changed or a full refresh is running.
        if ((dirtyFlags & 0x9L) != 0L) {
            int titleRes = R.string.feed_show_need_to_contact_supervisor;
            if (failData != null) {
                titleText = failData.TMPL_NAME;
                groupName = failData.GROUP_NAME;
            } else {
                groupName = null;
            }
            // The template name, or null when failData is null, fills the format argument of the
            // resource string.
            titleText = getRoot().getContext().getString(titleRes, titleText);
        } else {
            groupName = null;
        }
        // Mask 0xe covers any change to isLast or isFirst, or a full refresh, because the title
        // visibility needs both flags.
        long flagBFlags = dirtyFlags & 0xeL;
        boolean boolFlagB;
        boolean messageInverted;
        if (flagBFlags != 0L) {
            // A null isLast unboxes to false.
            boolFlagB = ViewDataBinding.safeUnbox(flagB);
            // 0x20 marks that flagA has to be read
            if (boolFlagB) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            // The message visibility uses the inverse of isLast, and only when isLast changed or a
            // full refresh runs (0xa); a change to isFirst alone leaves it false, and it is not
            // applied then.
            messageInverted = (dirtyFlags & 0xaL) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!boolFlagB)) : false;
        } else {
            boolFlagB = false;
            messageInverted = false;
        }
        // isFirst is read only when isLast was true, that is, when 0x20 is set; otherwise it
        // counts as false.
        boolean boolFlagA = (dirtyFlags & 0x20L) != 0L ? ViewDataBinding.safeUnbox(flagA) : false;
        long titleFlags = dirtyFlags & 0xeL;
        // This is isLast && isFirst. For example, isLast true and isFirst true give true; isLast
        // false gives false whatever isFirst is.
        boolean titleInverted = titleFlags != 0L && boolFlagB ? boolFlagA : false;

        // batch finished
        if ((dirtyFlags & 0x9L) != 0L) {
            // Both texts change only with failData, so they share its mask.
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.messageView, groupName);
        }
        if (titleFlags != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.titleView, titleInverted);
        }
        // The same 0xa mask as the line that computed messageInverted, so the value is never
        // applied without being computed.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.messageView, messageInverted);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
