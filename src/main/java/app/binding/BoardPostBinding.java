/*
 * Binds one board post card. A post, a presenter, a view-state item and a footer handler arrive
 * through setVariable, and the first three set dirty bits that executeBindings reads to refresh
 * only the affected views. Post data (writer, ticket, step, title) and view-state data (texts,
 * counts, media and status flags) are read in separate blocks, then combined to decide the
 * attachment layout's visibility. Seven debounced click listeners go through onClick, which either
 * passes an action obtained from the view state to the presenter or calls the view state directly.
 * dirtyFlags is shared between the setters, executeBindings and hasPendingBindings under this
 * object's lock.
 */
package app.binding;

import callback.ClickListeners;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.board.BoardPostDetailItem;
import app.board.PostDetailAction;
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

public class BoardPostBinding extends BoardPostItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have no binding expressions and are found by id into slots 25 to 28 of
        // the 29-slot bindings array, so they are passed to the superclass but their tags are not
        // cleared below.
        sViewsWithIds.put(R.id.tagLayoutId, 25);
        sViewsWithIds.put(R.id.footerLayoutId, 26);
        sViewsWithIds.put(R.id.statusTextId, 27);
        sViewsWithIds.put(R.id.dividerId, 28);
    }

    /**
     * badgeImage (slot 16) and avatarImage2 (slot 22) are held in this class rather than the
     * superclass: the first gets the video-ready visibility, the second the open-post click.
     */
    public final ImageView badgeImage;
    public final ImageView avatarImage2;
    public final View.OnClickListener ticketClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener previewClickListener;
    public final View.OnClickListener dismissClickListener;
    public final View.OnClickListener writerClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener commentClickListener;

    /**
     * Bit layout: 0x1 post, 0x2 presenter, 0x8 view state, 0x10 full rebind; 0x20/0x40 record
     * whether solve status is set, and 0x80/0x100 whether status or elapsed text is shown. 0x4 is
     * never set because setFooterHandler sets no bit.
     */
    public long dirtyFlags = -1L;
    public BoardPostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds ));
    }
    public BoardPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, consistent with
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[19]
            , (ImageView) bindings[24]
            , (IOTextView) bindings[11]
            , (IOTextView) bindings[23]
            , (IOTextView) bindings[9]
            , (TextView) bindings[27]
            , (View) bindings[28]
            , (IOTextView) bindings[4]
            , (IOEmojiListLayout) bindings[21]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[12]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[18]
            , (IOTextView) bindings[7]
            , (IProfileView) bindings[5]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[26]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[25]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[20]
            , (TextView) bindings[10]
            , (ImageView) bindings[14]
            , (IOTextView) bindings[17]
            , (IOProgressDot) bindings[15]
            );
        // Removes the binding tags by which mapBindings found each view; only the root is tagged
        // again, by setRootTag.
        this.contentText.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.emojiList.setTag(null);
        this.thumbnailImage.setTag(null);
        this.contentLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[16];
        this.badgeImage.setTag(null);
        this.avatarImage2 = (ImageView) bindings[22];
        this.avatarImage2.setTag(null);
        this.cardView.setTag(null);
        this.likeText.setTag(null);
        this.commentText.setTag(null);
        this.shareText.setTag(null);
        this.profileView.setTag(null);
        this.separatorView.setTag(null);
        this.menuImage.setTag(null);
        this.attachmentLayout.setTag(null);
        this.tagText.setTag(null);
        this.authorText.setTag(null);
        this.timeText.setTag(null);
        this.pinImage.setTag(null);
        this.replyText.setTag(null);
        this.progressDot.setTag(null);
        setRootTag(root);
        // listeners
        this.ticketClickListener = new ClickListeners(this, 4);
        this.shareClickListener = new ClickListeners(this, 5);
        this.previewClickListener = new ClickListeners(this, 1);
        this.dismissClickListener = new ClickListeners(this, 6);
        this.writerClickListener = new ClickListeners(this, 2);
        this.replyClickListener = new ClickListeners(this, 7);
        this.commentClickListener = new ClickListeners(this, 3);
        // Only the full-rebind bit is set, so the first pass fills every view and attaches all
        // seven listeners.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids map as 25 post, 27 presenter, 12 footer handler and 54 view state; any other id
        // returns false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setPost((BoardPost) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else if (12 == variableId) {
            setFooterHandler((app.board.PostDetailAction) variable);
        }
        else if (54 == variableId) {
            setViewState((app.board.BoardPostDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(BoardPost Post) {
        // Bit 0x1 refreshes the post-derived texts and also reruns the 0x19 logic that decides the
        // attachment layout's visibility.
        this.post = Post;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.callbacks.ResultListener Presenter) {
        // Bit 0x2 is in none of the masks of executeBindings; onClick reads the presenter when a
        // click arrives.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewState(app.board.BoardPostDetailItem ViewState) {
        // Bit 0x8 reloads every view-state property and reruns the attachment layout visibility.
        this.viewState = ViewState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setFooterHandler(PostDetailAction FooterHandler) {
        // Stores the handler only: no dirty bit, notification or rebind request follows, unlike
        // the other setters.
        this.viewStateHolder = FooterHandler;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ResultListener presenter = this.presenter;
                BoardPostDetailItem viewState = this.viewState;
                if (presenter != null) {
                    if (viewState != null) {
                        // The content layout click sends the open-detail action.
                        presenter.onResult(viewState.getOpenDetailAction());
                    }
                }
                break;
            }
            // Needs the view state, the post and the post's writer all non-null; only the writer's
            // user id is passed to openProfile.
            case 2: {
                BoardPost post = this.post;
                BoardPostDetailItem viewState = this.viewState;
                if (viewState != null) {
                if (post != null) {
                    User writerInfo = post.getWriterInfo();
                    if (writerInfo != null) {
                        viewState.openProfile(writerInfo.getUserId());
                    }
                }
                }
                break;
            }
            case 3: {
                ResultListener presenter = this.presenter;
                BoardPostDetailItem viewState = this.viewState;
                if (presenter != null) {
                    if (viewState != null) {
                        // The count text click sends the open-workplace action.
                        presenter.onResult(viewState.getOpenWorkplaceAction());
                    }
                }
                break;
            }
            case 4: {
                BoardPost post = this.post;
                BoardPostDetailItem viewState = this.viewState;
                if (viewState != null) {
                if (post != null) {
                    // The ticket is passed exactly as the post returns it, which may be null.
                    viewState.copyTicket(post.getTicket());
                }
                }
                break;
            }
            case 5: {
                ResultListener presenter = this.presenter;
                BoardPostDetailItem viewState = this.viewState;
                if (presenter != null) {
                    if (viewState != null) {
                        // The emoji list click sends the open-empathy action.
                        presenter.onResult(viewState.getOpenEmpathyAction());
                    }
                }
                break;
            }
            // Cases 6 and 7 both send the open-post action, from the avatarImage2 and date text
            // listeners respectively.
            case 6: {
                ResultListener presenter = this.presenter;
                BoardPostDetailItem viewState = this.viewState;
                if (presenter != null) {
                    if (viewState != null) {
                        presenter.onResult(viewState.getOpenPostAction());
                    }
                }
                break;
            }
            case 7: {
                ResultListener presenter = this.presenter;
                BoardPostDetailItem viewState = this.viewState;
                if (presenter != null) {
                    if (viewState != null) {
                        presenter.onResult(viewState.getOpenPostAction());
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means setters called during binding set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoardPost post = this.post;
        BoardPostDetailItem viewState = this.viewState;
        // Starts null because only the non-null view-state branch assigns it, and a null value is
        // then passed to the tag text's drawable adapter.
        String postStepInfoStepColor = null;
        User postWriterInfo;
        String postTicket;
        String postWriterInfoUserName;
        String postContentsInfoTitle;
        Step stepInfo;
        String stepInfoStepName;

        // 0x11 covers a post change or full rebind; each nested object is null-checked, so a post
        // without writer, step or contents yields null texts.
        if ((dirtyFlags & 0x11L) != 0) {
                Content postContentsInfo;

                if (post != null) {
                    postTicket = post.getTicket();
                    postWriterInfo = post.getWriterInfo();
                    stepInfo = post.getStepInfo();
                    postContentsInfo = post.getContentsInfo();
                }
                else {
                    postTicket = null;
                    postWriterInfo = null;
                    stepInfo = null;
                    postContentsInfo = null;
                }
                if (postWriterInfo != null) {
                    postWriterInfoUserName = postWriterInfo.getUserName();
                }
                else {
                    postWriterInfoUserName = null;
                }
                if (stepInfo != null) {
                    stepInfoStepName = stepInfo.getStepName();
                }
                else {
                    stepInfoStepName = null;
                }
                if (postContentsInfo != null) {
                    postContentsInfoTitle = postContentsInfo.getTitle();
                }
                else {
                    postContentsInfoTitle = null;
                }
        }
        else {
            // These nulls are never written to views, since the post-driven updates run only under
            // 0x11; stepInfo and its name may still be reloaded in the 0x80 branch below.
            postTicket = null;
            postWriterInfo = null;
            stepInfo = null;
            postContentsInfoTitle = null;
            postWriterInfoUserName = null;
            stepInfoStepName = null;
        }

        // 0x19 covers post, view state and full rebind, because the attachment layout visibility
        // depends on both objects.
        long solveStatusFlags = dirtyFlags & 0x19L;
        boolean attachmentLayoutDefault = false;
        boolean viewStateIsTranscoding;
        boolean tagLayoutVisible;
        boolean viewStateIsMediaReady;
        String viewStateRelativeDate;
        boolean viewStateIsVideoReady;
        String viewStateWorkplaceName;
        String viewStateElapsedDayText;
        int viewStateDefaultLayout;
        boolean viewStateIsElapsedVisible;
        boolean viewStateIsBookmarked;
        boolean viewStateIsTranscodeFailed;
        boolean viewStateIsSolved;
        boolean viewStateIsMediaVisible;
        String viewStateImageCount;
        String viewStateCommentCount;
        SpannableString viewStateCategoryText;
        String viewStateContentText;
        int viewStatePlatformCode;
        String viewStateVideoCount;

        if (solveStatusFlags != 0) {
                // View-state properties are read only when 0x18 is dirty, because only the 0x18
                // update block applies them; a post-only change leaves them at the defaults below.
                if ((dirtyFlags & 0x18L) != 0 && viewState != null) {
                    postStepInfoStepColor = viewState.getStepColorHex();
                    viewStateCategoryText = viewState.getCategoryText();
                    viewStateIsSolved = viewState.isSolved();
                    viewStateIsMediaVisible = viewState.isMediaVisible();
                    viewStateIsTranscodeFailed = viewState.isTranscodeFailed();
                    viewStateIsVideoReady = viewState.isVideoReady();
                    viewStateIsMediaReady = viewState.isMediaReady();
                    viewStateContentText = viewState.getContentText();
                    viewStateImageCount = viewState.getImageCount();
                    viewStateCommentCount = viewState.getCommentCount();
                    viewStateIsElapsedVisible = viewState.isElapsedVisible();
                    viewStatePlatformCode = viewState.getPlatformCode();
                    viewStateIsTranscoding = viewState.isTranscoding();
                    viewStateVideoCount = viewState.getVideoCount();
                    viewStateDefaultLayout = viewState.getDefaultLayout();
                    viewStateWorkplaceName = viewState.getWorkplaceName();
                    viewStateIsBookmarked = viewState.isBookmarked();
                    viewStateElapsedDayText = viewState.getElapsedDayText();
                    viewStateRelativeDate = viewState.getRelativeDate();
                }
                else {
                    viewStateCategoryText = null;
                    viewStateContentText = null;
                    viewStateImageCount = null;
                    viewStateCommentCount = null;
                    viewStateVideoCount = null;
                    viewStateWorkplaceName = null;
                    viewStateElapsedDayText = null;
                    viewStateRelativeDate = null;
                    viewStateIsSolved = false;
                    viewStateIsMediaVisible = false;
                    viewStateIsTranscodeFailed = false;
                    viewStateIsVideoReady = false;
                    viewStateIsMediaReady = false;
                    viewStateIsElapsedVisible = false;
                    viewStatePlatformCode = 0;
                    viewStateIsTranscoding = false;
                    viewStateDefaultLayout = 0;
                    viewStateIsBookmarked = false;
                }

                if (viewState != null) {
                    // Read whenever any 0x19 bit is dirty, even for a post-only change, because
                    // the attachment visibility needs it.
                    tagLayoutVisible = viewState.isSolveStatusSet();
                }
                else {
                    tagLayoutVisible = false;
                }

                if(solveStatusFlags != 0) {
                    if(tagLayoutVisible) {
                            // 0x40 means solve status is set and 0x20 means it is not;
                            // subtitleTextVisible below checks 0x20.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        else {
            viewStateWorkplaceName = null;
            viewStateElapsedDayText = null;
            viewStateCategoryText = null;
            viewStateContentText = null;
            viewStateRelativeDate = null;
            viewStateImageCount = null;
            viewStateCommentCount = null;
            viewStateVideoCount = null;
            tagLayoutVisible = false;
            viewStateIsVideoReady = false;
            viewStateIsMediaReady = false;
            viewStateIsSolved = false;
            viewStateIsBookmarked = false;
            viewStatePlatformCode = 0;
            viewStateIsMediaVisible = false;
            viewStateIsElapsedVisible = false;
            viewStateIsTranscodeFailed = false;
            viewStateDefaultLayout = 0;
            viewStateIsTranscoding = false;
        }

        // When solve status is not set (0x20), the elapsed flag is read straight from the view
        // state, so it is current even after a post-only change; otherwise the cached value is
        // used, which is false unless 0x18 was dirty.
        boolean subtitleTextVisible = (dirtyFlags & 0x20L) != 0 && viewState != null ? viewState.isElapsedVisible() : viewStateIsElapsedVisible;

        long elapsedFlags = dirtyFlags & 0x19L;
        boolean statusOrElapsedVisible;
        if (elapsedFlags != 0) {
                // A set solve status alone makes the result true; otherwise the elapsed-text
                // visibility decides.
                if (tagLayoutVisible) {
                    statusOrElapsedVisible = true;
                }
                else {
                    statusOrElapsedVisible = subtitleTextVisible;
                }
                if(elapsedFlags != 0) {
                    if(statusOrElapsedVisible) {
                            // 0x100 means status or elapsed text is shown and 0x80 means neither
                            // is; only 0x80 triggers the step-name lookup below.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        else {
            statusOrElapsedVisible = false;
        }

        // the step name is only consulted when neither status nor elapsed text is shown
        boolean hasStepName;
        if ((dirtyFlags & 0x80L) != 0) {
                if (post != null) {
                    // Reloaded from the post because after a view-state-only change the post block
                    // left stepInfo and its name null. Example: view state dirty and a post whose
                    // step name is non-empty gives hasStepName true.
                    stepInfo = post.getStepInfo();
                }
                if (stepInfo != null) {
                    stepInfoStepName = stepInfo.getStepName();
                }
                // Null and empty names both count as no step name.
                hasStepName = !TextUtils.isEmpty(stepInfoStepName);
        }
        else {
            hasStepName = false;
        }

        long attachmentFlags = dirtyFlags & 0x19L;
        // Example: solve status unset, elapsed hidden and a step name present gives true; all
        // three absent gives false. The false default applies only when no 0x19 bit is dirty, and
        // then the layout is not updated.
        boolean attachmentLayoutVisible = attachmentFlags != 0 ? statusOrElapsedVisible ? true : hasStepName : attachmentLayoutDefault;

        // View-state updates pair each text setter with a visibility adapter that receives the
        // same value, and bookmark and solved flags set activated states.
        if ((dirtyFlags & 0x18L) != 0) {
            this.contentText.setText(viewStateContentText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.contentText, viewStateContentText);
            ViewBindingAdaptersKt.setActivatedState(this.avatarImage, viewStateIsBookmarked);
            TextViewBindingAdapter.setText(this.titleText, viewStateCategoryText);
            TextViewBindingAdapter.setText(this.dateText, viewStateCommentCount);
            ViewBindingAdaptersKt.setGoneIfZeroText(this.dateText, viewStateCommentCount);
            TextViewBindingAdapter.setText(this.countText, viewStateWorkplaceName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countText, viewStateWorkplaceName);
            TextViewBindingAdapter.setText(this.subtitleText, viewStateElapsedDayText);
            ViewBindingAdaptersKt.setActivatedState(this.subtitleText, viewStateIsSolved);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, subtitleTextVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.thumbnailImage, viewStateIsMediaVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.badgeImage, viewStateIsVideoReady);
            ViewBindingAdaptersKt.setVisibleOrGone(this.cardView, viewStateIsMediaReady);
            TextViewBindingAdapter.setText(this.commentText, viewStateImageCount);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.commentText, viewStateImageCount);
            TextViewBindingAdapter.setText(this.shareText, viewStateRelativeDate);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.separatorView, viewStateWorkplaceName);
            ViewBindingAdaptersKt.setActivatedState(this.menuImage, viewStateIsSolved);
            ViewBindingAdaptersKt.setVisibleOrGone(this.menuImage, tagLayoutVisible);
            // The tag text's drawable and color come from the view state here, while its text and
            // visibility come from the post block under 0x11.
            ViewBindingAdaptersKt.setDrawableWithColorString(this.tagText, viewStateDefaultLayout, viewStatePlatformCode, postStepInfoStepColor);
            ViewBindingAdaptersKt.setVisibleOrGone(this.pinImage, viewStateIsTranscodeFailed);
            TextViewBindingAdapter.setText(this.replyText, viewStateVideoCount);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.replyText, viewStateVideoCount);
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressDot, viewStateIsTranscoding);
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.dateText, this.replyClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.countText, this.commentClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.emojiList, this.shareClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.contentLayout, this.previewClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.avatarImage2, this.dismissClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, this.writerClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.authorText, this.ticketClickListener);
        }
        // Post-driven updates: the writer's name to likeText, the writer to the profile view, the
        // step name to tagText, the ticket to authorText and the contents title to timeText.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.likeText, postWriterInfoUserName);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, postWriterInfo);
            TextViewBindingAdapter.setText(this.tagText, stepInfoStepName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tagText, stepInfoStepName);
            TextViewBindingAdapter.setText(this.authorText, postTicket);
            TextViewBindingAdapter.setText(this.timeText, postContentsInfoTitle);
        }
        if (attachmentFlags != 0) {
            // Applied whenever a 0x19 bit is dirty, so a post-only change can also change the
            // attachment layout's visibility.
            ViewBindingAdaptersKt.setVisibleOrGone(this.attachmentLayout, attachmentLayoutVisible);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any leftover bit, including the full-rebind bit, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops earlier bits. 0x10 is in every mask (0x11, 0x18,
            // 0x19 and 0x10), so a single pass refreshes all views and attaches the listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
