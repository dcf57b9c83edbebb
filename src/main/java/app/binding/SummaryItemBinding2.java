/*
 * Binds a ProfileGrade to an item with an icon, a title and a subtitle. The icon URL is loaded
 * into the image view, the title is shown as is, and the subtitle shows the value, or a not-set
 * string when the value is empty. setItem ORs bit 1 into mDirtyFlags, invalidateAll sets bit 2,
 * and executeBindings rebinds every view when either bit is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileGrade;

public class SummaryItemBinding2 extends ImageTextItemBinding3 {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public SummaryItemBinding2(DataBindingComponent component, View root) {
        // Because sViewsWithIds is null, all four slots come from the layout's binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    public SummaryItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[2], (IOTextView) bindings[1], (IOTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one lock keeps any bit set afterwards for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileGrade profileGrade = this.item;
        String gradeTitle = null;
        String gradeValue = null;
        String gradeIcon = null;
        boolean isEmpty = false;
        boolean hasValue = false;
        // Mask 3 means a new item or a full invalidation; a null item leaves the value null, which
        // counts as empty.
        if ((3 & dirtyFlags) != 0) {
            if (profileGrade != null) {
                gradeTitle = profileGrade.getTitle();
                gradeValue = profileGrade.getValue();
                gradeIcon = profileGrade.getIcon();
            }
            isEmpty = TextUtils.isEmpty(gradeValue);
            if ((3 & dirtyFlags) != 0) {
                // Bit 8 records an empty value, so the placeholder string is looked up only when
                // it will be used.
                if (isEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            hasValue = !isEmpty;
        }
        // Placeholder text shown when the value is empty
        String notSetText = null;
        if ((8 & dirtyFlags) != 0) {
            notSetText = getRoot().getContext().getString(R.string.notSet);
        }
        String subtitle = null;
        if ((3 & dirtyFlags) != 0) {
            // For example, an empty value gives the notSet string and a disabled subtitle, while
            // the value "B" gives "B" and an enabled subtitle.
            subtitle = isEmpty ? notSetText : gradeValue;
        }
        if ((3 & dirtyFlags) != 0) {
            // Image loading and image visibility are both keyed to the icon URL string.
            ViewBindingAdaptersKt.loadImageUrl(this.imageView, gradeIcon);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, gradeIcon);
            TextViewBindingAdapter.setText(this.titleText, gradeTitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            // The subtitle is enabled only when the value is non-empty.
            this.subtitleText.setEnabled(hasValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the constructor's -1 with bit 2, so the first pass binds every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (25 != variableId) {
            return false;
        }
        setItem((ProfileGrade) value);
        return true;
    }

    @Override
    public void setItem(ProfileGrade item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
