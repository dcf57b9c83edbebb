package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.search.fragment.SearchGradeViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Abstract binding for the grade search screen. The constructor keeps the back button, search
 * container, title, search input, hint text and grade list in final fields. mViewModel holds the
 * SearchGradeViewModel, and getViewModel exposes it.
 */
public abstract class SearchGradeBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout searchContainer;

    public final IOTextView hintText;

    public final IRecyclerView gradeList;

    public final IOTextView titleText;

    public final IOEditText searchInput;

    public final ImageButton backButton;

    /**
     * Null until assigned; this class never writes it.
     */
    public SearchGradeViewModel mViewModel;

    public SearchGradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , LinearLayout searchContainer
        , IOTextView titleText
        , IOEditText searchInput
        , IOTextView hintText
        , IRecyclerView gradeList
        ) {
        // The superclass takes the binding component, root and local field count before the views
        // are stored in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchContainer = searchContainer;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.hintText = hintText;
        this.gradeList = gradeList;
    }

    /**
     * Returns the field directly, or null when no view model has been assigned.
     */
    public SearchGradeViewModel getViewModel() {
        return mViewModel;
    }
}
