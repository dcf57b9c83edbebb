/*
 * Shows a checkable multi-select list of filter items, filled from the model's cached items or
 * from the model's use case. Each tap flips one item's checked flag in place and notifies the
 * model. Loaded results are cached back into the model, so a later loadData skips the network. For
 * one filter type, a search bar narrows the visible rows through the adapter's filter on every
 * keystroke, and the search and close buttons swap places as the bar opens and closes.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import animation.AnimationUtil;

import util.WorkplaceUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.filter.adapter.IOFilterMultiSelectAdapter;
import me.obteno.io.architecture.common.filter.data.FilterItem;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import filter.FilterResponse;

import app.injection.UseCaseProvider;

public class IOFilterMultiSelectFragment extends IOFilterFragment implements View.OnClickListener {

	@BindView(R.id.recycler)
	IRecyclerView recyclerView;

	@BindView(R.id.search)
	ImageView search;

	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.search_layer)
	LinearLayout layerSearch;
	@BindView(R.id.et_search)
	EditText searchText;

	public IOFilterMultiSelectAdapter adapter;

	public IOFilterMultiSelectFragment() {

	}

	public static IOFilterMultiSelectFragment newInstance(@Nullable Bundle bundle) {
		IOFilterMultiSelectFragment fragment = new IOFilterMultiSelectFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onDataChanged() {
		// A full refresh, because a model change can affect the checked state of any row.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadData() {
		if (model != null) {
			if (model.getItems() != null && !model.getItems().isEmpty()) {
				setItems(model.getItems());
			} else if (model.getUseCase() != null) {
				loadFromUseCase(model.getUseCase());
			}
		}
	}

	@Override
	public int getFragmentId() {
		return R.layout.fragment_filter_search;
	}

	@Override
	public void initViews() {
		super.initViews();
		adapter = new IOFilterMultiSelectAdapter(activity, this, model.getFilterType());
		recyclerView.setAdapter(adapter);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL     );

		recyclerView.setLayoutManager(layoutManager);
		// only this filter type offers a text search
		if (model.getFilterType() == 7) {
			search.setVisibility(View.VISIBLE);
			searchText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					adapter.getFilter().filter(s);
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

	public final void loadFromUseCase(UseCase useCase) {
		UseCaseExecutor useCaseHandler = UseCaseProvider.getArchitectureInstance();
		// The progress indicator stays up until one of the callbacks dismisses it.
		progressHolder.show();
		useCaseHandler.execute(useCase, model.createRequest(),
				new UseCase.UseCaseCallback<FilterResponse>() {
					@Override
					public void onSuccess(FilterResponse response) {
						// A result that arrives after the fragment was removed is dropped, so no
						// views or activity are touched.
						if (!isAdded()) {
							return;
						}
						progressHolder.dismiss();
						// Caching in the model first lets the next loadData reuse these items.
						model.setItems(response.getItems());
						setItems(response.getItems());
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

	public final void setItems(List<? extends FilterItem> items) {
		adapter.setItems(items);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.item_body) {
			final int pos = (int) view.getTag();
			FilterItem currentItem = adapter.getItem(pos);
			if (currentItem != null) {
				// Toggles the item object itself, so the model sees the change through the shared
				// item list.
				currentItem.setChecked(!currentItem.isChecked());
				// Redraws only the tapped row.
				adapter.notifyItemChanged(pos);
				model.notifyFilterChanged();
			}
		}
	}

	@OnClick(R.id.close)
	public void onClickClose() {
		AnimationUtil.hide(layerSearch);
		search.setVisibility(View.VISIBLE);
		close.setVisibility(View.GONE);
		// Clearing the text also triggers onTextChanged, which resets the adapter's filter when
		// the search watcher is installed.
		searchText.setText("");
		searchText.clearFocus();
		// The keyboard is hidden after focus is cleared, so it does not stay open for a hidden
		// field.
		WorkplaceUtils.hideKeyboard(activity, searchText);
	}

	@OnClick(R.id.search)
	public void onClickSearch() {
		AnimationUtil.show(layerSearch);
		search.setVisibility(View.GONE);
		close.setVisibility(View.VISIBLE);
		searchText.requestFocus();
		WorkplaceUtils.showKeyboard(activity, searchText);
	}
}
