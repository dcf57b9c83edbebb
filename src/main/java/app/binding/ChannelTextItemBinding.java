/*
 * Binds a list item that shows the totalCountText of an ApprovalLeaveHistory in textView.
 * setLeaveHistory marks bit 0x1 and requests a rebind. executeBindings sets the text when that bit
 * or the full-rebind bit 0x4 is set. The group listener passed to setGroup is only stored.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callbacks.ResultListener;
import app.approval.ApprovalLeaveHistory;
import me.obteno.io.custom.view.IOTextView;

public class ChannelTextItemBinding extends SelectItemBinding2 {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * itemText and itemLayout are id-only views in slots 2 and 3 and are handed to the superclass.
     * Slots 0 and 1 are the root and textView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemText, 2);
        sViewsWithIds.put(R.id.itemLayout, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final IOTextView textView;
    /**
     * 0x1 marks a new leave history and 0x4 a full rebind; no code in this class sets 0x2. The
     * field is -1 until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ChannelTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChannelTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (IOTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 25 takes the leave history and id 27 the group listener. Any other id returns false.
        if (25 == variableId) {
            setLeaveHistory((ApprovalLeaveHistory) variable);
            return true;
        } else if (27 == variableId) {
            setGroup((ResultListener) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLeaveHistory(@Nullable ApprovalLeaveHistory Member) {
        this.mLeaveHistory = Member;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setGroup(@Nullable ResultListener Group) {
        // Sets no dirty bit and requests no rebind, so changing the group alone never redraws the
        // item.
        this.mGroup = Group;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence memberTotalCountText = null;
        ApprovalLeaveHistory member = mLeaveHistory;

        // 0x5 is the leave-history bit or the full-rebind bit. A null leave history leaves the
        // text null, so setText clears the view.
        if ((dirtyFlags & 0x5L) != 0) {

                if (member != null) {
                    // read Member.totalCountText
                    memberTotalCountText = member.getTotalCountText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, memberTotalCountText);
        }
    }
}
