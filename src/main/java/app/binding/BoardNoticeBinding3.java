/*
 * Binds a board notice to a row made of a root layout, a content text and a profile view. Each
 * setter stores its value, sets its own dirty bit under the lock and requests a rebind.
 * executeBindings takes a snapshot of the bits and clears them, reads the writer and the content
 * title from the notice, and pushes them into the views. The root gets a debounced listener built
 * from ClickListeners, with this class as its handler, and onClick passes the stored action to the
 * stored result listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.board.PostDetailAction;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.BoardNotice;
import me.obteno.io.architecture.data.common.content.Content;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.user.User;

public class BoardNoticeBinding3 extends BoardNoticeBinding2 implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views carry no binding tag and are found by id instead. Divider and label take
        // slots 3 and 4; the tagged root, profile and content text take slots 0 to 2.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.notice_label, 4);
    }
    // Bit set of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * One listener instance is reused. It is attached to the root only on passes where bit 0x8 is
     * set.
     */
    public final android.view.View.OnClickListener mClickListener;

    public BoardNoticeBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots. The second constructor casts each slot to its
        // view type, so the slot numbers must match sViewsWithIds and the layout's tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BoardNoticeBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the views' tags free
        // for other code.
        this.mRootLayout.setTag(null);
        this.contentText.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // Created after setRootTag(root) and before w(), so the listener exists when the first h() attaches
        // it.
        mClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // The flag starts at -1 (every bit set), so this is true from construction until
                // the first executeBindings clears it.
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 notice, 0x2 summary, 0x4 profile action, 0x8 full pass. Assigning rather
            // than OR-ing drops other pending bits, which the full pass covers anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false, and nothing is stored.
        if (25 == variableId) {
            setNotice((BoardNotice) variable);
        }
        else if (27 == variableId) {
            setSummary((ResultListener) variable);
        }
        else if (53 == variableId) {
            setProfile((PostDetailAction.OpenPostDetailAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotice(@Nullable BoardNotice Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            // 0x1 lies inside the 0x9 mask, so a new notice rewrites the text and the profile but
            // does not re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable ResultListener Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // 0x2 is outside both masks that executeBindings tests, so this rebind touches no
            // view. onClick reads mSummary directly when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setProfile(@Nullable PostDetailAction.OpenPostDetailAction Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a setter that runs during the
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardNotice notice = this.mNotice;
        User userProfile = null;
        Content contentData = null;
        String contentTitle = null;

        // 0x9 is notice 0x1 plus full pass 0x8. Example: after setNotice alone, dirtyFlags is 0x1,
        // so 0x1 & 0x9 is non-zero and the views are recomputed, while 0x1 & 0x8 is zero and the
        // listener is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            if (notice != null) {
                userProfile = notice.getWriterInfo();
                contentData = notice.getContentsInfo();
            }
            // With a null notice, contentData stays null, so the text and the profile both receive
            // null.
            if (contentData != null) {
                contentTitle = contentData.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.mRootLayout, this.mClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentTitle);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, userProfile);
        }
    }

    @Override
    public final void onClick(int bindingId, android.view.View sourceView) {
        // Both fields are read when the click happens, so the latest values are used. A null
        // summary makes the click do nothing, and a null action is passed on as it is.
        ResultListener summary = this.mSummary;
        PostDetailAction.OpenPostDetailAction noticeViewModel = this.mProfile;
        if (summary != null) {
            summary.onResult(noticeViewModel);
        }
    }
}
