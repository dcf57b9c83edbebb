package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.PlacesViewModel;

/**
 * Binding of the older places screen (fragment_places): the back button, the search bar, the
 * list / map mode button, the leader's add button and the container of the list or map page.
 * Written from its caller, PlacesFragment; no first-commit class binds this layout.
 */
public abstract class FragmentPlacesBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView searchBar;
    public final TextView modeButton;
    public final ImageView addButton;
    public final FrameLayout subContainer;
    @Nullable
    protected PlacesViewModel mViewModel;

    protected FragmentPlacesBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView backButton, TextView searchBar, TextView modeButton,
                                    ImageView addButton, FrameLayout subContainer) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.modeButton = modeButton;
        this.addButton = addButton;
        this.subContainer = subContainer;
    }

    @Nullable
    public PlacesViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlacesViewModel viewModel);
}
