/*
 * Shows one day's journey plan as a list of planned workplace visits, a map with numbered markers
 * and a route line, and visit-rate totals. The reference day comes from the intent or the server
 * clock, and the shown day moves through the date label, a picker and the prev/next buttons. Every
 * change of day goes through refreshDate, which reloads from the service. Each response is
 * reshaped on an io thread into journeyPlans, markers and traces, and is then shown on the main
 * thread. Map and list are refreshed only when the stream completes.
 */
package me.obteno.io.jp;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.journey.JourneyReasonFragment;
import app.text.AppUtils;
import app.ui.dialog.InfoDialog2;

import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.architecture.staff.MenuUsage;
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.Account;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.jp.JPList;
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.shared.journeyplan.JPData;
import me.obteno.io.shared.workplace.TraceData;

import org.joda.time.DateTime;

import adapter.JourneyPlanAdapter;

import trace.JPDataTraceKt;

import logging.Logger;
public class JourneyPlanActivity extends IOBaseActivity implements View.OnClickListener {

	public CoordinatorLayout rootLayout;
	public AppBarLayout appBarLayout;
	public CardView mapCard;
	public TextView dateText;
	public ImageView nextButton;
	public ImageView prevButton;
	public ImageView infoButton;
	public IOMapViewV2 mapView;
	public IRecyclerView recyclerView;
	public LinearLayout mapContainer;
	public LinearLayout noDataLayout;
	public IOProgressCircle2 progressCircle;
	public TextView percentText;
	public TextView requiredVisitText;
	public TextView completeVisitText;
	public TextView unscheduledText;
	public TextView incompleteVisitText;

	public JourneyPlanAdapter adapter;

	/**
	 * Raw list of JPData. It is filled on the io thread by processJourneyPlanList and then handed
	 * to the adapter and the reason sheet on the main thread.
	 */
	public ArrayList journeyPlans;
	public ArrayList markers;
	public ArrayList traces;
	/**
	 * selectedDate is the day being shown. baseDate is the reference day: write mode holds only
	 * when the two fall on the same day, and the picker is capped one year after baseDate.
	 */
	public DateTime selectedDate;
	public DateTime baseDate;
	/**
	 * Recomputed at the start of every load, before the response is processed.
	 */
	public boolean isWriteMode = false;

	/**
	 * Static accessors used by the anonymous picker listener in onClick.
	 */
	public static DateTime getSelectedDate(JourneyPlanActivity activity) {
		return activity.selectedDate;
	}

	public static void setSelectedDate(JourneyPlanActivity activity, DateTime selectedDate) {
		activity.selectedDate = selectedDate;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setScreenId(9503000);
		super.onCreate(savedInstanceState);

		journeyPlans = new ArrayList();
		markers = new ArrayList();
		traces = new ArrayList();

		// fall back to the current date when no valid date was passed
		if (getIntent().hasExtra("EXTRA_KEY_DATE")) {
			baseDate = DateTimeUtils.parseDate(getIntent().getStringExtra("EXTRA_KEY_DATE"), DateTimeUtils.ISO_DATE_TIME);
			if (baseDate == null)
				baseDate = ServerTimeSync.getNow();
		} else {
			baseDate = ServerTimeSync.getNow();
		}

		// EXTRA_KEY_DATE2 is parsed as a plain ISO date, while EXTRA_KEY_DATE above is parsed as
		// an ISO date-time.
		if (getIntent().hasExtra("EXTRA_KEY_DATE2"))
			selectedDate = DateTimeUtils.parseDate(getIntent().getStringExtra("EXTRA_KEY_DATE2"), DateTimeUtils.ISO_DATE);
		else
			selectedDate = baseDate.toDateTime();
		setContentView(R.layout.v_journey_plan);

		// In leader mode the menu usage is not recorded.
		if (Account.isLeaderMode()) {
			return;
		}
		MenuUsage.INSTANCE.recordUsage(MenuModel.JourneyPlan.INSTANCE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mapView stays null until findViews runs from initView, so every lifecycle forward checks
		// for null first.
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mapView != null) {
			mapView.onStart();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mapView != null) {
			mapView.onStop();
		}
	}

	@Override
	public void onDestroy() {
		// The map is destroyed before super.onDestroy, the reverse of the order used by the other
		// callbacks.
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	private void findViews() {
		rootLayout = findViewById(R.id.root_fragment);
		appBarLayout = findViewById(R.id.app_bar);
		mapCard = findViewById(R.id.card_map_area);
		dateText = findViewById(R.id.tv_date);
		dateText.setOnClickListener(this);
		nextButton = findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		prevButton = findViewById(R.id.btn_prev);
		prevButton.setOnClickListener(this);
		infoButton = findViewById(R.id.btn_info);
		infoButton.setOnClickListener(this);
		mapView = findViewById(R.id.map);
		recyclerView = findViewById(R.id.rv_data);
		mapContainer = findViewById(R.id.map_container);
		noDataLayout = findViewById(R.id.ll_no_data);
		progressCircle = findViewById(R.id.prog_result);
		percentText = findViewById(R.id.tv_percent);
		requiredVisitText = findViewById(R.id.tv_required_visit);
		completeVisitText = findViewById(R.id.tv_complete_visit);
		unscheduledText = findViewById(R.id.tv_unscheduled);
		incompleteVisitText = findViewById(R.id.tv_incomplete_visit);
	}

	/**
	 * In Rx an error ends the stream without calling onComplete, so onLoadComplete does not run
	 * and the map and adapter are not refreshed.
	 */
	private void onLoadError(Throwable throwable) {
		IORestClient.logError(logTag + " LoadData", throwable, mContext);
		hideProgress();
	}

	/**
	 * Runs on the main thread after the single response has been processed. Old markers are
	 * cleared only if the map is already ready, and drawing is deferred until the map is ready and
	 * done only when there are markers.
	 */
	private void onLoadComplete() {
		Logger.info("####", "[" + logTag + "] complete");
		if (mapView.isReady()) {
			mapView.clearMarkers();
		}
		if (markers.size() > 0) {
			mapView.setMapReady(this::updateMap);
		}

		adapter.setItems(journeyPlans);
	}

	/**
	 * Typed to return Kotlin's Unit so it can be passed as the setMapReady callback. It draws the
	 * route through traces in visit order, then the labelled markers.
	 */
	public final Unit updateMap() {
		mapView.drawPolyline(traces, IOApp.themeColor01);
		mapView.setJPCustomMarker(markers);
		return null;
	}

	private void loadJourneyPlan() {
		showProgress();
		// Must be set before the request, because processJourneyPlanList reads it to decide
		// whether to fill in a placeholder reason.
		isWriteMode = DateTimeUtils.isSameDay(baseDate, selectedDate);

		IOService service = IORestClient.getService();
		HashMap params = IORestClient.getParams();
		params.put("SCH_DATE", DateTimeUtils.formatIsoDate(selectedDate));

		// The stream is bound to DESTROY, so results arriving after the activity is gone are
		// dropped. doOnNext runs the heavy processing on the io scheduler, and the subscribe
		// callbacks run on the main thread.
		service.rxJpList(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(Schedulers.io()).doOnNext(this::processJourneyPlanList)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showJourneyPlanResult, this::onLoadError, this::onLoadComplete);
	}

	/**
	 * The three lists are cleared first, so a response with a null body or list leaves the screen
	 * empty rather than showing the previous day.
	 */
	public final void processJourneyPlanList(JPList jpList) {
		journeyPlans.clear();
		markers.clear();
		traces.clear();

		if (null == jpList || null == jpList.body || null == jpList.body.list) {
			return;
		}

		ArrayList arrays = new ArrayList();
		ArrayList visitDates = new ArrayList();

		for (JPData jpData : jpList.body.list) {
			// For any day other than baseDate, plans without a reason get the suggestion text.
			if (!isWriteMode && null == jpData.getREASON()) {
				jpData.setREASON(mContext.getString(R.string.txt_journey_reason_suggestion));
			}

			// After setVisitDt, the first element of getArrVisitDt is taken as the plan's first
			// visit time. Plans without it get no order and no route point.
			jpData.setVisitDt();
			if (null != jpData.getArrVisitDt()) {
				visitDates.add(jpData.getArrVisitDt()[0]);
			}
			arrays.add(jpData);
		}

		// Sorted as Strings, that is, lexically.
		Collections.sort(visitDates);

		// number the visits in order of their first visit time and build the route
		for (int i = 0; i < visitDates.size(); i++) {
			String visitDate = (String) visitDates.get(i);
			// Each sorted time is given to the first plan with that first visit time that has no
			// order yet, so plans sharing a time are numbered one after another.
			for (JPData data : (ArrayList<JPData>) arrays) {
				// Only plans whose order is still negative are eligible. For example, sorted times
				// A, A, B give the first plan at A order 0, the second plan at A order 1, and the
				// plan at B order 2.
				if (data.getOrder() < 0 && null != data.getArrVisitDt() && visitDate.equals(data.getArrVisitDt()[0])) {
					data.setOrder(i);
					// Points are appended in sorted order, so the polyline follows the visit
					// sequence.
					traces.add(new TraceData(data.getWORKPLACE_LAT(), data.getWORKPLACE_LNG(), JPDataTraceKt.toTraceTime(data)));
					break;
				}
			}
		}

		// Every plan gets a marker, including unvisited ones. The label is order plus one so
		// numbering starts at 1; a plan without an order gets a blank label.
		for (JPData data : (ArrayList<JPData>) arrays) {
			TraceData traceData = new TraceData(data.getWORKPLACE_LAT(), data.getWORKPLACE_LNG(), JPDataTraceKt.toTraceTime(data));
			if (data.getOrder() >= 0) {
				traceData.Title = String.valueOf(data.getOrder() + 1);
			} else {
				traceData.Title = " ";
			}
			markers.add(traceData);
		}

		journeyPlans.addAll(arrays);
	}

	/**
	 * Runs on the main thread. The map and no-data views swap depending on whether processing
	 * produced any plans.
	 */
	public final void showJourneyPlanResult(JPList jpList) {
		if (IORestClient.isSuccess(jpList)) {
			if (journeyPlans.size() > 0) {
				mapCard.setVisibility(View.VISIBLE);
				mapContainer.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			} else {
				mapCard.setVisibility(View.GONE);
				mapContainer.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}
			percentText.setText(AppUtils.formatNumericString(jpList.body.VISIT_RATE) + "%");
			progressCircle.setPercent(Float.valueOf(jpList.body.VISIT_RATE));
			requiredVisitText.setText(jpList.body.JP_SCH_CNT);
			completeVisitText.setText(jpList.body.VISITED);
			incompleteVisitText.setText(jpList.body.UNSCHEDULED);
			unscheduledText.setText(jpList.body.UNVISITED);
		} else {
			IORestClient.showError(jpList, mContext);
		}
		// Progress is hidden on both the success and the error branch.
		hideProgress();
	}

	/** The first load runs once the views are set up. */
	@Override
	public void initData() {
		refreshDate();
	}

	/**
	 * Every date change ends here: selectedDate is passed through clampToEpoch, printed with
	 * weekday, and reloaded.
	 */
	public void refreshDate() {
		selectedDate = DateTimeUtils.clampToEpoch(selectedDate);
		dateText.setText(DateTimeUtils.DOT_DATE_WEEKDAY.print(selectedDate));
		loadJourneyPlan();
	}

	@Override
	public void initView() {
		findViews();
		setToolbarTitle(getString(R.string.menu_journey_plan));
		// The activity is passed in, and its onClick handles the btn_comment and layer_comment
		// clicks from list rows.
		adapter = new JourneyPlanAdapter(mContext, this);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager llm = new LinearLayoutManager(mContext);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(llm);
		progressCircle.setColorOn(IOApp.themeColor01);
		progressCircle.setColorOff(IOApp.themeColor23);
		mapView.setParentScrollView(rootLayout);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.tv_date) {
			// The picker opens at selectedDate and cannot go past one year after baseDate. Only
			// the range start is used.
			new DateRangePickerDialog(mContext, new RangeChangeListener() {
				@Override
				public void onRangeChanged(DateTime from, DateTime to) {
					// Only year, month and day are compared, so picking the day already shown does
					// not reload.
					if (getSelectedDate(JourneyPlanActivity.this).getYear() == from.getYear() &&
							getSelectedDate(JourneyPlanActivity.this).getMonthOfYear() == from.getMonthOfYear() &&
							getSelectedDate(JourneyPlanActivity.this).getDayOfMonth() == from.getDayOfMonth()) {
						return;
					}
					setSelectedDate(JourneyPlanActivity.this, from);
					refreshDate();
				}
			}).setInitialDate(selectedDate).setMaxDateMillis(baseDate.toDateTime().plusYears(1).getMillis()).show();
		} else if (id == R.id.btn_prev) {
			selectedDate = selectedDate.minusDays(1);
			refreshDate();
		} else if (id == R.id.btn_next) {
			selectedDate = selectedDate.plusDays(1);
			refreshDate();
		} else if (id == R.id.btn_comment || id == R.id.layer_comment) {
			// The clicked row is located from the view. The reason sheet receives that plan, the
			// whole list, and write mode recomputed against baseDate.
			int pos = adapter.findPosition(recyclerView, v);
			JPData data = adapter.getItem(pos);

			Bundle b = new Bundle();
			b.putSerializable("EXTRA_KEY_DATA", data);
			b.putSerializable("EXTRA_KEY_DATA_LIST", journeyPlans);
			b.putBoolean("EXTRA_KEY_IS_WRITE_MODE", DateTimeUtils.isSameDay(baseDate, selectedDate));
			JourneyReasonFragment fragment = JourneyReasonFragment.newInstance(b);
			// Request code 8842 is the one onActivityResult checks for.
			fragment.setTargetFragment(null, 8842);
			AppUtils.showSheetIfAbsent(this, fragment);
		} else if (id == R.id.btn_info) {
			new InfoDialog2(this).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On that request code the adapter is cleared and the day reloaded, whatever the
		// resultCode.
		if (requestCode == 8842) {
			adapter.clear();
			loadJourneyPlan();
		}
	}

}
