/*
 * Holds the back button, select-all check box, container, search input and result list for a
 * real-time group search screen. It also keeps a view model reference that can be read through
 * getViewModel. The class declares no inflate helper or setter, so views and the view model reach
 * it through the constructor and direct field access.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchRealTimeBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final IOCheckBox selectAllBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final IOEditText searchInput;
    @NonNull
    public final IRecyclerView resultList;
    /**
     * View model for the screen. It is public and null until assigned, and getViewModel only reads
     * it.
     */
    public SearchRealTimeGroupViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding; the five views are stored in parameter
     * order.
     */
    public SearchRealTimeBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, IOCheckBox selectAllBox, LinearLayout container, IOEditText searchInput, IRecyclerView resultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.selectAllBox = selectAllBox;
        this.container = container;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    /**
     * Returns the field as-is, which is null until something assigns mViewModel.
     */
    public SearchRealTimeGroupViewModel getViewModel() {
        return this.mViewModel;
    }
}
