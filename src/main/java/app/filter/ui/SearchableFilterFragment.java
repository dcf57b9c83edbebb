/*
 * Shows a filter's options as a checklist where each tap toggles one option, with an optional
 * in-place text search. Options come from the filter's stored list unless that list is empty or
 * the filter is flagged as loaded; then the filter's use case fetches a fresh list. Fetched
 * options keep the checked state of equal stored ones. The search only narrows the adapter's rows
 * through its Filter and never refetches, and it is wired up only in selection mode 7. Checked
 * state is kept on the option objects themselves, which is why a reset only redraws the rows.
 */
package app.filter.ui;

import app.input.ViewAnimUtils;
import app.text.AppUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filter.adapter.SearchableFilterAdapter;

import app.usecase.C2ECategoryResponse;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;

import app.injection.UseCaseProvider;
import me.obteno.io.cps.R;

public class SearchableFilterFragment extends BaseFilterFragment implements View.OnClickListener {
    public SearchableFilterAdapter adapter;

    public IRecyclerView recyclerView;
    public EditText searchInput;
    public ImageView searchIcon, closeIcon;
    public LinearLayout searchBar;

    private void findViews(View rootView) {
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
        searchIcon = (ImageView) rootView.findViewById(R.id.searchButton);
        searchIcon.setOnClickListener(v -> onSearchClick(v));
        closeIcon = (ImageView) rootView.findViewById(R.id.closeButton);
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        searchBar = (LinearLayout) rootView.findViewById(R.id.searchBar);
        searchInput = (EditText) rootView.findViewById(R.id.searchInput);
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    private void onCloseClick(View v) {
        closeSearch();
    }

    private void loadData(UseCase useCase) {
        UseCaseExecutor architectureExecutor = UseCaseProvider.getArchitectureInstance();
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
                List<FilterOption> items = data.getItems();
                // With the loaded flag set, each fetched option is checked exactly when an equal
                // option, by FilterOption's equals, is among the filter's stored items.
                if (filter.isLoaded()) {
                    for (FilterOption item : items) {
                        item.setChecked(filter.getItems().contains(item));
                    }
                }
                filter.assignItems(items);
                // The flag is cleared after the new list is stored, so the next loadFilterData
                // shows this list without fetching.
                filter.setLoaded(false);
                submitItems(items);
            }

        });
    }

    public static SearchableFilterFragment newInstance(Bundle extras) {
        SearchableFilterFragment instance = new SearchableFilterFragment();
        if (extras != null) instance.setArguments(extras);
        return instance;
    }

    private void submitItems(List<FilterOption> options) {
        adapter.addData(options);
    }

    @Override
    public void loadFilterData() {
        if (filter != null) {
            // The loaded flag forces a fetch even when options are stored, so the stored ones can
            // be matched against the new list in onResponse.
            if (filter.getItems() != null && !filter.getItems().isEmpty() && !filter.isLoaded()) {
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
        adapter = new SearchableFilterAdapter(context,  this, filter.getSelectionMode());
        recyclerView.setAdapter(adapter);
        /* recycler view setup */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        /* setup listener for search functionality */
        if (filter.getSelectionMode() == 7) {
            searchIcon.setVisibility(View.VISIBLE);
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke re-runs the adapter's Filter on the whole current text;
                    // android.widget.Filter does this work off the main thread and publishes the
                    // result afterwards.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.SEARCHABLE_FILTER_LIST;
    }

    public void closeSearch() {
        ViewAnimUtils.hide(searchBar);
        searchIcon.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.GONE);
        // When the watcher is attached, clearing the text runs it once more with an empty query.
        searchInput.setText("");
        searchInput.clearFocus();
        /* hide keyboard */
        AppUtils.hideKeyboard(context, searchInput);
    }

    public void openSearch() {
        ViewAnimUtils.show(searchBar);
        searchIcon.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        AppUtils.showKeyboard(context, searchInput);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itemRoot) {
            final int position = (int) v.getTag();
            final FilterOption item = adapter.getItem(position);
            if (item != null) {
                // Toggles the option in place. notifyItemChanged redraws only this row before the
                // filter's label is updated.
                item.setChecked(!item.isChecked());
                adapter.notifyItemChanged(position);
                filter.updateLabel();
            }
        }
    }

    @Override
    public void onFilterReset() {
        // The fragment keeps no selection of its own, so a reset only needs every row redrawn.
        adapter.notifyDataSetChanged();
    }

}
