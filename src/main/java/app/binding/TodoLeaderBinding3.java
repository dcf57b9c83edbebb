package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.util.TodoComponentLabels;
import me.obteno.io.custom.view.IOTextView;

public class TodoLeaderBinding3 extends TodoLeaderBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 5, 6 and 7 of the array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leaderView, 5);
        sViewsWithIds.put(R.id.leaderLayout, 6);
        sViewsWithIds.put(R.id.leaderExtraView, 7);
    }

    /**
     * Bit 0x1 marks new labels, and bit 0x2 marks a full invalidation. Starting at -1L sets every
     * bit, so the first executeBindings pass writes all the views.
     */
    public long dirtyFlags = -1L;

    /**
     * Has mapBindings collect 8 views from the root, using sViewsWithIds for slots 5 to 7. The
     * array is then handed to the other constructor.
     */
    public TodoLeaderBinding3(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type of the matching superclass parameter. If a slot holds another
     * type, a ClassCastException is thrown. Tags on the bound views are then cleared, the root tag
     * is set, and invalidateAll schedules the first bind.
     */
    public TodoLeaderBinding3(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0, (ConstraintLayout) bindingComponents[0],
                (LinearLayout) bindingComponents[6], (View) bindingComponents[5],
                (View) bindingComponents[3], (IOTextView) bindingComponents[2],
                (IOTextView) bindingComponents[4], (View) bindingComponents[7],
                (IOTextView) bindingComponents[1]);
        rootLayout.setTag(null);
        dividerBottom.setTag(null);
        leaderTitle.setTag(null);
        leaderSubtitle.setTag(null);
        leaderAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The local field count passed up is 0, so no observable field is registered and no change
     * ever needs handling.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setLeaderUtil((TodoComponentLabels) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLeaderUtil(@Nullable TodoComponentLabels Labels) {
        // The assignment comes before the dirty bit is set. executeBindings reads leaderUtil after
        // clearing the flags, so this order keeps a concurrent pass from clearing the bit while
        // still reading the old labels.
        this.leaderUtil =Labels;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        // Schedules executeBindings instead of writing the views now, so several setter calls in a
        // row lead to a single pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A setter call that arrives afterwards
        // sets them again and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TodoComponentLabels labels = this.leaderUtil;
        boolean isVisible = false;
        String buttonTitle = null;
        String subtitle = null;
        String title = null;
        // The 0x3 mask covers both bits. After setLeaderUtil alone the flags are 0x1, and after
        // invalidateAll they are 0x2; either way the labels are read. When labels is null the
        // defaults remain: all three texts get null, and setVisibleOrGone receives false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (labels != null) {
                // read labels.visible
                isVisible = labels.isChecklist();
                // read labels.buttonTitle
                buttonTitle = labels.getSecondaryLabel();
                // read labels.title
                title = labels.getPrimaryLabel();
                // read labels.subtitle
                subtitle = labels.getHeaderLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The divider and the subtitle both take the same isChecklist value, so their
            // visibility always agrees.
            ViewBindingAdaptersKt.setVisibleOrGone(this.dividerBottom, isVisible);
            TextViewBindingAdapter.setText(this.leaderTitle, title);
            TextViewBindingAdapter.setText(this.leaderSubtitle, subtitle);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leaderSubtitle, isVisible);
            TextViewBindingAdapter.setText(this.leaderAction, buttonTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including the -1L state before the first bind.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x2, replacing any pending bit rather than adding to it.
            // The single 0x3 test in executeBindings still rereads leaderUtil on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
