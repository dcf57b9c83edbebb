/*
 * Abstract binding for a search screen that holds a back button, a search input, an empty-state
 * text, a place list and the layouts around them, plus a SearchPlaceViewModel. It declares no
 * setter or inflate method. The view model is assigned directly to the public mViewModel field and
 * read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.search.fragment.SearchPlaceViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchPlaceBinding extends androidx.databinding.ViewDataBinding {

    public final ImageButton backButton;

    public final LinearLayout contentLayout;

    public final IOEditText searchInput;

    public final IOTextView emptyText;

    public final LinearLayout headerLayout;

    public final IRecyclerView placeList;

    /**
     * Null until assigned; getViewModel returns it as it is.
     */
    public SearchPlaceViewModel mViewModel;

    public SearchPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, LinearLayout contentLayout, IOEditText searchInput, IOTextView emptyText, LinearLayout headerLayout, IRecyclerView placeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.placeList = placeList;
    }

    public SearchPlaceViewModel getViewModel() {
        return mViewModel;
    }
}
