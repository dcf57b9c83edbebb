/*
 * Binds a UserAddGrade to a row showing the grade name, a grade icon loaded from a URL, and a left
 * icon whose visibility follows whether the grade is empty. Clicks on the LinearLayout go to a
 * ResultListener together with that grade. Each setter stores its value, sets a dirty bit under
 * the lock and requests a rebind. executeBindings takes and clears the bits, refreshes the views
 * when the grade bit or the initial bit is set, and attaches the click callback only on the
 * initial pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddGrade;

public class StatusItemBinding extends CardItemBinding9
        implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only gradeLabel is found by id, into slot 5. The other five slots come from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradeLabel, 5);
    }
    public final ConstraintLayout constraintLayout;
    public final android.widget.LinearLayout linearLayout;
    public final android.view.View.OnClickListener callback;
    // bit 1: grade, bit 2: item, bit 4: initial binding
    public long dirtyFlags = -1L;

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, gradeLabel, goes first. It was found by id, so no tag is cleared for it below.
        super(bindingComponent, root, 0
        , (IOTextView) bindings[5]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (IOTextView) bindings[3]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        callback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Known ids go to their typed setter, and any other id returns false.
        if (25 == variableId) {
            setGrade((UserAddGrade) variable);
        } else if (27 == variableId) {
            setItem((app.callbacks.ResultListener) variable);
        } else
            return false;
        return true;
    }

    @Override
    public void setGrade(UserAddGrade grade) {
        // The grade is stored in itemViewModel, which both executeBindings and onClick read.
        this.itemViewModel = grade;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItem(app.callbacks.ResultListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // The item bit is outside both masks that executeBindings checks, so this rebind leaves
        // the views unchanged, and onClick reads the new item when the click happens.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        UserAddGrade itemViewModel = this.itemViewModel;
        app.callbacks.ResultListener item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        // A null item makes the click do nothing. itemViewModel is passed on even when it is null.
        if (itemJavaLangObjectNull) {
            item.onResult(itemViewModel);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during the pass
        // marks work for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserAddGrade itemViewModel = this.itemViewModel;
        // These defaults stay when the grade is null: not empty, no icon and no name.
        boolean itemViewModelIsGradeEmpty = false;
        String itemViewModelGradeIcon = null;
        String itemViewModelGradeName = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (itemViewModel != null) {
                    itemViewModelGradeIcon = itemViewModel.getGradeIcon();
                    itemViewModelGradeName = itemViewModel.getGradeName();
                    itemViewModelIsGradeEmpty = itemViewModel.isGradeEmpty();
                }
        }
        // For example, after setGrade alone the flags are 0x1, so 0x1 & 0x5 is nonzero and the
        // views refresh, but 0x1 & 0x4 is 0 and the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.leftIcon, itemViewModelIsGradeEmpty);
            // The same icon string drives both the image load and the visibility check.
            ViewBindingAdaptersKt.loadImageUrl(this.rightIcon, itemViewModelGradeIcon);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.rightIcon, itemViewModelGradeIcon);
            TextViewBindingAdapter.setText(this.subtitleView, itemViewModelGradeName);
        }
        // Reached only through invalidateAll's initial bit, which the constructor sets.
        if ((dirtyFlags & 0x4L) != 0) {
            this.linearLayout.setOnClickListener(callback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts, including the item bit that updates no view.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
