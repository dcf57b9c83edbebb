/*
 * Binds one comment row. The row has an avatar, name, body, date and count texts, a badge, an
 * image and a translatable view. It also has three ComposeView layers for attached files, images
 * and videos, and left and right column layouts. A single CommentWidget variable feeds the row
 * through the abstract setCommentWidget. Both inflate overloads route to inflateInternal with the
 * comment layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.architecture.widget.common.CommentWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class CommentBinding extends ViewDataBinding {

    /**
     * ComposeView hosts let Jetpack Compose content sit inside this view-based layout, one host
     * each for files, images and videos.
     */
    @NonNull
    public final ComposeView attachFileLayer;
    @NonNull
    public final ComposeView attachImageLayer;
    @NonNull
    public final ComposeView attachVideoLayer;
    /**
     * Custom view from the app's common view package; the binding keeps only the reference.
     */
    @NonNull
    public final IOTranslatableViewV2 translatableView;
    @NonNull
    public final IOTextView nameText;
    @NonNull
    public final IOTextView bodyText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOTextView countText;
    @NonNull
    public final IOAvatarView avatarView;
    /**
     * Left and right column containers of the row.
     */
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * The comment model variable; setCommentWidget is its setter.
     */
    public CommentWidget mCommentWidget;

    /**
     * Fifteen views are received and stored unchanged, after the base class sets up its observed
     * field table from _localFieldCount.
     */
    public CommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView attachFileLayer, ComposeView attachImageLayer, ComposeView attachVideoLayer, IOTranslatableViewV2 translatableView, IOTextView nameText, IOTextView bodyText, ImageView imageView, View divider, ImageView badgeImage, ConstraintLayout layout, IOTextView dateText, IOTextView countText, IOAvatarView avatarView, LinearLayout leftLayout, LinearLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachFileLayer = attachFileLayer;
        this.attachImageLayer = attachImageLayer;
        this.attachVideoLayer = attachVideoLayer;
        this.translatableView = translatableView;
        this.nameText = nameText;
        this.bodyText = bodyText;
        this.imageView = imageView;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.layout = layout;
        this.dateText = dateText;
        this.countText = countText;
        this.avatarView = avatarView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @NonNull
    public static CommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                         @Nullable Object component) {
        // The cast relies on the comment layout being bound to this class.
        return (CommentBinding) inflateInternal(inflater, R.layout.comment, root, attachToRoot, component);
    }

    public abstract void setCommentWidget(@Nullable CommentWidget commentWidget);

}
