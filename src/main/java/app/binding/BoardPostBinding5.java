/*
 * Binds one board post row. It holds a BoardPost (board), a BoardPostDetailItem (owner) and a
 * ResultListener (profile) and copies their values into the inherited views. Each setter records
 * its variable as a bit in dirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, reads only the sources whose bits are set, derives extra visibility bits from 0x10
 * to 0x80 along the way, then applies text, visibility, activation and drawables through
 * ViewBindingAdaptersKt. Click listeners are attached on a full invalidation and reach onClick by
 * source id, which reads the current variables at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.board.BoardPostDetailItem;
import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.architecture.data.common.Step;
import me.obteno.io.architecture.data.common.content.Content;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;
import app.callbacks.ResultListener;

public class BoardPostBinding5 extends BoardPostBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag. Each number is the view's slot in the bindings
     * array, so slot 22 is the linear layout, 23 the constraint layout and 24 the divider.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_layout, 22);
        sViewsWithIds.put(R.id.constraint_layout, 23);
        sViewsWithIds.put(R.id.divider_view, 24);
    }

    /**
     * Pending-work bits: 0x1 board, 0x2 profile, 0x4 owner and 0x8 full rebind. Bits 0x10 to 0x80
     * exist only in executeBindings' local copy. The field starts at -1 (every bit) until the
     * constructor's invalidateAll sets it to 0x8. Access is guarded by synchronizing on this.
     */
    public long dirtyFlags = -1;

    // views
    public final ImageView thumbnailView;
    public final ImageView badgeView;

    // listeners
    public final View.OnClickListener mStepClickListener;
    public final View.OnClickListener mContentClickListener;
    public final View.OnClickListener mLikeClickListener;
    public final View.OnClickListener mCommentClickListener;
    public final View.OnClickListener mWriterClickListener;

    public BoardPostBinding5(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills a 25-slot array of the views under root, which the array constructor
        // then distributes.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public BoardPostBinding5(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The slot order here must match the parent constructor's parameter order. A wrong index
        // casts the wrong view and can throw ClassCastException.
        super(dataBindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[21]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[20]
                , (IOTextView) bindings[4]
                , (View) bindings[14]
                , (View) bindings[24]
                , (IOEmojiListLayout) bindings[18]
                , (ImageView) bindings[17]
                , (ImageView) bindings[16]
                , (CardView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (IProfileView) bindings[12]
                , (IOTextView) bindings[13]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[22]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[5]
                , (ConstraintLayout) bindings[23]
                , (ImageView) bindings[9]
                , (ImageView) bindings[15]
                , (IOProgressDot) bindings[10]
        );

        // Clears the binding tags that mapBindings used to locate these views.
        avatarView.setTag(null);
        coverView.setTag(null);
        titleView.setTag(null);
        contentView.setTag(null);
        dateView.setTag(null);
        dividerTop.setTag(null);
        emojiList.setTag(null);
        likeIcon.setTag(null);
        commentIcon.setTag(null);
        cardView.setTag(null);
        headerLayout.setTag(null);
        // These two views live only in this class, not in the parent, so they are taken from slots
        // 11 and 19 here.
        thumbnailView = (ImageView) bindings[11];
        thumbnailView.setTag(null);
        badgeView = (ImageView) bindings[19];
        badgeView.setTag(null);
        profileView.setTag(null);
        nameView.setTag(null);
        badgeIcon.setTag(null);
        infoLayout.setTag(null);
        countView.setTag(null);
        timeView.setTag(null);
        shareIcon.setTag(null);
        bookmarkIcon.setTag(null);
        progressDot.setTag(null);

        setRootTag(root);
        // Each listener carries a source id that onClick switches on. The ids are 1 for like, 2
        // for writer, 3 for step, 4 for content and 5 for comment.
        mStepClickListener = new ClickListeners(this, 3);
        mContentClickListener = new ClickListeners(this, 4);
        mLikeClickListener = new ClickListeners(this, 1);
        mCommentClickListener = new ClickListeners(this, 5);
        mWriterClickListener = new ClickListeners(this, 2);
        // This must follow the listener setup, because the full rebind it requests is the pass
        // that attaches them.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25, 27 and 54 pick board, profile and owner. Any other id returns false, telling the
        // caller this binding ignored it.
        if (25 == variableId) {
            setBoard((BoardPost) variable);
        } else if (27 == variableId) {
            setProfile((ResultListener) variable);
        } else if (54 == variableId) {
            setOwner((BoardPostDetailItem) variable);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setBoard(BoardPost variable) {
        this.board = variable;
        synchronized (this) {
            // Only the board bit is set, so owner-only views stay as they are unless bit 0x4 or
            // 0x8 is also pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setProfile(ResultListener variable) {
        this.profile = variable;
        synchronized (this) {
            // No mask in executeBindings tests this bit; the listener is only read when a click
            // arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setOwner(BoardPostDetailItem variable) {
        this.owner = variable;
        synchronized (this) {
            // Bit 0x4 is part of masks 0xc and 0xd, so an owner change refreshes every view except
            // the board-only texts under 0x9.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter called during binding
            // sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BoardPost board = this.board;
        final BoardPostDetailItem owner = this.owner;

        String stepText = null;
        String date = null;
        User writerInfo = null;
        String stepColor = null;
        Step stepInfo = null;
        String title = null;
        Content contentsInfo = null;
        SpannableString category = null;
        boolean solved = false;
        String fileCount = null;
        String imageCount = null;
        String commentCount = null;
        String relativeDate = null;
        boolean isElapsedVisible = false;
        int iconCount = 0;
        boolean isTranscoding = false;
        boolean isProgressVisible = false;
        String videoCount = null;
        boolean isMediaReady = false;
        int backDrawable = 0;
        boolean isBookmarked = false;
        boolean isMediaVisible = false;
        boolean isSolveStatusSet = false;
        boolean isNoAttachments = false;
        boolean isVideoReady = false;
        boolean showElapsed = false;
        boolean showStatusOrElapsed = false;
        boolean hasStepName = false;
        boolean showInfo = false;

        // Mask 0x9 means board or full. Here the local date gets the step name and stepText gets
        // the content title.
        if ((dirtyFlags & 0x9L) != 0) {

            // binding outputs from models
            if (board != null) {
                writerInfo = board.getWriterInfo();
                stepInfo = board.getStepInfo();
                contentsInfo = board.getContentsInfo();
            }
            if (stepInfo != null) {
                date = stepInfo.getStepName();
            }
            if (contentsInfo != null) {
                stepText = contentsInfo.getTitle();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Owner values are read only under 0xc (owner or full). On a board-only pass they keep
            // their defaults.
            if ((dirtyFlags & 0xcL) != 0) {
                if (owner != null) {
                    stepColor = owner.getStepColorHex();
                    category = owner.getCategoryText();
                    solved = owner.isSolved();
                    fileCount = owner.getFileCountText();
                    isElapsedVisible = owner.isElapsedVisible();
                    isTranscoding = owner.isTranscoding();
                    isProgressVisible = owner.isTranscoding();
                    isMediaReady = owner.isMediaReady();
                    isBookmarked = owner.isBookmarked();
                    isMediaVisible = owner.isMediaVisible();
                    isNoAttachments = owner.isNoAttachments();
                    isVideoReady = owner.isVideoReady();
                    title = owner.getElapsedDayText();
                    relativeDate = owner.getRelativeDate();
                    imageCount = owner.getImageCount();
                    commentCount = owner.getCommentCount();
                    iconCount = owner.getPlatformCode();
                    videoCount = owner.getVideoCount();
                    backDrawable = owner.getDefaultLayout();
                }
            }
            // The solve status is read whenever board, owner or full is pending. A set status
            // chooses bit 0x20 and an unset one chooses 0x10. A null owner leaves it false, so
            // 0x10 is chosen.
            if (owner != null) {
                isSolveStatusSet = owner.isSolveStatusSet();
            }
            if (isSolveStatusSet) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        // the elapsed visibility is re-read from the owner only when the solve status is not set
        showElapsed = (dirtyFlags & 0x10L) != 0 && owner != null ? owner.isElapsedVisible() : isElapsedVisible;
        // A set solve status shows the info row outright (0x80); otherwise showElapsed decides,
        // and false gives 0x40. Example: status unset with elapsed visible gives 0x10, showElapsed
        // true, then 0x80.
        if ((dirtyFlags & 0xdL) != 0) {
            showStatusOrElapsed = isSolveStatusSet ? true : showElapsed;
            if (showStatusOrElapsed) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // The step name is fetched and tested only under 0x40, so hasStepName stays false whenever
        // status or elapsed already decides.
        if ((dirtyFlags & 0x40L) != 0) {

            if (board != null) {
                stepInfo = board.getStepInfo();
            }
            if (stepInfo != null) {
                date = stepInfo.getStepName();
            }
            hasStepName = !TextUtils.isEmpty(date);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: status unset, elapsed hidden and step name "A" give 0x40, hasStepName true
            // and showInfo true. An empty step name instead hides the info layout.
            showInfo = showStatusOrElapsed ? true : hasStepName;
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // binding adapters
            ViewBindingAdaptersKt.setVisibleOrGone(avatarView, isMediaVisible);
            ViewBindingAdaptersKt.setActivatedState(coverView, isBookmarked);
            TextViewBindingAdapter.setText(titleView, category);
            TextViewBindingAdapter.setText(contentView, commentCount);
            // contentView takes the comment count as text and is also hidden when that text is
            // zero.
            ViewBindingAdaptersKt.setGoneIfZeroText(contentView, commentCount);
            TextViewBindingAdapter.setText(dateView, title);
            ViewBindingAdaptersKt.setActivatedState(dateView, solved);
            ViewBindingAdaptersKt.setVisibleOrGone(dateView, showElapsed);
            ViewBindingAdaptersKt.setVisibilityInverted(dividerTop, isNoAttachments);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(likeIcon, fileCount);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(commentIcon, imageCount);
            ViewBindingAdaptersKt.setVisibleOrGone(cardView, isMediaReady);
            ViewBindingAdaptersKt.setVisibleOrGone(thumbnailView, isVideoReady);
            TextViewBindingAdapter.setText(nameView, relativeDate);
            ViewBindingAdaptersKt.setActivatedState(badgeIcon, solved);
            ViewBindingAdaptersKt.setVisibleOrGone(badgeIcon, isSolveStatusSet);
            // The drawable comes from owner values, while countView's text and visibility are set
            // afterwards from the board's step name under 0x9.
            ViewBindingAdaptersKt.setDrawableWithColorString(countView, backDrawable, iconCount, stepColor);
            ViewBindingAdaptersKt.setVisibleOrGone(shareIcon, isTranscoding);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(bookmarkIcon, videoCount);
            ViewBindingAdaptersKt.setVisibleOrGone(progressDot, isProgressVisible);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers. They read
        // variables at click time, so later setters need not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            // setting click listeners
            ViewBindingAdaptersKt.setDebouncedClickListener(contentView, mCommentClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(emojiList, mStepClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(headerLayout, mLikeClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(badgeView, mContentClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(profileView, mWriterClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // binding adapters
            ViewBindingAdaptersKt.setProfileFromUser(profileView, writerInfo);
            TextViewBindingAdapter.setText(countView, date);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(countView, date);
            TextViewBindingAdapter.setText(timeView, stepText);
        }
        // showInfo combines solve status, elapsed visibility and step name, so this runs under the
        // widest mask.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(infoLayout, showInfo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the profile bit that executeBindings never consumes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops single-variable bits, since a full rebind covers
            // them.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Each variable is read once, so its null check and its later use see the same object.
        final ResultListener handler = this.profile;
        final BoardPostDetailItem owner = this.owner;
        final BoardPost board = this.board;

        switch (sourceId) {
            // Source 1 (header layout) sends the owner's detail action to the handler. It does
            // nothing unless both handler and owner are set.
            case 1: {
                if (handler != null && owner != null) {
                    handler.onResult(owner.getOpenDetailAction());
                }
                break;
            }
            // Source 2 (profile view) skips the handler and asks the owner to open the writer's
            // profile by user id. It does nothing without writer info.
            case 2: {
                if (owner != null && board != null) {
                    User user = board.getWriterInfo();
                    if (user != null) {
                        owner.openProfile(user.getUserId());
                    }
                }
                break;
            }
            case 3: {
                if (handler != null && owner != null) {
                    handler.onResult(owner.getOpenEmpathyAction());
                }
                break;
            }
            // Sources 4 (badge view) and 5 (content view) both send the owner's post action.
            case 4: {
                if (handler != null && owner != null) {
                    handler.onResult(owner.getOpenPostAction());
                }
                break;
            }
            case 5: {
                if (handler != null && owner != null) {
                    handler.onResult(owner.getOpenPostAction());
                }
                break;
            }
        }
    }
}
