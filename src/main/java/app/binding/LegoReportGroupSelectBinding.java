/*
 * Keeps the views of a report-group selection screen: app bar, back and search icons, search
 * field, list, content layout and toolbar. It also keeps the LGRGroupSelectViewModel that screen
 * binds to. A subclass finds the views and passes them in. This constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding before storing each view reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportGroupSelectBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView backButton;

    public final ImageView searchIcon;

    public final IRecyclerView recyclerView;

    public final IOEditText searchText;

    public final ConstraintLayout contentLayout;

    public final IOSubToolBarV2View toolbar;

    /**
     * Mutable and public with no setter here, so writing it directly does not schedule a rebind on
     * its own.
     */
    public LGRGroupSelectViewModel viewModel;

    public LegoReportGroupSelectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBar, ImageView backButton, ImageView searchIcon,
        IRecyclerView recyclerView, IOEditText searchText, ConstraintLayout contentLayout,
        IOSubToolBarV2View toolbar) {
        // Has to be the first statement, so the view fields are only set once the base binding is
        // initialised.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
