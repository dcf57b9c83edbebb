/*
 * Renders one board notice row: the date and title from its Content, the writer's profile and a
 * checkbox for the selected state, and forwards row clicks to a ResultListener. setNotice (id 25)
 * sets dirty bit 0, setItem (id 27) sets bit 1 and invalidateAll sets bit 2. executeBindings reads
 * the flags under the lock, clears them and refreshes the four content views when bit 0 or 2 is
 * set. The click listener is attached once, on the initial pass, and onClick passes the current
 * notice to the current item.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.board.BoardNotice;
import me.obteno.io.architecture.data.common.content.Content;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class NoticeItemBinding extends BoardNoticeBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content layout is listed by id, at slot 5; slots 1 to 4 are the views this
        // binding writes, and slot 0 is the root.
        sViewsWithIds.put(R.id.notice_content_layout, 5);
    }
    public final ConstraintLayout root;
    public final View.OnClickListener mCallback1;

    public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 5 goes first as the content layout, then
        // slot 4 as firstTextView, 3 as profileView, 1 as checkBox and 2 as secondTextView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (IOTextView) bindings[4]
            , (IProfileView) bindings[3]
            , (IOCheckBox) bindings[1]
            , (IOTextView) bindings[2]
            );
        this.firstTextView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.profileView.setTag(null);
        this.checkBox.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // This is the only callback the binding creates, and onClick does not look at its id.
        mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 are the only ones accepted; any other id returns false.
        switch(variableId) {
            case 25 :
                setNotice((BoardNotice) variable);
                return true;
            case 27 :
                setItem((app.callbacks.ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setNotice(BoardNotice Notice) {
        this.notice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 1 is outside both masks, so setting the item redraws nothing; onClick reads the
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardNotice notice = this.notice;
        String noticeContentsInfoFormattedRegDt = null;
        String noticeContentsInfoTitle = null;
        boolean noticeIsSelected = false;
        Content noticeContentsInfo = null;
        User noticeWriterInfo = null;

        // Mask 0x5 is bit 0 (notice) plus bit 2 (initial). Each getter runs only on a non-null
        // owner: a null notice yields null texts, a null writer and an unchecked box.
        if ((dirtyFlags & 0x5L) != 0) {
                if (notice != null) {
                    noticeContentsInfo = notice.getContentsInfo();
                    noticeIsSelected = notice.isSelected();
                    noticeWriterInfo = notice.getWriterInfo();
                }

                if (noticeContentsInfo != null) {
                    noticeContentsInfoFormattedRegDt = noticeContentsInfo.getFormattedRegDt();
                    noticeContentsInfoTitle = noticeContentsInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, noticeContentsInfoFormattedRegDt);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, noticeWriterInfo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, noticeIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, noticeContentsInfoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 never changes, so attaching it once on the initial pass is enough.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.root, mCallback1);
        }
    }

    @Override
    public final void onClick(int userHere, View callbackArg_0) {
        // localize variables for thread safety
        BoardNotice notice = this.notice;
        app.callbacks.ResultListener item = this.item;
        // No listener means no callback; the notice is passed even when null.
        if (item != null) {
            item.onResult(notice);
        }
    }

    // bit 0: notice, bit 1: item, bit 2: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
