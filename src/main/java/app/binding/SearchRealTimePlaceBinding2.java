package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base of the real-time place search binding: the views SearchRealTimePlaceBinding maps, in the
 * order its constructor passes them, and the bound view model.
 */
public abstract class SearchRealTimePlaceBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    /** The header row (searchPlaceHeaderLayout). */
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final IOEditText searchInput;
    @NonNull
    public final IRecyclerView recyclerView;
    /** Shown in place of the result list (searchPlaceListLayout). */
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;

    @Nullable
    protected SearchRealTimePlaceViewModel mViewModel;

    protected SearchRealTimePlaceBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton, ConstraintLayout rootLayout, View divider, LinearLayout headerLayout,
            IOEditText searchInput, IRecyclerView recyclerView, LinearLayout searchLayout,
            IOTextView titleView, IOTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable SearchRealTimePlaceViewModel viewModel);

    @Nullable
    public SearchRealTimePlaceViewModel getViewModel() {
        return mViewModel;
    }
}
