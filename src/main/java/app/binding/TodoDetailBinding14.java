/*
 * Binds a to-do detail screen whose header is an included layout with its own binding, held in the
 * header field. setDetail marks bit 0x2, invalidateAll marks 0x4, and a change reported by the
 * header marks 0x1 through onChangeDescGuide. When 0x2 or 0x4 is set, executeBindings copies the
 * detail's title, description, note and status into the text views, then it always runs the
 * header's pending bindings. hasPendingBindings, invalidateAll and setLifecycleOwner also pass
 * through to the header, so both bindings stay in step.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public class TodoDetailBinding14 extends TodoManagementDetailBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots; the header layout is included inside the view at slot 1, and its
        // binding occupies slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            1
            , new String[] {"view_todo_cpnt_desc_guide_normal"}
            , new int[] {9}
            , new int[] {R.layout.view_todo_cpnt_desc_guide_normal});
        sViewsWithIds = new SparseIntArray();
        // The divider and spacer are found by id and take slots 10 and 11.
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.spacer, 11);
    }
    public long mDirtyFlags = -1L;

    public TodoDetailBinding14(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TodoDetailBinding14(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange routes to
        // onChangeDescGuide.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TodoDetailBinding4) bindings[9]
            , (IOTextView) bindings[4]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[10]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );
        this.container.setTag(null);
        // Registers the header as a child binding so it is bound together with this one.
        setContainedBinding(header);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.headerDate.setTag(null);
        this.headerTime.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.yellow9.setTag(null);
        this.yellowShimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoManagementDetailFragment.TodoDetailState.Detail detail = this.detail;
        // Bit 0x1 is left out because a header change needs only executeBindingsOn(header) below,
        // not a rewrite of this layout's views.
        long detailChanged = dirtyFlags & 0x6L;
        Spanned description;
        Spanned note;
        int statusIconSize;
        Drawable statusIcon;
        CharSequence status;
        int statusTextRes;
        String title;
        // A null detail leaves every value null or 0, and those values are still written to the
        // views below.
        if (detailChanged != 0 && detail != null) {
            description = detail.getDescription();
            note = detail.getNote();
            statusIconSize = detail.getStatusIconSize();
            statusIcon = detail.getStatusIcon();
            status = detail.getStatus();
            statusTextRes = detail.getStatusTextRes();
            title = detail.getTitle();
        } else {
            statusIconSize = 0;
            description = null;
            note = null;
            title = null;
            statusIcon = null;
            status = null;
            statusTextRes = 0;
        }

        if (detailChanged != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mboundView1, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerDate, description);
            // The same description drives the visibility of both headerDate and headerTime, and
            // the same note drives mboundView6 and mboundView7.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.headerDate, description);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.headerTime, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, note);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mboundView6, note);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mboundView7, note);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellow9, status);
            // TextView.setText(int) looks the id up in resources and throws for 0, so a 0 id
            // clears the text instead.
            if (statusTextRes != 0) {
                this.yellowShimmer.setText(statusTextRes);
            } else {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellowShimmer, null);
            }
            // The icon and size come from the same detail; a null detail passes null and 0.
            ViewBindingAdaptersKt.setDrawableResized(this.yellowShimmer, statusIcon, statusIconSize);
        }
        // Runs on every pass, including passes started only by bit 0x1 from the header.
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending work for this binding too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the header, so both are fully rebound on the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeDescGuide((TodoDetailBinding4) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any lifecycle-bound data it observes follows this
        // screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setDetail((TodoManagementDetailFragment.TodoDetailState.DetailItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(TodoManagementDetailFragment.TodoDetailState.DetailItem detail) {
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public final boolean onChangeDescGuide(TodoDetailBinding4 descGuide, int fieldId) {
        // Field id 0 reports a whole-object change; returning true requests a rebind, which
        // reaches the header through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
