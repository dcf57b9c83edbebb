package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;



import android.view.View;

/**
 * Binds a board post row from three variables: mBoardPost drives dirty bit 0x1, mItem drives 0x2
 * and mSelection drives 0x4. Bit 0x8 is the one-time bit that wires click listeners.
 */
public class BoardPostBinding7 extends BoardPostBinding6 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id with no binding expression to its slot in the 17-slot bindings
        // array, so slots 14 to 16 are fixed and the constructor casts depend on them.
        sViewsWithIds.put(app.R.id.board_post_content_layout, 14);
        sViewsWithIds.put(app.R.id.board_post_list_layout, 15);
        sViewsWithIds.put(app.R.id.board_post_extra_layout, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback412;
    public final android.view.View.OnClickListener mCallback413;
    public final android.view.View.OnClickListener mCallback414;
    public final android.view.View.OnClickListener mCallback415;
    public final android.view.View.OnClickListener mCallback416;

    public BoardPostBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 must equal the highest slot index plus one (16 + 1), or mapBindings would not have
        // room for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public BoardPostBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (me.obteno.io.custom.view.IOTextView) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[8]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            );
        // Clearing the tags on bound views keeps later tag lookups from seeing the layout's
        // binding tags.
        this.rootLayout.setTag(null);
        this.textAuthor.setTag(null);
        this.textDate.setTag(null);
        this.textName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textComment.setTag(null);
        this.textGoodcount.setTag(null);
        this.textMember.setTag(null);
        this.viewMember.setTag(null);
        this.viewTemp.setTag(null);
        this.viewTemp2.setTag(null);
        this.viewTemp3.setTag(null);
        this.viewTemp4.setTag(null);
        this.viewTemp5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback413 = new ClickListeners(this, 5);
        mCallback412 = new ClickListeners(this, 1);
        mCallback416 = new ClickListeners(this, 2);
        mCallback415 = new ClickListeners(this, 3);
        mCallback414 = new ClickListeners(this, 4);
        // Setting every dirty bit before the first bind makes the first executeBindings run every
        // branch, including the listener wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 instead of OR-ing it in, and 0x8 is the listener bit. A full
                // rebind still covers all values, because the 0x9 and 0xc masks both include 0x8.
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
        boolean variableSet = true;
        // 25, 27 and 54 are the generated variable ids. An id this layout does not declare returns
        // false, so the caller can tell the variable was not applied.
        if (25 == variableId) {
            setBoardPost((me.obteno.io.architecture.data.board.BoardPost) variable);
        }
        else if (27 == variableId) {
            setItem((app.callbacks.ResultListener) variable);
        }
        else if (54 == variableId) {
            setSelection((app.adapter2.BoardPostViewHolder.BoardPostItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoardPost(me.obteno.io.architecture.data.board.BoardPost BoardPost) {
        this.mBoardPost = BoardPost;
        synchronized(this) {
            // The flag is set under the lock so that executeBindings sees and clears it in a
            // single step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        // The rebind request is posted, so several setters called in a row fold into one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSelection(app.adapter2.BoardPostViewHolder.BoardPostItem Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to super is 0,
        // so nothing ever reports a change.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // boardPost
                me.obteno.io.architecture.data.board.BoardPost boardPost = mBoardPost;
                // selection
                app.board.BoardPostDetailItem selection = mSelection;
                // selection != null && boardPost != null
                boolean selectionJavaLangObjectNullBoardPostJavaLangObjectNull = (selection != null) && (boardPost != null);
                // A tap before both variables are bound is ignored instead of throwing.
                if (selectionJavaLangObjectNullBoardPostJavaLangObjectNull) {
                    // selection.openTicket(boardPost.ticket)
                    selection.openTicket(boardPost.getTicket());
                }
                break;
            }
            case 2: {
                // listener
                app.callbacks.ResultListener listener = mItem;
                // item
                app.adapter2.BoardPostViewHolder.BoardPostItem item = mSelection;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if ((listenerJavaLangObjectNull) && (itemJavaLangObjectNull)) {
                    // listener.onResult(item.stepIdState)
                    listener.onResult(item.getStepIdState());
                }
                break;
            }
            case 3: {
                // boardPost
                me.obteno.io.architecture.data.board.BoardPost boardPost = mBoardPost;
                // selection
                app.board.BoardPostDetailItem selection = mSelection;
                // selection != null && boardPost != null
                boolean selectionJavaLangObjectNullBoardPostJavaLangObjectNull = (selection != null) && (boardPost != null);
                if (selectionJavaLangObjectNullBoardPostJavaLangObjectNull) {
                    // boardPost.writerInfo
                    me.obteno.io.shared.user.User boardPostWriterInfo = boardPost.getWriterInfo();
                    // writerInfo can still be null on a bound post, so the profile open is skipped
                    // for a post with no writer.
                    if (boardPostWriterInfo != null) {
                        // selection.openProfile(boardPost.writerInfo.userId)
                        selection.openProfile(boardPostWriterInfo.userId);
                    }
                }
                break;
            }
            case 4: {
                // listener
                app.callbacks.ResultListener listener = mItem;
                // selection
                app.adapter2.BoardPostViewHolder.BoardPostItem selection = mSelection;
                // listener != null && selection != null
                boolean listenerJavaLangObjectNullSelectionJavaLangObjectNull = (listener != null) && (selection != null);
                if (listenerJavaLangObjectNullSelectionJavaLangObjectNull) {
                    // listener.onResult(selection.workplaceInfo)
                    listener.onResult(selection.getWorkplaceInfo());
                }
                break;
            }
            case 5: {
                // boardPost
                me.obteno.io.architecture.data.board.BoardPost boardPost = mBoardPost;
                // listener
                app.callbacks.ResultListener listener = mItem;
                // boardPost is passed even when null, so the listener must accept a null post.
                if (listener != null) {
                    listener.onResult(boardPost);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so a setter running during binding
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.data.board.BoardPost boardPost = mBoardPost;
        app.adapter2.BoardPostViewHolder.BoardPostItem selection = mSelection;
        boolean boardPostStepVisible = false;
        java.lang.String boardPostTicket = null;
        me.obteno.io.shared.user.User boardPostWriterInfo = null;
        java.lang.String boardPostWriterInfoUserName = null;
        java.lang.String boardPostContentsInfoTitle = null;
        boolean boardPostSolveStatusWAIT = false;
        int selectionStepNameColor = 0;
        java.lang.String selectionSolveStatusText = null;
        android.text.SpannableString selectionStyledText = null;
        boolean selectionStatusLabelVisible = false;
        int selectionSolveActionRes = 0;
        boolean selectionStepVisible = false;
        java.lang.String selectionLikeCount = null;
        java.lang.String selectionStepName = null;
        boolean selectionDebugMode = false;
        boolean selectionRn = false;
        java.lang.String selectionDate = null;
        boolean selectionTicketActivated = false;
        java.lang.String selectionStatusLabel = null;

        // Mask 0x9 runs when the post changed (0x1) or on a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                me.obteno.io.architecture.data.common.content.Content boardPostContentsInfo = null;
                me.obteno.io.data.G.BOARD.SolveStatus boardPostSolveStatus = null;

                if (boardPost != null) {
                    // read boardPost.ticket
                    boardPostTicket = boardPost.getTicket();
                    // read boardPost.writerInfo
                    boardPostWriterInfo = boardPost.getWriterInfo();
                    // read boardPost.stepVisible
                    boardPostStepVisible = boardPost.isStepVisible();
                    // read boardPost.contentsInfo
                    boardPostContentsInfo = boardPost.getContentsInfo();
                    // read boardPost.solveStatus
                    boardPostSolveStatus = boardPost.getSolveStatus();
                }
                // This is checked separately from boardPost, because a non-null post may carry
                // null writer or content info. The text then binds as null.
                if (boardPostWriterInfo != null) {
                    // read boardPost.writerInfo.userName
                    boardPostWriterInfoUserName = boardPostWriterInfo.userName;
                }
                if (boardPostContentsInfo != null) {
                    // read boardPost.contentsInfo.title
                    boardPostContentsInfoTitle = boardPostContentsInfo.getTitle();
                }
                // read boardPost.solveStatus == SolveStatus.WAIT
                boardPostSolveStatusWAIT = (boardPostSolveStatus) == (me.obteno.io.data.G.BOARD.SolveStatus.WAIT);
        }

        // Mask 0xc covers a selection change (0x4) or a full rebind. mItem alone (0x2) updates no
        // views, because it is read only at click time.
        if ((dirtyFlags & 0xcL) != 0) {
                if (selection != null) {
                    // read selection.stepNameColor
                    selectionStepNameColor = selection.getStepNameColor();
                    // read selection.solveStatusText
                    selectionSolveStatusText = selection.getSolveStatusText();
                    // read selection.styledText
                    selectionStyledText = selection.getStyledText();
                    // read selection.statusLabelVisible
                    selectionStatusLabelVisible = selection.isStatusLabelVisible();
                    // read selection.solveActionRes
                    selectionSolveActionRes = selection.getSolveActionRes();
                    // read selection.stepVisible
                    selectionStepVisible = selection.getStepVisible();
                    // read selection.likeCount
                    selectionLikeCount = selection.getLikeCount();
                    // read selection.stepName
                    selectionStepName = selection.getStepName();
                    // read selection.debugMode
                    selectionDebugMode = selection.getDebugMode();
                    // read selection.rn
                    selectionRn = selection.getRn();
                    // read selection.date
                    selectionDate = selection.getDate();
                    // read selection.ticketActivated
                    selectionTicketActivated = selection.isTicketActivated();
                    // read selection.statusLabel
                    selectionStatusLabel = selection.getStatusLabel();
                }
        }

        // The listeners are attached only on a full rebind, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback413);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.textAuthor, mCallback414);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.textMember, mCallback415);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.viewTemp3, mCallback416);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.viewTemp4, mCallback412);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, boardPostSolveStatusWAIT);
            TextViewBindingAdapter.setText(this.textComment, boardPostWriterInfoUserName);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.textMember, boardPostWriterInfo);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.viewTemp3, boardPostStepVisible);
            TextViewBindingAdapter.setText(this.viewTemp4, boardPostTicket);
            TextViewBindingAdapter.setText(this.viewTemp5, boardPostContentsInfoTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textAuthor, selectionDate);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textAuthor, selectionDate);
            TextViewBindingAdapter.setText(this.textDate, selectionStatusLabel);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.textDate, selectionRn);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.textDate, selectionStatusLabelVisible);
            TextViewBindingAdapter.setText(this.textName, selectionStyledText);
            TextViewBindingAdapter.setText(this.textGoodcount, selectionLikeCount);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.viewMember, selectionDate);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.viewTemp, selectionRn);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.viewTemp, selectionDebugMode);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.viewTemp2, selectionStepVisible);
            TextViewBindingAdapter.setText(this.viewTemp3, selectionStepName);
            // This runs after the setText on viewTemp3, so the drawable and colour apply on top of
            // the step name.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDrawableWithColor(this.viewTemp3, selectionSolveActionRes, selectionStepNameColor, selectionSolveStatusText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.viewTemp4, selectionTicketActivated);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
