/*
 * Runs a staff list screen: a vertical list of targets, a horizontal snapping strip of upcoming
 * targets, a filter chip bar and an empty state, all driven by an injected presenter through the
 * TAMStaffMainView callbacks. initViews wires both lists and writes the default date range.
 * onResume attaches the view and calls setup, and onDestroy detaches it. Filter state lives in the
 * TAMFilterVO instance got from the context; each filter-change path syncs filterController, the
 * date summary and the upcoming strip before asking the presenter to reload or refresh. Row taps
 * read the position from the view tag and open the target through WorkplaceNavigator.
 */
package me.obteno.io.architecture.tam.staff.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import navigation.WorkplaceNavigator;

import com.google.android.material.appbar.AppBarLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import animation.LayoutAnimations;

import me.obteno.io.architecture.common.filter.FilterChipView;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.tam.filter.TAMFilterVO;
import me.obteno.io.architecture.tam.staff.main.adapter.TAMStaffMainAdapter;
import me.obteno.io.architecture.tam.staff.main.adapter.TAMStaffUpcomingAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.TargetData;

import org.joda.time.DateTime;

import app.util.ServerClock;
import dates.DateFormats;

import mvp.BaseFragment;
import mvp.TAMStaffMainPresenter;
import mvp.TAMStaffMainView;

import listadapter.BaseListAdapter;

@AndroidEntryPoint
public class TAMStaffMainFragment extends BaseFragment implements TAMStaffMainView, View.OnClickListener, BaseListAdapter.AdapterCallback {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_upcoming)
    IRecyclerView recyclerViewUpcoming;
    @BindView(R.id.recycler)
    IRecyclerView recyclerView;
    @BindView(R.id.btn_top)
    ImageView btnTop;
    @BindView(R.id.empty_layer)
    LinearLayout layerEmpty;
    @BindView(R.id.filtered_layer)
    HorizontalScrollView layerFiltered;
    @BindView(R.id.filtered_area)
    LinearLayout layerAreaFiltered;
    @BindView(R.id.upcoming_title)
    TextView upcoming;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.date)
    TextView date;

    /**
     * Adapters and the animator are created in initViews, so they are null before it runs;
     * itemAnimator is kept so clear can restore it after onLoadMore removes it.
     */
    public TAMStaffMainAdapter mainAdapter;
    public TAMStaffUpcomingAdapter upcomingAdapter;
    public RecyclerView.ItemAnimator itemAnimator;

    @Inject
    public TAMStaffMainPresenter presenter;

    /**
     * No-arg constructor for injection; views are bound later in initViews, not here.
     */
    @Inject
    public TAMStaffMainFragment() { }

    @Override
    public void onPreInit() { }

    /**
     * 화면 초기화 설정. ButterKnife 를 이용하여 View 들에 대해 바인딩을 한다.
     */
    @Override
    public void initViews() {
        // Must come first: every bound view field used below stays null until this binds it
        // against rootView.
        ButterKnife.bind(this, rootView);

        mainAdapter = new TAMStaffMainAdapter(context, this);

        recyclerView.setAdapter(mainAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setTopButton(btnTop);

        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setColorSchemeResources(R.color.app_color_1);
        // Tapping the list's top button also fully expands the app bar, animated.
        recyclerView.setTopButtonClickListener(this::expandAppBar);

        // Passes this fragment as the AdapterCallback, which is how onLoadMore reaches this class.
        mainAdapter.attach(recyclerView, this);

        itemAnimator = LayoutAnimations.createAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        upcomingAdapter = new TAMStaffUpcomingAdapter(context, this);
        // LinearSnapHelper makes the horizontal upcoming strip settle with the nearest item
        // centred after a scroll or fling.
        SnapHelper snapHelper = new LinearSnapHelper();

        recyclerViewUpcoming.setAdapter(upcomingAdapter);

        LinearLayoutManager upcomingLayout = new LinearLayoutManager(context);
        upcomingLayout.setOrientation(RecyclerView.HORIZONTAL);

        recyclerViewUpcoming.setLayoutManager(upcomingLayout);
        recyclerViewUpcoming.setItemAnimator(LayoutAnimations.createUpcomingAnimator());

        snapHelper.attachToRecyclerView(recyclerViewUpcoming);

        // The default range label runs from 364 days before the server-clock today through today,
        // 365 days counting both ends; with today as day 400 of a count, the label spans day 36 to
        // day 400.
        DateTime today = ServerClock.Companion.now();
        date.setText(new StringBuilder(DateFormats.format(today.minusDays(364), DateFormats.DATE_FORMAT))
                .append("~")
                .append(DateFormats.format(today, DateFormats.DATE_FORMAT)));
    }

    @Override
    public void onPostInit() { }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_tam_staff_main;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View view) {
        // Rows carry their adapter position in their tag; the Integer cast throws if a row was
        // bound without one, and a null item is skipped.
        switch (view.getId()) {
            case R.id.item_body : {
                int position = (Integer) view.getTag();
                TargetData target = mainAdapter.getItem(position);

                if(target != null) {
                    WorkplaceNavigator.openTarget(activity, target);
                }
                break;
            } case R.id.item_body_upcoming : {
                int position = (Integer) view.getTag();
                TargetData target = upcomingAdapter.getItem(position);

                if(target != null) {
                    WorkplaceNavigator.openTarget(activity, target);
                }
            }
        }
    }

    /**
     * App Bar 를 펼친다.
     * @param view View
     */
    private void expandAppBar(View view) {
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void showAppBar() {
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void showUpcoming(List<TargetData> items) {
        upcoming.setVisibility(View.VISIBLE);
        upcoming.setText(R.string.upcoming);

        recyclerViewUpcoming.setVisibility(View.VISIBLE);

        upcomingAdapter.setItems(items);
    }

    @Override
    public void hideUpcoming() {
        upcoming.setVisibility(View.GONE);
        recyclerViewUpcoming.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        layerEmpty.setVisibility(View.VISIBLE);

        // desc and date are revealed together only while desc is hidden, so a date line that
        // updateDateSummary hid while desc was showing stays hidden.
        if(desc.getVisibility() != View.VISIBLE) {
            desc.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 데이터가 있는 경우의 화면 표시.
     * @param timeTables Timetables
     */
    @Override
    public void showTargets(List<TargetData> timeTables, int year) {
        recyclerView.setVisibility(View.VISIBLE);
        layerEmpty.setVisibility(View.GONE);

        if(desc.getVisibility() != View.VISIBLE) {
            desc.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
        }

        // The year goes to the adapter as its mode before the items, so the new items are bound
        // under that mode.
        mainAdapter.setMode(year);
        mainAdapter.setItems(timeTables);
    }

    /**
     * Loading 상태를 업데이트한다.
     * @param loading true - loading 표시, false - loading 미표시
     */
    @Override
    public void updateLoading(boolean loading) {
        // Only the false case acts here: true is ignored, since the spinner comes from the swipe
        // gesture itself.
        if(!loading && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * RecyclerView 아이템들을 모두 삭제한다.
     */
    @Override
    public void clear() {
        mainAdapter.clear();
        // Puts back the animator that onLoadMore removed, so item changes after a clear animate
        // again.
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment tears down, so no callback arrives after
        // destruction.
        presenter.detach();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attach and setup both run on every resume, so returning to the screen re-runs presenter
        // setup.
        presenter.attachView(this);

        presenter.setup(getContext());
    }

    @OnClick(R.id.filtered_init)
    public void OnClickFilteredInit() {
        // Full filter reset: the chip bar is hidden without animation before the filter state is
        // refreshed and the presenter reloads.
        layerFiltered.setVisibility(View.GONE);

        TAMFilterVO.getInstance(context).refresh();

        updateDateSummary();
        updateUpcomingVisibility();

        filterController.setFiltered(TAMFilterVO.getInstance(context).isFiltered());

        presenter.reload();
    }

    /**
     * Rebuilds the chips from the new summary first, then the date summary and upcoming strip,
     * then reloads.
     */
    public void onFilterChanged() {
        filterController.setFiltered(TAMFilterVO.getInstance(context).isFiltered());

        setFilteredLayer();
        updateDateSummary();
        updateUpcomingVisibility();

        presenter.reload();
    }

    public final void updateDateSummary() {
        // While a date filter is active the default range line is hidden and desc shows the
        // filter's own date summary instead.
        if(TAMFilterVO.getInstance(context).isDateFilterd()) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
        }

        desc.setText(TAMFilterVO.getInstance(context).getDateSummary());
    }

    public final void updateUpcomingVisibility() {
        // Does nothing while the upcoming adapter is empty, so a strip hidden by hideUpcoming
        // stays hidden whatever the filter.
        if(upcomingAdapter.getItemCount() > 0) {
            if (TAMFilterVO.getInstance(context).isFiltered()) {
                upcoming.setVisibility(View.GONE);
                recyclerViewUpcoming.setVisibility(View.GONE);
            } else {
                upcoming.setVisibility(View.VISIBLE);
                recyclerViewUpcoming.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setFilteredLayer() {
        List<FilterSummary> filterSummaries = TAMFilterVO.getInstance(context).getFilteredSummary();

        // A null or empty summary list hides the bar with animation; otherwise the chips are
        // rebuilt from scratch.
        if(filterSummaries != null && !filterSummaries.isEmpty()) {
            // Animates in only from hidden, so rebuilding chips on a visible bar does not replay
            // the animation.
            if(layerFiltered.getVisibility() != View.VISIBLE) {
                LayoutAnimations.show(layerFiltered);
            }

            // Old chips go first so repeated calls don't stack duplicates.
            layerAreaFiltered.removeAllViews();

            for(FilterSummary summary : filterSummaries) {
                FilterChipView filteredChipView = new FilterChipView(context, summary.getLabel());
                // The summary id becomes the tag; the click handler reads it back as the int group
                // to refresh.
                filteredChipView.setTag(summary.getId());
                filteredChipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layerAreaFiltered.removeView(view);

                        // Removing the last chip hides the bar without animation.
                        if(layerAreaFiltered.getChildCount() == 0) {
                            layerFiltered.setVisibility(View.GONE);
                        }

                        final int group = (int) view.getTag();
                        TAMFilterVO.getInstance(context).refresh(group);
                        
                        filterController.setFiltered(TAMFilterVO.getInstance(context).isFiltered());

                        updateDateSummary();
                        updateUpcomingVisibility();
                        
                        // This path calls presenter.refresh, while the reset and change paths call
                        // reload.
                        presenter.refresh();
                    }
                });

                layerAreaFiltered.addView(filteredChipView);
            }
        } else {
            LayoutAnimations.hide(layerFiltered);
        }
    }

    @Override
    public void onLoadMore() {
        // The item animator is dropped while more items load; clear puts it back.
        recyclerView.setItemAnimator(null);
        presenter.pause();
    }

    /**
     * Swipe-to-refresh handler; updateLoading(false) later stops the spinner.
     */
    private void onRefreshRequested() {
        presenter.refresh();
    }
}
