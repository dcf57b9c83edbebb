/*
 * Binds one board post row from three variables. A BoardPost supplies the writer image, step name
 * and title; a BoardPostDetailItem controller supplies nearly all display state; and a
 * ResultListener presenter receives actions when the row's clickable views are tapped. Setters OR
 * a bit into mDirtyFlags and request a rebind. executeBindings copies and clears those bits, reads
 * only the values whose source changed, and derives local bits (16 or 32 from the solve status, 64
 * or 128 from combined visibility) that decide whether the elapsed flag and step name must be read
 * again. Click listeners are attached on a full rebind, and onClick reads presenter and controller
 * at tap time.
 */
package app.binding;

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

import adapters.TextBindingAdapter;
import app.board.BoardPostDetailItem;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.architecture.data.common.Step;
import me.obteno.io.architecture.data.common.content.Content;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class BoardPostBinding3 extends BoardPostBinding2 implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the three views that have ids but no expressions; mapBindings places them at
     * indexes 22, 23 and 24 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAvatar;
    public final ImageView ivMenu;
    /**
     * Each wraps this binding with a fixed source id set in the constructor, matching a case in
     * onClick.
     */
    public final View.OnClickListener mCallback0;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    // bit 1: board post, bit 2: presenter, bit 4: controller, bit 8: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.boardPostInfoLayout, 22);
        sViewsWithIds.put(R.id.boardPostFooterLayout, 23);
        sViewsWithIds.put(R.id.boardPostDivider, 24);
    }

    @Override
    public void executeBindings() {
        long j;
        // Takes and clears the bits under the lock the setters use, so a setter that runs during
        // binding leaves a fresh bit for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String userRegImg = null;
        Step boardPostStepInfo = null;
        String stepName = null;
        String title = null;
        BoardPost boardPost = this.mBoardPost;
        BoardPostDetailItem boardPostDetailItem = this.mController;
        boolean defaultVisible = false;
        String stepColorHex = null;
        SpannableString categoryText = null;
        boolean solved = false;
        boolean mediaReady = false;
        boolean transcodeFailed = false;
        boolean videoReady = false;
        boolean bookmarkVisible = false;
        String imageCount = null;
        boolean noAttachments = false;
        String fileCountText = null;
        String commentCount = null;
        boolean isElapsedVisible = false;
        int defaultLayout = 0;
        boolean isTranscoding = false;
        String nameText = null;
        int platformCode = 0;
        boolean bookmarked = false;
        String str = null;
        String videoCount = null;
        boolean solveStatusSet = false;
        // Post values are read when the post changed (bit 1) or on a full rebind (bit 8); a null
        // post, writer, step or content leaves the matching value null.
        if ((j & 9) != 0) {
            User boardPostWriterInfo = null;
            Content boardPostContentsInfo = null;
            if (boardPost != null) {
                boardPostWriterInfo = boardPost.getWriterInfo();
                boardPostStepInfo = boardPost.getStepInfo();
                boardPostContentsInfo = boardPost.getContentsInfo();
            }
            if (boardPostWriterInfo != null) {
                userRegImg = boardPostWriterInfo.userRegImg;
            }
            if (boardPostStepInfo != null) {
                stepName = boardPostStepInfo.getStepName();
            }
            if (boardPostContentsInfo != null) {
                title = boardPostContentsInfo.getTitle();
            }
        }
        // Bits 1, 4 and 8: the post, the controller, or a full rebind.
        long postOrControllerDirty = j & 13;
        if (postOrControllerDirty != 0) {
            // Controller values are read only for a controller change or a full rebind. When only
            // the post changed they keep their defaults, but the view block further down is gated
            // by the same bits 4 and 8, so those defaults never reach the views.
            if ((j & 12) != 0 && boardPostDetailItem != null) {
                stepColorHex = boardPostDetailItem.getStepColorHex();
                categoryText = boardPostDetailItem.getCategoryText();
                solved = boardPostDetailItem.isSolved();
                mediaReady = boardPostDetailItem.isMediaReady();
                transcodeFailed = boardPostDetailItem.isTranscodeFailed();
                videoReady = boardPostDetailItem.isVideoReady();
                bookmarkVisible = boardPostDetailItem.isBookmarkVisible();
                imageCount = boardPostDetailItem.getImageCount();
                noAttachments = boardPostDetailItem.isNoAttachments();
                fileCountText = boardPostDetailItem.getFileCountText();
                commentCount = boardPostDetailItem.getCommentCount();
                isElapsedVisible = boardPostDetailItem.isElapsedVisible();
                defaultLayout = boardPostDetailItem.getDefaultLayout();
                isTranscoding = boardPostDetailItem.isTranscoding();
                nameText = boardPostDetailItem.getNameText();
                platformCode = boardPostDetailItem.getPlatformCode();
                bookmarked = boardPostDetailItem.isBookmarked();
                str = boardPostDetailItem.getElapsedDayText();
                videoCount = boardPostDetailItem.getVideoCount();
            }
            // The solve status is read even when only the post changed, because it chooses bit 32
            // (set) or 16 (not set), which drives the elapsed and step name checks below; a null
            // controller counts as not set.
            if (boardPostDetailItem != null) {
                solveStatusSet = boardPostDetailItem.isSolveStatusSet();
            }
            if (postOrControllerDirty != 0) {
                j = solveStatusSet ? j | 32 : j | 16;
            }
        }
        // With the solve status unset, the elapsed flag is read again here, because a post-only
        // change skipped it above. Example: j = 1, a controller is present and the status is
        // unset, so j becomes 17 and isElapsedVisible2 comes from the controller instead of the
        // default false.
        boolean isElapsedVisible2 = (j & 16) != 0 && boardPostDetailItem != null
                ? boardPostDetailItem.isElapsedVisible() : isElapsedVisible;
        long visibilityDirty = j & 13;
        boolean solveOrElapsedVisible = false;
        // The result is true when the solve status is set or the elapsed view is visible; bit 128
        // records true and bit 64 records false.
        if (visibilityDirty != 0) {
            if (solveStatusSet) {
                solveOrElapsedVisible = true;
            } else {
                solveOrElapsedVisible = isElapsedVisible2;
            }
            if (visibilityDirty != 0) {
                j = solveOrElapsedVisible ? j | 128 : j | 64;
            }
        }
        boolean hasStepName = false;
        // Only when neither the solve status nor the elapsed flag made the dot visible is the step
        // name fetched again. A controller-only change (j = 4) skipped the post block and would
        // otherwise leave stepName null.
        if ((j & 64) != 0) {
            if (boardPost != null) {
                boardPostStepInfo = boardPost.getStepInfo();
            }
            if (boardPostStepInfo != null) {
                stepName = boardPostStepInfo.getStepName();
            }
            hasStepName = !TextUtils.isEmpty(stepName);
        }
        long progressDirty = j & 13;
        // The progress dot shows when the solve status is set, the elapsed view is visible, or the
        // step name is non-empty; defaultVisible is used only when none of bits 1, 4 or 8 is set,
        // and then the dot is not updated at all.
        boolean progressDotVisible = progressDirty != 0 ? solveOrElapsedVisible ? true : hasStepName : defaultVisible;
        // Applies controller values. contentView takes the elapsed text, its activated state from
        // solved and its visibility from isElapsedVisible2, and solveView shows only when the
        // solve status is set.
        if ((j & 12) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.container, mediaReady);
            ViewBindingAdaptersKt.setActivatedState(this.subtitleView, bookmarked);
            TextBindingAdapter.setTextValue(this.titleView, categoryText);
            TextBindingAdapter.setTextValue(this.dateView, commentCount);
            ViewBindingAdaptersKt.setGoneIfZeroText(this.dateView, commentCount);
            TextBindingAdapter.setTextValue(this.contentView, str);
            ViewBindingAdaptersKt.setActivatedState(this.contentView, solved);
            ViewBindingAdaptersKt.setVisibleOrGone(this.contentView, isElapsedVisible2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.replyView, noAttachments);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.commentView, imageCount);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.categoryView, fileCountText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.bookmarkView, bookmarkVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.ivAvatar, videoReady);
            TextBindingAdapter.setTextValue(this.statusView, videoCount);
            ViewBindingAdaptersKt.setActivatedState(this.solveView, solved);
            ViewBindingAdaptersKt.setVisibleOrGone(this.solveView, solveStatusSet);
            // stepView takes its drawable and color from the controller here, while its text and
            // visibility come from the post's step name in the bit 1 or 8 block, so a change to
            // either source can alter it.
            ViewBindingAdaptersKt.setDrawableWithColorString(this.stepView, platformCode, defaultLayout, stepColorHex);
            ViewBindingAdaptersKt.setVisibleOrGone(this.pinView, transcodeFailed);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameView, nameText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.reportView, isTranscoding);
        }
        // The listener objects never change, so they are attached only on a full rebind. Source
        // ids route as follows: dateView to 4, writerView to 2, workplaceView to 1 and ivMenu to
        // 3.
        if ((8 & j) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.dateView, this.mCallback1);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.writerView, this.mCallback3);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.workplaceView, this.mCallback2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.ivMenu, this.mCallback0);
        }
        if ((9 & j) != 0) {
            ViewBindingAdaptersKt.setProfileImageString(this.profileView, userRegImg);
            TextBindingAdapter.setTextValue(this.stepView, stepName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.stepView, stepName);
            TextBindingAdapter.setTextValue(this.stepTitleView, title);
        }
        // Uses the same bits 1, 4 and 8 as the visibility computation, so the dot is refreshed
        // whenever any of its inputs may have changed.
        if (progressDirty != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressDot, progressDotVisible);
        }
    }

    public BoardPostBinding3(DataBindingComponent bindingComponent, View root) {
        // Collects the 25 views under root into an array by layout position, including the three
        // ids from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public BoardPostBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[21], (IOTextView) bindings[6], (IOTextView) bindings[20], (IOTextView) bindings[4], (View) bindings[14], (View) bindings[24], (IOEmojiListLayout) bindings[18], (ImageView) bindings[17], (ImageView) bindings[16], (CardView) bindings[7], (ConstraintLayout) bindings[0], (IProfileView) bindings[12], (IOTextView) bindings[13], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (LinearLayout) bindings[22], (IOTextView) bindings[3], (IOTextView) bindings[5], (ConstraintLayout) bindings[23], (ImageView) bindings[9], (ImageView) bindings[15], (IOProgressDot) bindings[10]);
        // Every bit stays set until invalidateAll replaces them with bit 8 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.contentView.setTag(null);
        this.replyView.setTag(null);
        this.writerView.setTag(null);
        this.commentView.setTag(null);
        this.categoryView.setTag(null);
        this.bookmarkView.setTag(null);
        this.workplaceView.setTag(null);
        this.ivAvatar = (ImageView) bindings[11];
        this.ivAvatar.setTag(null);
        this.ivMenu = (ImageView) bindings[19];
        this.ivMenu.setTag(null);
        this.profileView.setTag(null);
        this.statusView.setTag(null);
        this.solveView.setTag(null);
        this.progressDot.setTag(null);
        this.stepView.setTag(null);
        this.stepTitleView.setTag(null);
        this.pinView.setTag(null);
        this.nameView.setTag(null);
        this.reportView.setTag(null);
        setRootTag(root);
        // Each ClickListeners pairs this handler with the source id that onClick switches on. They
        // are assigned before invalidateAll, so any bind from here on finds them set.
        this.mCallback0 = new ClickListeners(this, 3);
        this.mCallback1 = new ClickListeners(this, 4);
        this.mCallback2 = new ClickListeners(this, 1);
        this.mCallback3 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 25, 27 and 54 are the post, presenter and controller; any other id returns
        // false so the caller knows this binding does not handle it.
        if (25 == variableId) {
            setBoardPost((BoardPost) variable);
            return true;
        } else if (27 == variableId) {
            setPresenter((ResultListener) variable);
            return true;
        } else if (54 != variableId) {
            return false;
        } else {
            setController((BoardPostDetailItem) variable);
            return true;
        }
    }

    @Override
    public void setBoardPost(BoardPost BoardPost) {
        this.mBoardPost = BoardPost;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ResultListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 2 matches none of the masks in executeBindings, so a new presenter updates no
            // views; onClick reads this field when a tap happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setController(BoardPostDetailItem Controller) {
        this.mController = Controller;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 alone; every block in executeBindings includes bit 8 in its mask, so
            // this rebinds all views and reattaches the listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BoardPostDetailItem item;
        ResultListener presenter;
        // Each case needs both presenter and controller to be non-null; otherwise the tap is
        // dropped. Cases 3 and 4 both send getOpenPostAction, so ivMenu and dateView give the same
        // action.
        switch (sourceId) {
            case 1:
                presenter = this.mPresenter;
                item = this.mController;
                if (presenter != null && item != null) {
                    presenter.onResult(item.getOpenDetailAction());
                    return;
                }
                return;
            case 2:
                presenter = this.mPresenter;
                item = this.mController;
                if (presenter != null && item != null) {
                    presenter.onResult(item.getOpenEmpathyAction());
                    return;
                }
                return;
            case 3:
                presenter = this.mPresenter;
                item = this.mController;
                if (presenter != null && item != null) {
                    presenter.onResult(item.getOpenPostAction());
                    return;
                }
                return;
            case 4:
                presenter = this.mPresenter;
                item = this.mController;
                if (presenter != null && item != null) {
                    presenter.onResult(item.getOpenPostAction());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
