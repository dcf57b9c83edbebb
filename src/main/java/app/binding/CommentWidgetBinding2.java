/*
 * Binds one comment widget layout to a CommentWidget. setComment stores the widget and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings read the widget's
 * date, user, translation use case, attach image and background color into the views. Click
 * handling is kept apart: the constructor creates two ClickListeners with this binding and the ids
 * 1 and 2 that onClick switches on, and they are attached only on bit 0x2. No fields are observed,
 * so changes inside a CommentWidget appear only after another setComment or an invalidation.
 */
package app.binding;

import callback.ClickListeners;

public class CommentWidgetBinding2 extends CommentWidgetBinding implements ClickListeners.ClickHandler {

    /**
     * Null because the layout has no included layouts.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 7 and 8 are found by id. Slots 0 to 6 are tagged views whose tags the constructor
     * clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commentLayout, 7);
        sViewsWithIds.put(R.id.commentImage, 8);
    }
    // views
    public final me.obteno.io.util.WidgetLayout root;
    public final me.obteno.io.custom.view.IOTextView dateText;
    // listeners
    public final android.view.View.OnClickListener profileClickListener;
    public final android.view.View.OnClickListener attachImageClickListener;
    // dirty flag
    public long mDirtyFlags = -1;

    public CommentWidgetBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 9 slots, indices 0 through 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CommentWidgetBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (me.obteno.io.architecture.common.view.IOTranslatableViewV2) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.translatableView.setTag(null);
        this.icon.setTag(null);
        this.card.setTag(null);
        this.root = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.root.setTag(null);
        this.dateText = (me.obteno.io.custom.view.IOTextView) bindings[6];
        this.dateText.setTag(null);
        this.contentText.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // listeners
        profileClickListener = new ClickListeners(this, 1);
        attachImageClickListener = new ClickListeners(this, 2);
        // Replaces the initial -1 with bit 0x2 only. The first executeBindings therefore reads the
        // comment, still null here, and attaches both click listeners.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 55, the same id that setComment notifies, is accepted. Any other id returns
        // false.
        if (55 == variableId) {
            setComment((me.obteno.io.architecture.widget.common.CommentWidget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(me.obteno.io.architecture.widget.common.CommentWidget Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x1 rebinds every data view but does not attach the click listeners again. They
            // do not need it, because they read mComment when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each click reads mComment at click time, not at bind time. A comment set after binding
        // therefore receives the click. A null mComment, callback or user makes the click do
        // nothing.
        switch(sourceId) {
            // Id 2 belongs to attachImageClickListener, which executeBindings attaches to the
            // card. The callback receives the attach image string, which may be null.
            case 2: {
                // Click Callback onClickAttachImage
                me.obteno.io.architecture.widget.common.CommentWidget comment = mComment;
                if (comment != null) {
                    kotlin.jvm.functions.Function1 commentOnClickAttachImage = comment.getOnClickAttachImage();
                    if (commentOnClickAttachImage != null) {
                        commentOnClickAttachImage.invoke(comment.getAttachImage());
                    }
                }
                break;
            }
            // Id 1 belongs to profileClickListener on the profile view. The user id goes to the
            // comment's own onClickProfile, not to a stored callback.
            case 1: {
                // Click Callback onClickProfile
                me.obteno.io.architecture.widget.common.CommentWidget comment = mComment;
                if (comment != null) {
                    me.obteno.io.shared.user.User commentGetUser = comment.getUser();
                    if (commentGetUser != null) {
                        comment.onClickProfile(commentGetUser.getUserId());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setComment arriving during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentGetDate = null;
        java.lang.String commentGetUserUserName = null;
        java.lang.Integer commentGetBackgroundColor = null;
        java.lang.String commentGetAttachImage = null;
        me.obteno.io.architecture.widget.common.CommentWidget comment = mComment;
        me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase commentGetUsecase = null;
        me.obteno.io.shared.user.User commentGetUser = null;

        // Both bits lead to the same full read. With a null comment every value stays null, and
        // the views below receive those nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                // read comment.getDate()
                commentGetDate = comment.getDate();
                // read comment.getUser()
                commentGetUser = comment.getUser();
                // read comment.getUsecase()
                commentGetUsecase = comment.getUsecase();
                // read comment.getAttachImage()
                commentGetAttachImage = comment.getAttachImage();
                // read comment.getBackgroundColor()
                commentGetBackgroundColor = comment.getBackgroundColor();
            }
            // The name is read through the user object, so a comment without a user leaves it
            // null.
            if (commentGetUser != null) {
                // read comment.getUser().userName
                commentGetUserUserName = commentGetUser.getUserName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The use case, which may be null, is handed to bindTranslatedText for the
            // translatable view.
            me.obteno.io.architecture.common.view.TranslatedTextBinder.bindTranslatedText(this.translatableView, commentGetUsecase);
            // The image load here and the card visibility on the next line get the same attach
            // image string, so a comment without an image passes null to both.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageCropped(this.icon, commentGetAttachImage);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.card, commentGetAttachImage);
            // The background color is passed through Y0.b_2.b before the root is given it. A null
            // color skips that call and gives the root a null background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, commentGetBackgroundColor != null ? androidx.databinding.adapters.Converters.convertColorToDrawable(commentGetBackgroundColor) : null);
            // setLayoutWidget gets the whole comment object, which may be null, not a single field
            // of it.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.root, comment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, commentGetDate);
            // contentText shows the user name from getUser(), while dateText above shows the date
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentGetUserUserName);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.profileView, commentGetUser);
        }
        // Only invalidateAll sets bit 0x2, so the click listeners are attached at construction and
        // after later invalidations, never on setComment alone.
        if ((dirtyFlags & 0x2L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.card, (android.view.View.OnClickListener)attachImageClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, (android.view.View.OnClickListener)profileClickListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
