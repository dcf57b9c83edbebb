/*
 * Shows a single-choice list of date-range presets and lets the user pick a custom range in a
 * day-picker dialog. initViews builds the adapter and records the server's current time, and
 * loadData then either reuses the model's cached items or builds the presets from that time.
 * loadDefaultOptions therefore depends on initViews having run first. A click marks the chosen row
 * in both the model and the adapter and then notifies the model's listeners. Custom-range rows
 * first open the dialog and commit the selection only after a range is confirmed.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.common.filter.adapter.IOFilterDateAdapter;
import me.obteno.io.architecture.common.filter.data.DateFilterItem;
import me.obteno.io.architecture.common.filter.data.DateFilterModel;
import me.obteno.io.architecture.common.filter.data.FilterItem;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.dialog.DateRangeListener;
import me.obteno.io.scheduleV2.dialog.DaySelectDialog;

import org.joda.time.DateTime;

import app.util.ServerClock;
import time.DateFormats;

public class IOFilterDateFragment extends IOFilterFragment implements View.OnClickListener {

	@BindView(R.id.recycler)
	IRecyclerView recyclerView;


	/**
	 * Created in initViews, so onDataChanged, setItems and onClick need the views to be
	 * initialised.
	 */
	public IOFilterDateAdapter adapter;
	/**
	 * Taken from the server clock rather than the device clock; every preset range is measured
	 * back from it.
	 */
	public DateTime currentDate;

	public IOFilterDateFragment() {

	}

	public static IOFilterDateFragment newInstance(@Nullable Bundle bundle) {
		IOFilterDateFragment fragment = new IOFilterDateFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onDataChanged() {
		// Copies the model's selected index into the adapter so the highlighted row follows
		// selection changes made elsewhere.
		adapter.setSelectedPosition(model.getSelectedIndex());
	}

	@Override
	public void loadData() {
		if (model != null) {
			// Cached items take priority, so presets are built only when the model has none or an
			// empty list.
			if (model.getItems() != null && !model.getItems().isEmpty()) {
				setItems(model.getItems());
			} else {
				loadDefaultOptions();
			}
		}
	}

	@Override
	public int getFragmentId() {
		return R.layout.fragment_filter;
	}

	@Override
	public void initViews() {
		super.initViews();
		adapter = new IOFilterDateAdapter(activity, this, model.getSelectedIndex());
		recyclerView.setAdapter(adapter);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		currentDate = ServerClock.Companion.now();
	}

	public final void loadDefaultOptions() {
		List<FilterItem> items = new ArrayList<>();
		items.add(new DateFilterItem(getString(R.string.today), currentDate, currentDate));
		// Ranges include both ends, so a 7-day window starts 6 days back: from the 10th it runs
		// from the 4th to the 10th.
		items.add(new DateFilterItem(getString(R.string.recent_days, String.valueOf(7)), currentDate.minusDays(6), currentDate));
		// 29 days back plus today gives 30 days.
		items.add(new DateFilterItem(getString(R.string.recent_days, String.valueOf(30)), currentDate.minusDays(29), currentDate));
		// 364 days back plus today gives 365 days.
		items.add(new DateFilterItem(getString(R.string.recent_one_year), currentDate.minusDays(364), currentDate));
		// A row with an empty label and no dates.
		items.add(new DateFilterItem("", null, null));
		// Stores the presets in the model so that a later loadData reuses them instead of
		// rebuilding.
		model.setItems(items);
		setItems(items);
	}

	public final void setItems(List<? extends FilterItem> items) {
		adapter.setItems(items);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.item_body) {
			// The row's tag must hold its position as an Integer; any other tag type fails on this
			// cast.
			final int pos = (int) view.getTag();
			DateFilterItem currentItem = adapter.getItem(pos);
			if (currentItem != null) {
				if (currentItem.isRangeMode()) {
					// Pre-fills the dialog from the currently selected item's id, not the clicked
					// item's, by splitting it on the tilde.
					String[] dates = adapter.getItem(model.getSelectedIndex()).getId().split("~");
					if (dates.length == 2) {
						DateTime fromDate = DateFormats.parseDateTime(dates[0], DateFormats.DATE_PATTERN);
						DateTime toDate = DateFormats.parseDateTime(dates[1], DateFormats.DATE_PATTERN);
						new DaySelectDialog(activity, new DateRangeListener() {
							@Override
							public void onDateRangeSelected(DateTime fromDate, DateTime toDate) {
								currentItem.setStartDate(fromDate);
								currentItem.setEndDate(toDate);
								String value;
								value = DateFormats.FULL_DATE_FORMAT.print(fromDate) + "~";
								// The start date is always printed in full, and the end date uses
								// the short form only within one year, so a range inside one year
								// gets a shorter label.
								if (fromDate.getYear() == toDate.getYear() ) {
									value += DateFormats.SHORT_DATE_FORMAT.print(toDate);
								} else {
									value += DateFormats.FULL_DATE_FORMAT.print(toDate);
								}
								currentItem.setId(value);
								// The model and adapter are updated before listeners are notified,
								// so they read the new selection.
								model.setSelected(pos);
								adapter.setSelectedPosition(pos);
								model.notifyFilterChanged();
							}
						}, true).setSelection(fromDate, toDate)
								.setMaxDays(((DateFilterModel) model).getMaxDays())
								.setMaxDateMillis(((DateFilterModel) model).getMaxDateMillis())
								.show();
					} else {
						// When the selected id cannot be split into two dates, the dialog opens on
						// today for both ends.
						final DateTime today = ServerClock.Companion.now();
						new DaySelectDialog(activity, new DateRangeListener() {
							@Override
							public void onDateRangeSelected(DateTime fromDate, DateTime toDate) {
								currentItem.setStartDate(fromDate);
								currentItem.setEndDate(toDate);
								String value;
								value = DateFormats.FULL_DATE_FORMAT.print(fromDate) + "~";
								if (fromDate.getYear() == toDate.getYear() ) {
									value += DateFormats.SHORT_DATE_FORMAT.print(toDate);
								} else {
									value += DateFormats.FULL_DATE_FORMAT.print(toDate);
								}
								currentItem.setId(value);
								model.setSelected(pos);
								adapter.setSelectedPosition(pos);
								model.notifyFilterChanged();
							}
						}, true).setSelection(today, today)
								.setMaxDays(((DateFilterModel) model).getMaxDays())
								.setMaxDateMillis(((DateFilterModel) model).getMaxDateMillis())
								.show();
					}
				} else {
					// Preset rows commit at once without a dialog.
					model.setSelected(pos);
					adapter.setSelectedPosition(pos);
					model.notifyFilterChanged();
				}

			}
		}
	}

}
