/*
 * Lists the filters of a FilterGroup vertically and passes the filter the user taps to a
 * FilterSelectionListener. setFilters must be called before the view is created: initViews builds
 * the adapter in setupList and then fills it from filterSet in loadFilterData, and a null group
 * leaves the list empty. The fragment keeps no selection of its own; refreshAdapter redraws every
 * row when the filters change elsewhere.
 */
package app.filter.ui;

import app.fragment.BaseFragment;

import filter.ui.FilterSelectionListener;


import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;

import filter.adapter.FilterItemAdapter;
import me.obteno.io.cps.R;

public class FilterListFragment extends BaseFragment implements View.OnClickListener {
    public FilterItemAdapter adapter;

    public LinearLayout container;
    public IRecyclerView recyclerView;

    public FilterGroup filterSet;

    public FilterSelectionListener selectionListener;

    private void findViews(View rootView) {
        container = (LinearLayout) rootView.findViewById(R.id.container);
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    public static FilterListFragment newInstance(Intent intent) {
        FilterListFragment instance = new FilterListFragment();
        if (intent != null) instance.setArguments(intent.getExtras());
        return instance;
    }

    /**
     * Fills the list built by setupList.
     */
    public void loadFilterData() {
        if (filterSet != null) {
            adapter.addData(filterSet.getFilters());
        }
    }

    public void setupList() {
        findViews(rootView);
        container.setBackgroundColor(IOApp.themeColor09);
        adapter = new FilterItemAdapter(context, this);
        recyclerView.setAdapter(adapter);
        /* recycler view setup */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    /**
     * The list is built, then filled, once the view exists.
     */
    @Override
    public void initViews() {
        setupList();
        loadFilterData();
    }

    public void setListener(FilterSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Only stored here. The list reads it when initViews runs, so a call made after that does not
     * change the list already built.
     */
    public void setFilters(FilterGroup filterSet) {
        this.filterSet = filterSet;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.FILTER_LIST;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itemRoot) {
            if (selectionListener != null) {
                // The tag holds the row's adapter position as an Integer. It is read only when a
                // listener is set, so clicks with no listener do nothing.
                final int position = (int) v.getTag();
                final BaseFilter filter = adapter.getItem(position);
                if (filter != null) {
                    selectionListener.onFilterSelected(filter);
                }
            }
        }
    }

    /**
     * Redraws every row, for callers that changed filter objects the adapter already holds.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
