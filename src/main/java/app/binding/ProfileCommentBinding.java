/*
 * Declares the abstract binding for a comment list row. It holds the comment, avatar, name,
 * profile and translatable-text views with the root layout. It also holds three bound values: a
 * UserCommentListener, the CommentData and the UserLegacy author. The inflate methods build it
 * from list_item_comment, and a subclass supplies the three setters and the binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.comment.CommentData;
import me.obteno.io.shared.user.UserLegacy;
import app.callbacks.UserCommentListener;

public abstract class ProfileCommentBinding extends ViewDataBinding {
    public final IOTextView commentText;
    public final ImageView avatarImage;
    public final ConstraintLayout rootLayout;
    public final IOTextView nameText;
    public final IProfileView profileView;
    public final IOTranslatableView translatableText;
    
    /**
     * Assigned through setProfile.
     */
    public UserCommentListener profileData;
    public CommentData commentData;
    public UserLegacy userData;

    /**
     * Three-argument form passes the default binding component, so inflation uses the default
     * component.
     */
    public static ProfileCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ProfileCommentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object dataBindingComponent) {
        // The cast requires list_item_comment to map to a subclass of this type.
        return (ProfileCommentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.list_item_comment, parent, attachToParent, dataBindingComponent);
    }

    /**
     * The parameter order differs from the field order, with rootLayout before avatarImage, so
     * subclass constructors must pass the views in this order.
     */
    public ProfileCommentBinding(Object component, View root, int localFieldCount, IOTextView commentText,
            ConstraintLayout rootLayout,
            ImageView avatarImage, IOTextView nameText,
            IProfileView profileView, IOTranslatableView translatableText)
    {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(component, root, localFieldCount);
        this.commentText = commentText;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.profileView = profileView;
        this.translatableText = translatableText;
    }

    /**
     * Each setter takes one of the three bound values; only the subclass decides how they reach
     * the views.
     */
    public abstract void setProfile(UserCommentListener profile);

    public abstract void setCommentData(CommentData commentData);

    public abstract void setUser(UserLegacy user);
}
