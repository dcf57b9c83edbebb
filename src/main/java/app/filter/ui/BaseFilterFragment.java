package app.filter.ui;

import app.fragment.BaseFragment;

import filter.ui.FilterRefreshable;


import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.ui.base.FeatureScreen;
import me.obteno.io.cps.R;

/**
 * Shared base for filter option screens: registers with its filter while the view exists and shows
 * the filter's hint text when it has one.
 */
public abstract class BaseFilterFragment extends BaseFragment implements FilterRefreshable {
    public TextView countView;

    public BaseFilter filter;

    public FeatureScreen screen;

    private void findViews(View rootView) {
        countView = (TextView) rootView.findViewById(R.id.hintText);
    }

    @Override
    public void onFilterUpdated() {
    }

    /**
     * Builds the list; subclasses call super first, then find their own views.
     */
    public void setupList() {
        findViews(rootView);
        // Filter must be set through setFilter before setupList, since it is used here before the
        // null check below.
        filter.addListener(this);
        // A hint resource id of zero or less means no hint, and the hint view stays as laid out.
        if (countView != null && filter != null && filter.getHintRes() > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(filter.getHintRes());
        }
    }

    /**
     * Fills the list built by setupList.
     */
    public abstract void loadFilterData();

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    /**
     * The filter screens' two steps run here, after the view exists: the list is built, then
     * filled.
     */
    @Override
    public void initViews() {
        setupList();
        loadFilterData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity shows the loading indicator while a filter fetches its items.
        screen = (FeatureScreen) getActivity();
    }

    public void setFilter(BaseFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onDestroyView() {
        // Unregisters so the filter no longer calls back into a view that is gone.
        filter.removeListener(this);
        super.onDestroyView();
    }
}
