package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.place.PlacesViewModel;
import me.obteno.io.cps.R;

/**
 * The places screen's binding: the mode button shows the view model's mode text and icon; the
 * search bar, the mode button and the add button (shown on the leader's entry) call the view
 * model.
 */
public class FragmentPlacesBindingImpl extends FragmentPlacesBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.searchBar, 2);
        sViewsWithIds.put(R.id.modeButton, 3);
        sViewsWithIds.put(R.id.addButton, 4);
        sViewsWithIds.put(R.id.sub_container, 5);
    }

    private boolean dirty = true;

    public FragmentPlacesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPlacesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 54) {
            setViewModel((PlacesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlacesViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        final PlacesViewModel model = mViewModel;
        LiveData<String> modeText = model != null ? model.getModeText() : null;
        LiveData<Drawable> modeIcon = model != null ? model.getModeIcon() : null;
        updateLiveDataRegistration(0, modeText);
        updateLiveDataRegistration(1, modeIcon);
        modeButton.setText(modeText != null ? modeText.getValue() : null);
        modeButton.setCompoundDrawablesWithIntrinsicBounds(modeIcon != null ? modeIcon.getValue() : null, null, null, null);
        addButton.setVisibility(model != null && model.getFromLeader() ? View.VISIBLE : View.GONE);
        searchBar.setOnClickListener(model == null ? null : v -> model.onSearchBarClicked());
        modeButton.setOnClickListener(model == null ? null : v -> model.toggleMode());
        addButton.setOnClickListener(model == null ? null : v -> model.requestLeaderAdd());
    }
}
