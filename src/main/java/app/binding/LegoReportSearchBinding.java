/*
 * Abstract binding that gathers thirteen views of a search layout together with an
 * LGRSearchViewModel. The views are an AppBarLayout, an ImageButton, an ImageView, an IOEditText,
 * three LinearLayouts, two IRecyclerViews, a sub tool bar, a text view and a FrameLayout. The
 * constructor stores each view in the order it is passed. No setter is declared, so the view model
 * can be read through getViewModel but is never assigned by this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.main.LGRSearchViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportSearchBinding extends ViewDataBinding {
    public LGRSearchViewModel viewModel;
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final ImageView iconView;
    public final LinearLayout centerLayout;
    public final IOEditText searchInput;
    public final LinearLayout leftLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout rightLayout;
    /**
     * listView and gridView are two separate IRecyclerView instances; nothing here decides which
     * one shows results.
     */
    public final IRecyclerView listView;
    public final IRecyclerView gridView;
    public final IOSubToolBarV2View toolBar;
    public final IOTextView textView;
    public final FrameLayout container;

    public LegoReportSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageButton backButton, ImageView iconView, LinearLayout centerLayout, IOEditText searchInput, LinearLayout leftLayout, LinearLayout headerLayout, LinearLayout rightLayout, IRecyclerView listView, IRecyclerView gridView, IOSubToolBarV2View toolBar, IOTextView textView, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.iconView = iconView;
        this.centerLayout = centerLayout;
        this.searchInput = searchInput;
        this.leftLayout = leftLayout;
        this.headerLayout = headerLayout;
        this.rightLayout = rightLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.toolBar = toolBar;
        this.textView = textView;
        this.container = container;
    }

    /**
     * Returns the field unchanged, which is null unless something has assigned it, so callers must
     * check it before use.
     */
    public LGRSearchViewModel getViewModel() {
        return this.viewModel;
    }
}
