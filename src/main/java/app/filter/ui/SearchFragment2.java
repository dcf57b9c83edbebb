/*
 * Shows a filter's items in a list that narrows as the user types into a search field. The adapter
 * and views are null until setupList runs, and loadFilterData, onFilterReset and the text watcher
 * all rely on them. loadFilterData shows items already stored on the filter; otherwise it runs the
 * filter's use case through the shared executor, stores the response items on the filter, and then
 * shows them. openSearch and closeSearch expand or collapse the search bar and swap which of the
 * search and close buttons is visible.
 */
package app.filter.ui;


import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.usecase.C2ECategoryResponse;
import app.text.AppUtils;
import app.input.ViewAnimUtils;
import app.injection.UseCaseProvider;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.ui.base.FeatureScreen;

import filter.adapter.FilterableTreeAdapter;
import me.obteno.io.cps.R;

public class SearchFragment2 extends BaseFilterFragment implements View.OnClickListener {

    public IRecyclerView recyclerView;
    public ImageView searchButton;
    public ImageView closeButton;
    public LinearLayout searchLayout;
    public EditText searchInput;
    public FilterableTreeAdapter adapter;

    /**
     * The button click listeners are attached here, so the buttons respond only after setupList
     * has called this with the inflated root view.
     */
    private void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);

        searchButton = rootView.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(view -> onSearchClick(view));
        closeButton = rootView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchInput = rootView.findViewById(R.id.searchInput);
    }

    private void onSearchClick(View view) {
        openSearch();
    }

    private void onCloseClick(View view) {
        closeSearch();
    }

    /**
     * The loading indicator is shown before the request. On success, the items are stored on the
     * filter first, so a later loadFilterData can reuse them. On error, the loading indicator is
     * hidden and the list is left as it was.
     */
    private void loadGroups(UseCase useCase) {
        UseCaseExecutor useCaseExecutor = UseCaseProvider.getArchitectureInstance();
        screen.setLoading(true, true);

        useCaseExecutor.execute(useCase, filter.createSearchParams(), new UseCase.UseCaseCallback<C2ECategoryResponse>() {
            @Override
            public void onSuccess(C2ECategoryResponse response) {
                // The result may arrive after the fragment was detached.
                if (!isAdded()) return;
                getPresenter(SearchFragment2.this).hideLoading();
                filter.assignItems(response.getItems());
                refreshGroups(SearchFragment2.this, response.getItems());
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) return;
                getErrorPresenter(SearchFragment2.this).hideLoading();
            }
        });
    }

    public static SearchFragment2 newInstance(Bundle data) {
        SearchFragment2 fragment = new SearchFragment2();
        if (data != null) {
            fragment.setArguments(data);
        }
        return fragment;
    }

    /**
     * Passes the groups to the adapter without changing them; the adapter must already exist from
     * setupList.
     */
    private void updateList(List groups) {
        adapter.addData(groups);
    }

    /**
     * Stored items take priority over a fetch. If the filter is null, or it has no items and no
     * use case, nothing is shown and no request is made.
     */
    @Override
    public void loadFilterData() {
        if (filter != null) {
            if (filter.getItems() != null && !filter.getItems().isEmpty()) {
                updateList(filter.getItems());
            } else if (filter.getUseCase() != null) {
                loadGroups(filter.getUseCase());
            }
        }
    }

    @Override
    public void setupList() {
        super.setupList();
        findViews(rootView);

        adapter = new FilterableTreeAdapter(context, this);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The watcher filters on every character change. The setText("") in closeSearch also
        // reaches it, with an empty query.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                getAdapter(SearchFragment2.this).getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.subGroupSearch;
    }

    /**
     * The text is cleared last, after the bar has collapsed and the keyboard is hidden, so the
     * list is re-filtered with an empty query when the search closes.
     */
    public void closeSearch() {
        ViewAnimUtils.collapse(searchLayout);
        AppUtils.hideKeyboard(context, searchInput);

        searchButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);

        searchInput.setText("");
    }

    public void openSearch() {
        ViewAnimUtils.expand(searchLayout);
        AppUtils.showKeyboard(context, searchInput);

        searchButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the update-label button is handled; clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.updateLabelButton) {
            filter.updateLabel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Toggles the item at the filter's selected index, then redraws the whole list because the
     * toggled position is not reported to the adapter.
     */
    @Override
    public void onFilterReset() {
        adapter.toggleItem(filter.getSelectedIndex());
        adapter.notifyDataSetChanged();
    }

    /**
     * These static accessors give the anonymous callbacks and the watcher access to the fragment's
     * members. Both presenter getters return the same screen.
     */
    public static void refreshGroups(SearchFragment2 sf, List groups) {
        sf.updateList(groups);
    }

    public static FeatureScreen getPresenter(SearchFragment2 sf) {
        return sf.screen;
    }

    public static FeatureScreen getErrorPresenter(SearchFragment2 sf) {
        return sf.screen;
    }

    public static FilterableTreeAdapter getAdapter(SearchFragment2 sf) {
        return sf.adapter;
    }
}
