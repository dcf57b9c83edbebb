/*
 * Runs a paged server search over a filter's options and lets the user check several, keeping the
 * checked ones across pages and new queries. setupList seeds selectedItems from the filter's
 * stored options and assigns that list to the filter. loadData requests the adapter's current page
 * with the search text, appends the results, and checks options whose id matches a selected one.
 * It then records the next page, or -1 when the server reports no more. The fragment is registered
 * as the adapter's load-more listener. The keyboard's Done action and closing the search bar both
 * restart from an empty list.
 */
package app.filter.ui;

import app.input.ViewAnimUtils;
import app.text.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filter.adapter.SelectableSearchAdapter;

import app.usecase.C2ECategoryResponse;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;

import app.injection.UseCaseProvider;
import me.obteno.io.cps.R;

public class SelectableSearchFragment extends BaseFilterFragment implements View.OnClickListener, SelectableSearchAdapter.LoadMoreListener {
    public IRecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SelectableSearchAdapter adapter;

    public EditText searchInput;
    public LinearLayout searchBar;

    public ImageView searchIcon, closeIcon;

    /* cache selected items here so we can keep track */
    public ArrayList<FilterOption> selectedItems = new ArrayList<>();

    private void findViews(View rootView) {
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyLayout = rootView.findViewById(R.id.emptyView);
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

    /**
     * Empties the list before fetching, so a new query's results are not appended after the old
     * ones.
     */
    public final void reloadAll() {
        adapter.clear();
        loadData(filter.getUseCase());
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action reloads. Returning false leaves the action unconsumed, so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            reloadAll();
        }
        return false;
    }

    public final void loadData(UseCase useCase) {
        UseCaseExecutor architectureExecutor = UseCaseProvider.getArchitectureInstance();
        screen.setLoading(true, true);
        C2ECategoryUseCases.C2ECategoryRequest request = filter.createSearchParams();
        // The page is read from the adapter's cursor and kept in the request, so onResponse
        // computes the next page from the page actually sent.
        request.setPage(adapter.getCursor());
        // Blank search text is sent as null rather than an empty string, so the request carries no
        // search value.
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            request.setValue(searchInput.getText().toString());
        } else {
            request.setValue(null);
        }
        architectureExecutor.execute(useCase, request, new UseCase.Callback<C2ECategoryResponse>() {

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
                // An empty page leaves the next-page cursor unchanged; only when nothing is loaded
                // yet does it hide the list and show the empty view.
                if (data.getItems().isEmpty()) {
                    if (adapter.getItemCount() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    adapter.addData(data.getItems());
                    // mark items that are already selected as checked
                    for (FilterOption option : (List<FilterOption>) data.getItems()) {
                        for (FilterOption selectedItem:selectedItems) {
                            if (selectedItem.getId().equals(option.getId())) {
                                option.setChecked(true);
                            }
                        }
                    }
                    // For example, page 0 with more results sets the next page to 1. A later page
                    // without more results sets -1, and reloadIfSelected then stops fetching.
                    if (data.isHasMore()) adapter.setNextPage(request.getPage() + 1);
                    else adapter.setNextPage(-1);
                }
            }

        });
    }

    public static SelectableSearchFragment newInstance(Bundle extras) {
        SelectableSearchFragment instance = new SelectableSearchFragment();
        if (extras != null) instance.setArguments(extras);
        return instance;
    }

    @Override
    public void loadFilterData() {
        // There is no stored branch here: every opening fetches from the server, starting at the
        // adapter's cursor.
        if (filter != null && filter.getUseCase() != null) {
            loadData(filter.getUseCase());
        }
    }

    @Override
    public void setupList() {
        super.setupList();
        findViews(rootView);
        adapter = new SelectableSearchAdapter(getContext(), this, filter.getSelectionMode());
        recyclerView.setAdapter(adapter);
        /* recycler view setup */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.attachLoadMore(recyclerView, this);
        /* setup listener for search functionality */
        if (filter.getSelectionMode() == 8
                || filter.getSelectionMode() == 9) {
            // Modes 8 and 9 show the search button and fetch only on the keyboard's Done action;
            // there is no text watcher, so typing alone never fetches.
            searchIcon.setVisibility(View.VISIBLE);
            searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        }

        /* add the selected items from criteria before any response */
        if (filter.getItems() != null) {
            // Seeding before the first response lets onResponse check options chosen earlier. The
            // filter is then given selectedItems as its items.
            selectedItems.addAll(filter.getItems());
        }
        filter.assignItems(selectedItems);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.SELECTABLE_FILTER_LIST;
    }

    public void closeSearch() {
        ViewAnimUtils.hide(searchBar);
        searchIcon.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.GONE);
        searchInput.setText("");
        searchInput.clearFocus();
        /* hide keyboard */
        AppUtils.hideKeyboard(context, searchInput);
        // Closing also reloads, since clearing the text changes the query the current list was
        // built from.
        reloadAll();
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
                // The state before the toggle decides the bookkeeping. An option that was checked
                // is removed from selectedItems by id; one that was not is added.
                final boolean current = item.isChecked();
                item.setChecked(!current);
                adapter.notifyItemChanged(position);
                if (current) {
                    for (FilterOption selected:selectedItems) {
                        if (selected.getId().equals(item.getId())) {
                            selectedItems.remove(selected);
                            // Breaking right after remove ends the for-each before its iterator
                            // can throw ConcurrentModificationException, and it removes only the
                            // first match.
                            break;
                        }
                    }
                } else {
                    selectedItems.add(item);
                }

                // update filter state
                filter.updateLabel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFilterReset() {
        // A reset drops the tracked selection and the adapter's checked marks together, so later
        // pages do not re-check old choices.
        selectedItems.clear();
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reloadIfSelected() {
        // Fetches only while the cursor is above -1, the value set once the server reported no
        // more items.
        if (adapter.getCursor() > -1) {
            loadData(filter.getUseCase());
        }
    }
}
