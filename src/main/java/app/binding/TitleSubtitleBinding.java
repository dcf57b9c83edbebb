/*
 * Binds a subtitle, a label and a colour count to a two-line layout. Each setter stores its value,
 * sets its dirty bit and requests a rebind. executeBindings takes and clears the flags, then
 * applies only the parts whose own bit or the full-rebind bit is set. The subtitle text goes to
 * titleView and the label text to subtitleView. The count becomes the background tint of the view
 * passed to the parent constructor.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import me.obteno.io.custom.view.IOTextView;

public class TitleSubtitleBinding extends LabeledFieldBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final IOTextView subtitleView;
    public final LinearLayout titleSubtitleLayout;
    public final IOTextView titleView;
    /**
     * Bit 1 is the subtitle, bit 2 the label, bit 4 the count and bit 8 a full rebind, which gives
     * the masks 9, 10 and 12 used below.
     */
    public long mDirtyFlags;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the parent's root field. Slot 0 is the outer LinearLayout, and slots 2
        // and 3 are the two text views.
        super(bindingComponent, root, 0, (View) bindings[1]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.titleSubtitleLayout = (LinearLayout) bindings[0];
        this.titleSubtitleLayout.setTag(null);
        this.titleView = (IOTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (IOTextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCount(Integer value) {
        this.mCount = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
        this.mSubtitle = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLabel(String value) {
        this.mLabel = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 48 is the subtitle, 5 the label and 10 the count; other ids return false.
        if (48 == variableId) {
            setSubtitle((String) variable);
            return true;
        } else if (5 == variableId) {
            setLabel((String) variable);
            return true;
        } else if (10 != variableId) {
            return false;
        } else {
            setCount((Integer) variable);
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String langTitle;
        String label;
        Integer count;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter that runs during this pass
        // therefore leaves its bit set for the next pass.
        String langTitle2 = this.mSubtitle;
        String label2 = this.mLabel;
        Integer count2 = this.mCount;
        if ((dirtyFlags & 9) != 0) {
            langTitle = langTitle2;
        } else {
            langTitle = null;
        }
        if ((10 & dirtyFlags) != 0) {
            label = label2;
        } else {
            label = null;
        }
        if ((12 & dirtyFlags) != 0) {
            count = count2;
        } else {
            count = null;
        }
        // The tint needs API 21 or later, and on older builds the count is ignored. A null count
        // unboxes to 0, giving a tint colour of 0. Example: setCount alone gives flags 4. Since 12
        // & 4 is non-zero the tint is applied, while 9 & 4 and 10 & 4 are zero, so both texts
        // stay.
        if ((12 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.root.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(count)));
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, langTitle);
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, label);
        }
    }
}
