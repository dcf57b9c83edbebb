/*
 * Holds non-null references to the views of a place detail file screen: app bar, iconView,
 * emptyText, a list layout, the fileList IRecyclerView, title, sub toolbar and frame. The bindable
 * PlaceDetailFileViewModel is exposed through getViewModel. Nothing in the class writes to the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceDetailFileBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final IOTextView emptyText;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final IRecyclerView fileList;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    @NonNull
    public final FrameLayout frame;

    @Bindable
    public PlaceDetailFileViewModel viewModel;

    /**
     * Eight views follow the ViewDataBinding arguments and are stored in the same order. emptyText
     * and titleText share a type, so their order must be kept right by hand.
     */
    public PlaceDetailFileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageView iconView, IOTextView emptyText, LinearLayout listLayout, IRecyclerView fileList, IOTextView titleText, IOSubToolBarV2View toolBar, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.iconView = iconView;
        this.emptyText = emptyText;
        this.listLayout = listLayout;
        this.fileList = fileList;
        this.titleText = titleText;
        this.toolBar = toolBar;
        this.frame = frame;
    }

    /**
     * Returns viewModel unchanged. It is null until assigned.
     */
    @Nullable
    public PlaceDetailFileViewModel getViewModel() {
        return viewModel;
    }
}
