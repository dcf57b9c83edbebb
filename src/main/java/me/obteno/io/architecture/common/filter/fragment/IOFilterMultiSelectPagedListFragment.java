/*
 * Shows a paged, server-backed multi-select list whose selections persist across pages and
 * searches. initViews puts the fragment's own selectedItems list into the model as its items, so
 * the model and this fragment share one list. Each load asks the use case for the adapter's next
 * page, optionally filtered by keyword. It re-checks rows whose id matches a stored selection and
 * stores the following page number, or -1 after the last page. loadMore asks for another page only
 * while that number is not -1, and new searches clear the adapter and start over.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import animation.AnimationUtil;

import util.WorkplaceUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.adapter.IOFilterMultiSelectPagedListAdapter;
import me.obteno.io.architecture.common.filter.data.FilterItem;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import filter.FilterRequest;
import filter.FilterResponse;

import app.injection.UseCaseProvider;

import listadapter.BaseListAdapter;

public class IOFilterMultiSelectPagedListFragment extends IOFilterFragment implements View.OnClickListener, BaseListAdapter.AdapterCallback {

	@BindView
	IRecyclerView recyclerView;

	@BindView
	ImageView search;

	@BindView
	ImageView close;

	@BindView
	LinearLayout layerEmpty;

	@BindView
	LinearLayout layerSearch;

	@BindView
	EditText searchText;

	public IOFilterMultiSelectPagedListAdapter adapter;

	/**
	 * The same list object is handed to the model in initViews, so adding or removing entries here
	 * changes the model's items directly.
	 */
	public ArrayList<FilterItem> selectedItems = new ArrayList<>();

	public IOFilterMultiSelectPagedListFragment() {

	}

	public static IOFilterMultiSelectPagedListFragment newInstance(@Nullable Bundle bundle) {
		IOFilterMultiSelectPagedListFragment fragment = new IOFilterMultiSelectPagedListFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onDataChanged() {
		// A model change drops every selection and resets the adapter.
		selectedItems.clear();
		adapter.reset();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadData() {
		// Cached model items are never shown directly, because every page comes from the use case.
		if (model != null && model.getUseCase() != null) {
			loadFromUseCase(model.getUseCase());
		}
	}

	@Override
	public int getFragmentId() {
		return R.layout.fragment_filter_paged_search;
	}

	@Override
	public void initViews() {
		super.initViews();
		adapter = new IOFilterMultiSelectPagedListAdapter(getContext(), this, model.getFilterType());
		recyclerView.setAdapter(adapter);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// The fragment is the adapter's callback, so scrolling near the end calls loadMore.
		adapter.attachLoadMore(recyclerView, this);
		// only these filter types offer a keyword search
		if (model.getFilterType() == 8 || model.getFilterType() == 9) {
			search.setVisibility(View.VISIBLE);
			searchText.setOnEditorActionListener(this::onEditorAction);
		}
		// Items already in the model become the starting selections.
		if (model.getItems() != null) {
			selectedItems.addAll(model.getItems());
		}
		model.setItems(selectedItems);
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			resetAndLoad();
		}
		// Returning false lets the keyboard's default handling of the action continue after the
		// reload starts.
		return false;
	}

	public final void resetAndLoad() {
		// The list is emptied before the reload so that results for the new keyword do not mix
		// with the old rows.
		adapter.clear();
		loadFromUseCase(model.getUseCase());
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.item_body) {
			final int pos = (int) view.getTag();
			FilterItem currentItem = adapter.getItem(pos);
			if (currentItem != null) {
				boolean isChecked = !currentItem.isChecked();
				currentItem.setChecked(isChecked);
				adapter.notifyItemChanged(pos);
				// Matching is by id because the same item can come back as a new object on another
				// page or search, so the stored selection is not the same object.
				if (!isChecked) {
					for (FilterItem item : selectedItems) {
						if (item.getId().equals(currentItem.getId())) {
							// Removing inside the loop is allowed only because the loop breaks
							// right after, and only the first match is removed.
							selectedItems.remove(item);
							break;
						}
					}
				} else {
					selectedItems.add(currentItem);
				}
				model.notifyFilterChanged();
			}
		}
	}

	@OnClick
	public void onClickClose() {
		AnimationUtil.hide(layerSearch);
		search.setVisibility(View.VISIBLE);
		close.setVisibility(View.GONE);
		searchText.setText("");
		searchText.clearFocus();
		WorkplaceUtils.hideKeyboard(activity, searchText);
		// Closing the search reloads the list without a keyword, because the text was just
		// cleared.
		resetAndLoad();
	}

	@OnClick
	public void onClickSearch() {
		AnimationUtil.show(layerSearch);
		search.setVisibility(View.GONE);
		close.setVisibility(View.VISIBLE);
		searchText.requestFocus();
		WorkplaceUtils.showKeyboard(activity, searchText);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public final void loadFromUseCase(UseCase useCase) {
		UseCaseExecutor useCaseHandler = UseCaseProvider.getArchitectureInstance();
		progressHolder.show();
		FilterRequest request = model.createRequest();
		// Asks for the page stored after the previous load.
		request.setPage(adapter.getNextPage());
		// An empty keyword is sent as null instead of an empty string.
		if (!TextUtils.isEmpty(searchText.getText().toString())) {
			request.setKeyword(searchText.getText().toString());
		} else {
			request.setKeyword(null);
		}
		useCaseHandler.execute(useCase, request
				, new UseCase.UseCaseCallback<FilterResponse>() {
					@Override
					public void onSuccess(FilterResponse response) {
						if (!isAdded()) {
							return;
						}
						progressHolder.dismiss();
						// An empty response with no rows loaded hides the list and shows the empty
						// layer.
						if (response.getItems().isEmpty() && adapter.getItemCount() == 0) {
							recyclerView.setVisibility(View.GONE);
							layerEmpty.setVisibility(View.VISIBLE);
						} else {
							recyclerView.setVisibility(View.VISIBLE);
							layerEmpty.setVisibility(View.GONE);
							// An empty page on top of existing rows still takes this branch, so
							// the list stays visible.
							adapter.setItems(response.getItems());
							// Rows are compared with the selections by id so that items already
							// chosen show as checked on every page. For example, if id 5 is
							// selected, a fresh page containing id 5 shows it as checked.
							for (FilterItem item : response.getItems()) {
								for (FilterItem selectedItem : selectedItems) {
									if (selectedItem.getId().equals(item.getId()))
										item.setChecked(true);
								}
							}
							// Pages advance by one from the request, so after page 2 the next page
							// is 3, and after the last page -1 stops further loads.
							if (!response.isLastPage()) {
								adapter.setNextPage(request.getPage() + 1);
							} else {
								adapter.setNextPage(-1);
							}
						}
					}

					@Override
					public void onError(String message) {
						if (!isAdded()) {
							return;
						}
						progressHolder.dismiss();
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void loadMore() {
		// -1 marks the end of the pages, so no request is sent past it.
		if (adapter.getNextPage() > -1)
			loadFromUseCase(model.getUseCase());
	}
}
