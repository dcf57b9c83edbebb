/*
 * Gives typed, final access to seven views of a layout (an app bar, title and subtitle texts, a
 * profile image, a list, a two-option tab and a toolbar) plus a slot for its view model. The class
 * is abstract and only stores what its constructor receives. The binding work itself is left to a
 * subclass of ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.mypage.BoardMyPageViewModel;
import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardMyPageBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final IOTextView titleText;

    @NonNull
    public final IOTextView subtitleText;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final IRecyclerView recyclerView;

    @NonNull
    public final IOComponentTab01TwoOption optionTab;

    @NonNull
    public final IOSubToolBarV2View toolBar;

    /**
     * Public and writable, unlike the view fields. It holds null until something assigns it, and
     * nothing in this class reads it.
     */
    public BoardMyPageViewModel mViewModel;

    public BoardMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, IOTextView titleText, IOTextView subtitleText,
            ImageView profileImage, IRecyclerView recyclerView, IOComponentTab01TwoOption optionTab, IOSubToolBarV2View toolBar) {
        // The superclass records the binding component, the root view and the count of locally
        // observed fields before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.profileImage = profileImage;
        this.recyclerView = recyclerView;
        this.optionTab = optionTab;
        this.toolBar = toolBar;
    }
}
