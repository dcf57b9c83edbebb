/*
 * Binds one comment row to a CommentWidget, copying its user name, group name, date, background
 * colour, avatar, translatable text and parent-reply preview into the views. setCommentWidget and
 * invalidateAll only set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the same lock and writes views for the bits it saw. No observable fields
 * are registered, so the widget must be set again for changed values to appear. Avatar taps go
 * through one ClickListeners instance back to onClick, which reads whichever widget is current at
 * tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.AnnotatedString;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.comment.ui.ReplyUiState;
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase;
import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.common.view.TranslatedTextBinder;
import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.CommentWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.group.Group;
import me.obteno.io.shared.user.User;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.util.WidgetLayout;
import app.resources2.StringIds;

public class CommentBindingImpl extends CommentBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding tag, placed in slots 10 to 16 of the bindings array;
     * slots 0 to 9 are located by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final WidgetLayout rootLayout;
    /**
     * Slot 9 of the bindings array; it receives the widget's date.
     */
    @NonNull
    public final IOTextView dateText3;

    /**
     * The only click listener, created with this binding as handler and id 1; onClick does not
     * look at the id.
     */
    @Nullable
    public final View.OnClickListener callback;

    /**
     * Pending work as bits: 0x1 means a new widget and 0x2 means a full rebind. Higher bits are
     * set only on the local copy inside executeBindings, to record which branch a value took. The
     * field starts with all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LEFT_LAYOUT, 10);
        sViewsWithIds.put(R.id.RIGHT_LAYOUT, 11);
        sViewsWithIds.put(R.id.IMAGE_VIEW, 12);
        sViewsWithIds.put(R.id.LAYOUT, 13);
        sViewsWithIds.put(R.id.COMPOSE_TWO, 14);
        sViewsWithIds.put(R.id.COMPOSE_ONE, 15);
        sViewsWithIds.put(R.id.COMPOSE_THREE, 16);
    }

    public CommentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to fill a 17-slot array, indices 0 to 16, from the inflated tree using
        // the tag and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public CommentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes a local field count of 0 because nothing here is observed, then hands each slot,
        // cast to its view type, to the base constructor in its parameter order.
        super(bindingComponent, root, 0,
                (ComposeView) bindings[15], (ComposeView) bindings[14], (ComposeView) bindings[16], (IOTranslatableViewV2) bindings[8],
                (IOTextView) bindings[3], (IOTextView) bindings[2], (ImageView) bindings[12], (View) bindings[7],
                (ImageView) bindings[6], (ConstraintLayout) bindings[13], (IOTextView) bindings[4], (IOTextView) bindings[5],
                (IOAvatarView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[11]);

        // Clears the binding tags mapBindings used to find these views, so they are not left on
        // the views.
        translatableView.setTag(null);
        nameText.setTag(null);
        rootLayout = (WidgetLayout) bindings[0];
        rootLayout.setTag(null);
        dateText3 = (IOTextView) bindings[9];
        dateText3.setTag(null);
        bodyText.setTag(null);
        divider.setTag(null);
        badgeImage.setTag(null);
        dateText.setTag(null);
        countText.setTag(null);
        avatarView.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        callback = new ClickListeners(this, 1);
        // Marks a full rebind, so the first executeBindings writes every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 55 is accepted and routed to setCommentWidget; any other id returns
        // false so the caller knows it was not handled here.
        if (55 == variableId) {
            setCommentWidget((CommentWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommentWidget(@Nullable CommentWidget widget) {
        // Null is allowed; the next pass then sets every text to null and passes false to each
        // visibility adapter.
        this.mCommentWidget = widget;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 55, then schedules executeBindings instead of writing views right
        // away.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void onClick(int id, View view) {
        // The widget is read at tap time, so a widget set later is used without attaching the
        // listener again; a null widget or null user makes the tap do nothing.
        final CommentWidget widget = this.mCommentWidget;
        if (widget != null) {
            final User user = widget.getUser();
            if (user != null) {
                widget.onClickProfile(user.getUserId());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and resetting the bits in one locked step means a change that arrives during
            // binding marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // variable declaration
        final CommentWidget commentWidget = this.mCommentWidget;
        // Bits 0x1 and 0x2: either a new widget or a full rebind means every widget-derived value
        // is read again.
        final long widgetDirty = dirtyFlags & 3L;
        String parentCommentText = null;
        GetTranslatedTextBase translatedTextBase;
        String commentText;
        Integer color;
        ReplyUiState parentCommentInfo;
        boolean parentCommentTextVisible;
        boolean isParentCommentInfoIsDeleted;
        String userName;
        String groupName;
        boolean commentWidgetDividerVisibility;
        String parentUserName;
        UserLegacy userLegacy;
        String widgetDate;
        boolean isCommentEmpty;
        boolean parentCommentNameVisible;
        boolean parentCommentImageVisible;

        if (widgetDirty != 0) {
            User user;
            if (commentWidget != null) {
                translatedTextBase = commentWidget.getUsecase();
                commentText = commentWidget.getComment();
                color = commentWidget.getBackgroundColor();
                commentWidgetDividerVisibility = commentWidget.getParentCommentDividerVisible();
                userLegacy = commentWidget.getUserLegacy();
                widgetDate = commentWidget.getDate();
                parentCommentInfo = commentWidget.getParentCommentInfo();
                parentCommentNameVisible = commentWidget.getParentCommentNameVisible();
                user = commentWidget.getUser();
                parentCommentTextVisible = commentWidget.getParentCommentTextVisible();
                parentCommentImageVisible = commentWidget.getParentCommentImageVisible();
            } else {
                // Without a widget every value falls back to null or false.
                user = null;
                translatedTextBase = null;
                commentText = null;
                color = null;
                userLegacy = null;
                widgetDate = null;
                parentCommentInfo = null;
                parentCommentTextVisible = false;
                commentWidgetDividerVisibility = false;
                parentCommentNameVisible = false;
                parentCommentImageVisible = false;
            }

            // True only for a non-null empty string; a null comment stays false here and is caught
            // by the 0x4 branch below.
            isCommentEmpty = commentText != null && commentText.isEmpty();

            // Record the empty test in the local bits: 0x8 for an empty comment, 0x4 for anything
            // else, including null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCommentEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // A missing parent reply counts as not deleted and has no author name.
            if (parentCommentInfo != null) {
                isParentCommentInfoIsDeleted = parentCommentInfo.isDelete();
                parentUserName = parentCommentInfo.getUserName();
            } else {
                parentUserName = null;
                isParentCommentInfoIsDeleted = false;
            }

            // 0x20 marks a deleted parent, and 0x10 marks a parent that is not deleted and whose
            // text must be read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isParentCommentInfoIsDeleted) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            Group groupInfo;
            if (user != null) {
                userName = user.getUserName();
                groupInfo = user.getGroupInfo();
            } else {
                groupInfo = null;
                userName = null;
            }
            // The group name stays null when there is no user or the user has no group.
            groupName = groupInfo != null ? groupInfo.getGroupName() : null;
        } else {
            // Nothing widget-related is pending, so these values are not written to views; they
            // are assigned only so every local is definitely assigned.
            groupName = null;
            userName = null;
            userLegacy = null;
            widgetDate = null;
            parentUserName = null;
            translatedTextBase = null;
            commentText = null;
            color = null;
            parentCommentInfo = null;
            parentCommentTextVisible = false;
            commentWidgetDividerVisibility = false;
            isParentCommentInfoIsDeleted = false;
            parentCommentNameVisible = false;
            parentCommentImageVisible = false;
            isCommentEmpty = false;
        }

        // text of a parent comment that was not deleted
        String parentCommentContent;
        // The parent's AnnotatedString is read only for a parent that is not deleted, and its
        // plain text becomes the preview.
        if ((dirtyFlags & 0x10L) != 0) {
            AnnotatedString annotatedComment;
            if (parentCommentInfo != null) {
                annotatedComment = parentCommentInfo.getComment();
            } else {
                annotatedComment = null;
            }
            if (annotatedComment != null) {
                parentCommentContent = annotatedComment.getText();
            } else {
                parentCommentContent = null;
            }
        } else {
            parentCommentContent = null;
        }

        // Starts true only for a null comment; the empty check below also makes it true for "".
        // For example, "" sets 0x8, so this is false and the next block turns it true; null sets
        // 0x4 and makes it true here; "hi" leaves it false.
        boolean commentEmptyOrNull = (dirtyFlags & 0x4L) != 0 && commentText == null;

        final long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0) {
            if (isCommentEmpty) {
                commentEmptyOrNull = true;
            }
            // A deleted parent shows the COMMENT_DELETED resource string instead of its text;
            // otherwise the preview read above is used, and it may be null.
            parentCommentText = isParentCommentInfoIsDeleted
                    ? countText.getResources().getString(R.string.COMMENT_DELETED)
                    : parentCommentContent;
            if (bindDirty != 0) {
                // 0x80 marks an empty or null comment, the only case that asks the widget whether
                // it is being modified.
                if (commentEmptyOrNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            commentEmptyOrNull = false;
        }

        // isModify is read only under 0x80; a null widget counts as not modifying, which makes
        // notModifying true.
        final boolean notModifying = (dirtyFlags & 0x80L) != 0
                ? !(commentWidget != null ? commentWidget.isModify() : false)
                : false;
        final long viewDirty = dirtyFlags & 3L;
        // hideTranslation is true only for an empty or null comment on a widget that is not being
        // modified; with "hi" it is false whatever isModify returns.
        final boolean hideTranslation = viewDirty != 0 ? (commentEmptyOrNull ? notModifying : false) : false;

        if (viewDirty != 0) {
            // Runs whenever 0x1 or 0x2 was pending: the visibility flag is set first, then the
            // translation use case is bound to the same view.
            ViewBindingAdaptersKt.setVisibilityInverted(this.translatableView, hideTranslation);
            TranslatedTextBinder.bindTranslatedText(this.translatableView, translatedTextBase);
            TextViewBindingAdapter.setText(this.nameText, groupName);
            // A null colour unboxes to 0 before it becomes a drawable.
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(color)));
            ViewBindingAdaptersKt.setLayoutWidget(rootLayout, commentWidget);
            TextViewBindingAdapter.setText(dateText3, widgetDate);
            TextViewBindingAdapter.setText(bodyText, userName);
            ViewBindingAdaptersKt.setVisibleOrGone(divider, commentWidgetDividerVisibility);
            ViewBindingAdaptersKt.setVisibleOrGone(badgeImage, parentCommentImageVisible);
            TextViewBindingAdapter.setText(dateText, parentUserName);
            ViewBindingAdaptersKt.setVisibleOrGone(dateText, parentCommentNameVisible);
            TextViewBindingAdapter.setText(countText, parentCommentText);
            ViewBindingAdaptersKt.setVisibleOrGone(countText, parentCommentTextVisible);
            ViewBindingAdaptersKt.setAvatarFromUserLegacy(avatarView, userLegacy);
        }
        // The listener is attached only on a full rebind, because it does not depend on which
        // widget is set.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.avatarView, this.callback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
