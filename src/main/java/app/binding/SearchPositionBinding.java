/*
 * Keeps the views of a position search screen: back button, checkbox, layout, title and subtitle
 * texts, search field and result list. It also keeps the SearchPositionViewModel the layout binds
 * to. A subclass supplies the located views to this constructor, which forwards the base arguments
 * to ViewDataBinding. Each view is then stored in its final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.SearchPositionViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchPositionBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final IOCheckBox checkBox;

    public final LinearLayout layout;

    public final IOTextView titleText;

    public final IOEditText searchText;

    public final IOTextView subtitleText;

    public final IRecyclerView recyclerView;

    public SearchPositionViewModel viewModel;

    /**
     * titleText and subtitleText share a type, so swapping them in the call would compile and bind
     * the wrong views.
     */
    public SearchPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, IOCheckBox checkBox, LinearLayout layout, IOTextView titleText,
        IOEditText searchText, IOTextView subtitleText, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.checkBox = checkBox;
        this.layout = layout;
        this.titleText = titleText;
        this.searchText = searchText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the field unchanged, null until assigned.
     */
    public SearchPositionViewModel getViewModel() {
        return viewModel;
    }
}
