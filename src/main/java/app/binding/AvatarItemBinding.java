/*
 * Abstract base that holds references to the seven views of an avatar row layout plus a FuncSet
 * field; a concrete subclass supplies the binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.FuncSet;

public abstract class AvatarItemBinding extends androidx.databinding.ViewDataBinding {

    public FuncSet mFuncSet;
    @NonNull
    public final View background;
    @NonNull
    public final IOTextView nameView;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final IOAvatarView avatarView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final IOTextView timeView;
    @NonNull
    public final IOTextView amountView;

    /**
     * Passes the observable-slot count to ViewDataBinding and keeps each view the subclass found
     * while mapping the layout. The fields are final, so the views cannot be swapped after
     * construction.
     */
    public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View background, IOTextView nameView, IOTextView subtitleView, IOAvatarView avatarView,
        ConstraintLayout contentLayout, IOTextView timeView, IOTextView amountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.timeView = timeView;
        this.amountView = amountView;
    }

}
