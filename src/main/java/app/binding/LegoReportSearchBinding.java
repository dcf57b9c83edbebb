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

/**
 * Binding for the report search screen. It has an app bar with a toolbar, a search field, two
 * result lists, and several containers that the view model shows or hides.
 */
public abstract class LegoReportSearchBinding extends ViewDataBinding {
    public LGRSearchViewModel viewModel;
    public final AppBarLayout appBarLayout;
    public final ImageButton imageButton;
    public final ImageView imageView;
    public final LinearLayout firstLayout;
    public final IOEditText editText;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final IRecyclerView firstRecyclerView;
    public final IRecyclerView secondRecyclerView;
    public final IOSubToolBarV2View toolBar;
    public final IOTextView textView;
    public final FrameLayout frameLayout;

    /**
     * Thirteen views are passed positionally, including four LinearLayouts and two IRecyclerViews.
     * Keep this order aligned with the generated subclass.
     */
    public LegoReportSearchBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ImageButton imageButton, ImageView imageView, LinearLayout firstLayout, IOEditText editText, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, IRecyclerView firstRecyclerView, IRecyclerView secondRecyclerView, IOSubToolBarV2View toolBar, IOTextView textView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.editText = editText;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.toolBar = toolBar;
        this.textView = textView;
        this.frameLayout = frameLayout;
    }

    /**
     * Null until a view model has been bound.
     */
    public LGRSearchViewModel getViewModel() {
        return this.viewModel;
    }
}
