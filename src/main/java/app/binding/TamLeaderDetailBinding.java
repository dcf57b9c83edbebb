/*
 * Holds the views of a leader detail screen plus the TAMLeaderDetailViewModel. These are an app
 * bar with toolbar, an avatar, and name, title, status, date, detail and remark texts inside a
 * content layout. The constructor forwards the binding component, root view and observed-field
 * count to ViewDataBinding, then stores each resolved view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class TamLeaderDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView avatarView;
    public final ConstraintLayout contentLayout;
    public final IOTextView dateView;
    public final IOTextView detailView;
    public final IOTextView nameView;
    public final IOTextView remarkView;
    public final IOSubToolBarV2View toolbar;
    public final IOTextView statusView;
    public final IOTextView titleView;
    /**
     * The only mutable field. It starts null and has no accessor, so callers use the public field.
     */
    public TAMLeaderDetailViewModel viewModel;

    /**
     * The text views share one type, so only their position here decides which text lands in which
     * field.
     */
    public TamLeaderDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, IOTextView nameView, IOTextView titleView, ConstraintLayout contentLayout, ImageView avatarView, IOTextView statusView, IOSubToolBarV2View toolbar, IOTextView dateView, IOTextView detailView, IOTextView remarkView) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.nameView = nameView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.dateView = dateView;
        this.detailView = detailView;
        this.remarkView = remarkView;
    }
}
