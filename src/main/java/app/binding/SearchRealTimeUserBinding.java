package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base of the real-time user search binding: the views SearchRealTimeUserBinding2 maps, in the
 * order its constructor passes them, and the bound view model.
 */
public abstract class SearchRealTimeUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton clearButton;
    /** The search bar row (searchBar), shown while there are no results. */
    @NonNull
    public final LinearLayout chipRow;
    @NonNull
    public final IOEditText searchInput;
    @NonNull
    public final IRecyclerView resultList;

    @Nullable
    protected SearchRealTimeUserViewModel viewModel;

    protected SearchRealTimeUserBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton clearButton, LinearLayout chipRow, IOEditText searchInput, IRecyclerView resultList) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.chipRow = chipRow;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    public abstract void setViewModel(@Nullable SearchRealTimeUserViewModel viewModel);

    @Nullable
    public SearchRealTimeUserViewModel getViewModel() {
        return viewModel;
    }
}
