/*
 * Binds eight views and declares no variables: the constructor maps views into a slot array, hands
 * seven to ChannelCoverBinding, keeps slot 0 as the root layout, and the rebind cycle only sets
 * and clears a dirty flag. sIncludes and sViewsWithIds, filled in the static block, tell
 * mapBindings which view goes into which slot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.chat.ui.ChannelCoverView;

public class ChannelCoverBinding2 extends ChannelCoverBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ChannelCoverBinding2(DataBindingComponent bindingComponent, View root) {
        // The slot count 8 must exceed the highest index read, since the other constructor reads
        // bindings[0] through bindings[7].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ChannelCoverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

                (ChannelCoverView) bindings[1]

                , (AppCompatImageView) bindings[3]

                , (AppCompatTextView) bindings[5]

                , (AppCompatTextView) bindings[2]

                , (AppCompatTextView) bindings[7]

                , (AppCompatTextView) bindings[6]

                , (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The root's tag is cleared first, and setRootTag then attaches this binding to the root
        // view so it can be found again from that view.
        setRootTag(root);

        // Sets flag 0x1 and asks for a rebind, so a first executeBindings pass runs; that pass
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to zero.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot, e.g. topic_cover goes to slot 1, which the
        // constructor casts to ChannelCoverView; slot 0 has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_cover, 1);
        sViewsWithIds.put(R.id.topic_questions, 2);
        sViewsWithIds.put(R.id.topic_icon, 3);
        sViewsWithIds.put(R.id.topic_user, 4);
        sViewsWithIds.put(R.id.topic_schedule, 5);
        sViewsWithIds.put(R.id.topic_member, 6);
        sViewsWithIds.put(R.id.topic_answers, 7);
    }

}
