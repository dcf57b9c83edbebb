/*
 * Binds one history entry of a board post to a row layout: the entry's date, the author's group
 * and name, the avatar and the step name, plus a title, icon, colour and strike state supplied by
 * a per-row listener object. Each of the three setters stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then takes the bits under the lock and updates only the views
 * whose inputs changed. The bits are 0x1 history, 0x2 profile, 0x4 listener and 0x8 full rebind,
 * and 0x10 or 0x20 is added during a pass to record whether a registration date exists. The avatar
 * click goes through ClickListeners back into onClick, which reads the current history and profile
 * callback at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.text.SpannableString;
import android.view.View;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment.BoardPostHistoryAdapter.HistoryViewHolder.HistoryItemInfo;
import me.obteno.io.architecture.data.board.BoardPostHistory;
import me.obteno.io.architecture.data.common.Step;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.group.Group;
import me.obteno.io.shared.user.User;

public class BoardPostHistoryItemBinding2 extends BoardPostHistoryItemBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of the divider, action image, step icon and guideline to slots 8 to 11 of
     * the bindings array. Slots 0 to 7 are found through their layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(me.obteno.io.R.id.divider, 8);
        sViewsWithIds.put(me.obteno.io.R.id.actionImage, 9);
        sViewsWithIds.put(me.obteno.io.R.id.stepIcon, 10);
        sViewsWithIds.put(me.obteno.io.R.id.guidelineVertical, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8. The first
     * executeBindings then binds every view and attaches the avatar listener.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener avatarClickListener;

    /**
     * mapBindings walks the root for 12 views and returns them indexed by slot, and the
     * three-argument constructor casts each slot into its field.
     */
    public BoardPostHistoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)); }

    public BoardPostHistoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
        );
        // Clears the tags the layout used to mark these views, now that the views have been
        // located.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentPanel.setTag(null);
        this.nameText.setTag(null);
        this.profileView.setTag(null);
        this.actionPanel.setTag(null);
        this.actionText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores the id because this class has only
        // one clickable source.
        avatarClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending partial bits are replaced by the
                // full-rebind bit. Every view-updating mask in executeBindings includes that bit.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an unknown id so the caller can tell the value was not taken. A value
        // of the wrong type for a known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (25 == variableId) {
            setHistory((BoardPostHistory) variable);
        }
        else if (27 == variableId) {
            setProfile((ResultListener) variable);
        }
        else if (54 == variableId) {
            setListener((HistoryItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistory(BoardPostHistory History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProfile(ResultListener Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new profile callback changes no view.
            // onClick reads mProfile when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setListener(HistoryItemInfo Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Reads both fields at click time; if either is null, the click does nothing.
        BoardPostHistory history = this.mHistory;
        ResultListener profile = this.mProfile;
        if (profile != null && history != null) {
            profile.onResult(history.getUserInfo());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the same lock the setters use. A setter running
            // during the pass therefore sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardPostHistory history = this.mHistory;
        HistoryItemInfo listener = this.mListener;
        // 0x9 means history changed or full rebind, and the history-derived texts and the avatar
        // are recomputed only then.
        long historyDirty = dirtyFlags & 0x9L;
        boolean listenerStrike = false;
        String historyRegDtPrintHistory = null;
        User historyUserInfo;
        String historyUserInfoUserName;
        String historyStepStepName;
        boolean historyRegDtJavaLangObjectNull;
        String historyUserInfoGroupInfoGroupName;
        if (historyDirty != 0) {
            Step historyStep;
            String historyRegDt;
            // A null history, user, group or step yields null for the matching texts, so the row
            // is cleared rather than left with old values.
            if (history != null) {
                historyUserInfo = history.getUserInfo();
                historyStep = history.getStep();
                historyRegDt = history.getRegDt();
            } else {
                historyUserInfo = null;
                historyStep = null;
                historyRegDt = null;
            }
            Group historyUserInfoGroupInfo;
            if (historyUserInfo != null) {
                historyUserInfoUserName = historyUserInfo.getUserName();
                historyUserInfoGroupInfo = historyUserInfo.getGroupInfo();
            } else {
                historyUserInfoUserName = null;
                historyUserInfoGroupInfo = null;
            }
            historyStepStepName = historyStep != null ? historyStep.getStepName() : null;
            historyRegDtJavaLangObjectNull = historyRegDt != null;
            if (historyDirty != 0) {
                // 0x20: the post has a registration date, 0x10: it has none
                if (historyRegDtJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            historyUserInfoGroupInfoGroupName = historyUserInfoGroupInfo != null ? historyUserInfoGroupInfo.getGroupName() : null;
        } else {
            historyRegDtJavaLangObjectNull = false;
            historyUserInfoUserName = null;
            historyUserInfoGroupInfoGroupName = null;
            historyUserInfo = null;
            historyStepStepName = null;
        }
        // 0xc means listener changed or full rebind. A null listener in that case resets strike to
        // false, the title to null, visibility to false and the drawable arguments to 0.
        long listenerDirty = dirtyFlags & 0xcL;
        boolean listenerVisible;
        SpannableString listenerTitle;
        int listenerTextColor;
        String listenerColorFilter;
        int listenerIcon;
        if (listenerDirty != 0 && listener != null) {
            listenerTitle = listener.buildTitle();
            listenerColorFilter = listener.getStepColor();
            listenerIcon = listener.getIconRes();
            listenerStrike = listener.isSolved();
            listenerTextColor = listener.getTitleColorRes();
            listenerVisible = listener.isStepChange();
        } else {
            listenerVisible = false;
            listenerTextColor = 0;
            listenerIcon = 0;
            listenerTitle = null;
            listenerColorFilter = null;
        }
        // Example: setHistory with a non-null registration date gives flags 0x1, which become 0x21
        // above, so printDate runs and titleText shows its result. With a null date the flags
        // become 0x11, printDate is skipped and titleText is set to null.
        String historyPrintDateHistory = (dirtyFlags & 0x20L) != 0 && history != null ? history.printDate(history) : null;
        // Uses the same 0x9 mask as historyDirty, because the 0x10 and 0x20 bits added above fall
        // outside it.
        long historyDirtyAfterDate = dirtyFlags & 0x9L;
        if (historyDirtyAfterDate != 0 && historyRegDtJavaLangObjectNull) {
            historyRegDtPrintHistory = historyPrintDateHistory;
        }
        if (historyDirtyAfterDate != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, historyRegDtPrintHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, historyUserInfoGroupInfoGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, historyUserInfoUserName);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, historyUserInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, historyStepStepName);
        }
        // The avatar listener is attached only on a full rebind, since the listener object is
        // fixed at construction.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.profileView, this.avatarClickListener);
        }
        if (listenerDirty != 0) {
            // timeText is written by both branches: its text comes from the history step, while
            // its visibility and drawable come from the listener.
            ViewBindingAdaptersKt.setActivatedState(this.actionPanel, listenerStrike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, listenerTitle);
            ViewBindingAdaptersKt.setVisibleOrGone(this.timeText, listenerVisible);
            ViewBindingAdaptersKt.setDrawableWithColorString(this.timeText, listenerTextColor, listenerIcon, listenerColorFilter);
        }
    }
}
