package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.obteno.io.architecture.users.edit.UserEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Abstract binding for the user edit screen. The constructor keeps the title, avatar image, list
 * view, toolbar and container in final fields. mViewModel holds the UserEditViewModel, and
 * getViewModel exposes it.
 */
public abstract class UserEditBinding extends androidx.databinding.ViewDataBinding {

    public final IRecyclerView listView;

    public final IOTextView titleText;

    public final IOSubToolBarV2View toolBar;

    public final FrameLayout container;

    public final ImageView avatarImage;

    /**
     * Null until assigned; this class never writes it.
     */
    public UserEditViewModel mViewModel;

    public UserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleText
        , ImageView avatarImage
        , IRecyclerView listView
        , IOSubToolBarV2View toolBar
        , FrameLayout container
        ) {
        // The superclass is set up before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.listView = listView;
        this.toolBar = toolBar;
        this.container = container;
    }

    /**
     * Returns the field directly, or null when nothing has been assigned.
     */
    public UserEditViewModel getViewModel() {
        return mViewModel;
    }
}
