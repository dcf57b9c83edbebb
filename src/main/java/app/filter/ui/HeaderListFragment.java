/*
 * Shows a filter's single-choice options, where some rows are headers that cannot be chosen.
 * loadFilterData uses the options already stored in the filter if there are any. Otherwise, if the
 * filter has a use case, it fetches them with the filter's search parameters and stores the result
 * back in the filter, so the next opening skips the fetch. A click on a non-header row moves the
 * selection in both the filter and the adapter, then calls updateLabel on the filter.
 */
package app.filter.ui;


import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;

import filter.adapter.HeaderListAdapter;

import app.usecase.C2ECategoryResponse;

import app.injection.UseCaseProvider;
import me.obteno.io.cps.R;

public class HeaderListFragment extends BaseFilterFragment implements View.OnClickListener {
    public HeaderListAdapter adapter;

    public IRecyclerView recyclerView;

    private void findViews(View rootView) {
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    private void loadData(UseCase useCase) {
        UseCaseExecutor architectureExecutor = UseCaseProvider.getArchitectureInstance();
        // The host's loading indicator stays on until a callback hides it. Both callbacks return
        // early once the fragment is detached, so neither touches the screen after that.
        screen.setLoading(true, true);
        architectureExecutor.execute(useCase, filter.createSearchParams(), new UseCase.Callback<C2ECategoryResponse>() {

            @Override
            public void onSuccess(C2ECategoryResponse data) {
                onResponse(data);
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) return;
                screen.hideLoading();
            }

            private void onResponse(C2ECategoryResponse data) {
                if (!isAdded()) return;
                screen.hideLoading();
                // Saved in the filter before display, so the next loadFilterData takes the stored
                // branch.
                filter.assignItems(data.getItems());
                submitItems(data.getItems());
            }

        });
    }

    public static HeaderListFragment newInstance(Bundle extras) {
        HeaderListFragment instance = new HeaderListFragment();
        if (extras != null) instance.setArguments(extras);
        return instance;
    }

    private void submitItems(List<FilterOption> options) {
        adapter.addData(options);
    }

    @Override
    public void loadFilterData() {
        if (filter != null) {
            // An empty list counts as missing and leads to a fetch. With neither items nor a use
            // case, the list stays empty.
            if (filter.getItems() != null && !filter.getItems().isEmpty()) {
                submitItems(filter.getItems());
            } else if (filter.getUseCase() != null) {
                loadData(filter.getUseCase());
            }
        }
    }

    @Override
    public void setupList() {
        super.setupList();
        findViews(rootView);
        adapter = new HeaderListAdapter(context, this, filter.getSelectedIndex());
        recyclerView.setAdapter(adapter);
        /* recycler view setup */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public int getFragmentId() {
        return FragmentIds.FILTER_LIST;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itemRoot) {
            final int position = (int) v.getTag();
            final FilterOption selectedItem = adapter.getItem(position);
            // Header rows are skipped, so a click never makes a header the selected index.
            if (selectedItem != null && !selectedItem.isHeader()) {
                filter.setSelectedIndex(position);
                adapter.setSelectedIndex(position);
                filter.updateLabel();
            }
        }
    }

    @Override
    public void onFilterReset() {
        // After a reset, the highlight is re-synced to the filter's selected index.
        adapter.setSelectedIndex(filter.getSelectedIndex());
    }
}
