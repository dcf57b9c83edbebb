package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoGenerateLoadBinding extends ViewDataBinding {

    public TodoGenerateLoadViewModel viewModel;
    public final AppBarLayout appBar;
    public final IOTextView titleText;
    public final ImageView topButton;
    public final ImageView searchIcon;
    public final LinearLayout headerLayout;
    public final IOTextView emptyView;
    public final IOEditText searchInput;
    public final ImageView clearIcon;
    public final LinearLayout listLayout;
    public final IRecyclerView recycler;
    public final IOSubToolBarV2View toolbar;

    /**
     * Eleven views are taken in a fixed order and stored unchanged. Several share the ImageView or
     * LinearLayout type, so a swapped argument still compiles.
     */
    public TodoGenerateLoadBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, IOTextView titleText, ImageView topButton, ImageView searchIcon, LinearLayout headerLayout, IOTextView emptyView, IOEditText searchInput, ImageView clearIcon, LinearLayout listLayout, IRecyclerView recycler, IOSubToolBarV2View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.topButton = topButton;
        this.searchIcon = searchIcon;
        this.headerLayout = headerLayout;
        this.emptyView = emptyView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.listLayout = listLayout;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public TodoGenerateLoadViewModel getViewModel() {
        // Returns null until the field is assigned from outside this class.
        return viewModel;
    }
}
