/*
 * Shows a dialog of visit records for one workplace, filtered by a user or a position according to
 * type, and loads them from the server page by page. onCreate reads the workplace id, the selected
 * row's data, title, type and date range from the arguments, defaulting the range to the 30 days
 * ending now. Loads start from initData and continue through onLoadMore. Each response has empty
 * position names patched off the main thread, then on the main thread fills the header and appends
 * rows. The adapter's page number is the shared paging state, and -1 stops further requests.
 */
package me.obteno.io.placeinfo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.obteno.io.net.IORestClient;

import util.WorkplaceUtils;

import me.obteno.io.cps.R;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PlaceInfoVisitHistory;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.placeinfo.adapter.PlaceVisitHistoryAdapter;
import me.obteno.io.scheduleV2.view.IProfileView;

import org.joda.time.DateTime;

import app.datetime.ServerTimeSync;
import app.fragment.BaseDialogFragment;
import org.joda.time.format.DateTimeFormat;

import listadapter.BaseListAdapter;

public class PlaceVisitHistoryDialogFragment extends BaseDialogFragment implements View.OnClickListener, BaseListAdapter.LoadMoreListener {
        /**
         * A null bundle yields no arguments; onCreate then keeps type 0 and the default dates,
         * while visitData and workplaceId stay null.
         */
        public static PlaceVisitHistoryDialogFragment newInstance(final Bundle args) {
            final PlaceVisitHistoryDialogFragment fragment = new PlaceVisitHistoryDialogFragment();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        }

        TextView txTitle;
        ConstraintLayout layerStaff;
        ConstraintLayout layerPosition;
        IProfileView    profile;
        TextView        name;
        TextView        group;
        TextView        rank;
        TextView        ranking;
        TextView positionName;
        TextView positionRanking;

        RecyclerView mRecyclerView;

        public String title;

        /**
         * Selects both the request filter and the header: 0 and 2 send the user id and show the
         * staff layer, 1 sends the position id and shows the position layer. Any other value sends
         * neither id and shows no header.
         */
        public int type;

        public PlaceInfoVisitHistoryData visitData;
        public String workplaceId;
        public DateTime startDate;
        public DateTime endDate;

        public PlaceVisitHistoryAdapter adapter;

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.btn_close) {
                dismiss();
            }
        }

        @Override
        public void onCreate(final @Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            final Bundle arguments = getArguments();

            if (arguments != null) {
                if (arguments.containsKey("EXTRA_KEY_DATA")) {
                    visitData = (PlaceInfoVisitHistoryData)arguments.getSerializable("EXTRA_KEY_DATA");
                }

                if (arguments.containsKey("EXTRA_KEY_ID")) {
                    workplaceId = arguments.getString("EXTRA_KEY_ID");
                }

                if (arguments.containsKey("EXTRA_KEY_TITLE")) {
                    this.title = arguments.getString("EXTRA_KEY_TITLE");
                }

                if (arguments.containsKey("EXTRA_KEY_TYPE")) {
                    this.type = arguments.getInt("EXTRA_KEY_TYPE");
                }

                if (arguments.containsKey("EXTRA_KEY_DATE_START")) {
                    this.startDate = (DateTime)arguments.getSerializable("EXTRA_KEY_DATE_START");
                }

                if (arguments.containsKey("EXTRA_KEY_DATE_END")) {
                    this.endDate = (DateTime)arguments.getSerializable("EXTRA_KEY_DATE_END");
                }
            }

            // The end default is applied first because the start default is derived from it. With
            // no dates given, the range runs from 30 days before the current server time up to
            // that time.
            if (endDate == null) {
                endDate = ServerTimeSync.getNow();
            }

            if (startDate == null) {
                startDate = endDate.minusDays(30);
            }
        }

        @Override
        public void initData() {
            refresh();
        }

        @Override
        public void initViews() {
            txTitle = rootView.findViewById(R.id.tx_title);
            layerStaff = rootView.findViewById(R.id.layer_staff);
            layerPosition = rootView.findViewById(R.id.layer_position);
            profile = rootView.findViewById(R.id.iv_profile);
            name = rootView.findViewById(R.id.tx_name);
            group = rootView.findViewById(R.id.tx_group);
            rank = rootView.findViewById(R.id.tx_rank);
            ranking = rootView.findViewById(R.id.tx_ranking);
            positionName = rootView.findViewById(R.id.tx_position_name);
            positionRanking = rootView.findViewById(R.id.tx_position_ranking);
            mRecyclerView = rootView.findViewById(R.id.recyclerview);

            // loadVisitHistory reads the page from this adapter, so it must exist before any load
            // runs.
            adapter = new PlaceVisitHistoryAdapter(context, type);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);

            adapter.setLoadMoreListener(mRecyclerView, this);
            
            // Only the matching header layer is made visible; the other keeps whatever visibility
            // the layout gives it.
            switch (type) {
                case 0:
                case 2:
                    layerStaff.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    layerPosition.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void initListeners() {
            rootView.findViewById(R.id.btn_close).setOnClickListener(this);
            txTitle.setText(title);
        }

        @Override
        public int getFragmentId() {
            return R.layout.dialog_fragment_place_visit_history;
        }

        @Override
        public void onLoadMore() {
            // Advances the page only while more pages remain, so page 0 becomes 1 and then 2 on
            // the next call. At -1 the page stays put and loadVisitHistory returns without sending
            // a request.
            if (adapter.getPage() >= 0) {

                adapter.setPage(adapter.getPage() + 1);
            }

            loadVisitHistory();
        }
        
        /**
         * Reloads the adapter's current page without resetting it, so once the page is -1 it does
         * nothing.
         */
        public void refresh() {
            loadVisitHistory();
        }

        public final void loadVisitHistory() {
            // page -1 means the last page has already been loaded
            if (adapter.getPage() == -1) {
                return;
            }

            final IOService ioService = IORestClient.getService();
            final HashMap<String, String> map = IORestClient.newParams();

            map.put("WORKPLACE_ID", workplaceId);

            switch (type) {
                case 0:
                case 2:
                    map.put("USER_ID", visitData.USER_ID);
                    break;
                case 1:
                    // An empty position id is sent as "0", the same id that fillEmptyPositionNames
                    // gives to records without a position name.
                    if(TextUtils.isEmpty(visitData.POSITION_ID)) {
                        map.put("POSITION_ID", "0");
                    } else {
                        map.put("POSITION_ID", visitData.POSITION_ID);
                    }

                    break;
            }

            // Both dates are sent as calendar dates in year-month-day form, dropping the time of
            // day.
            map.put("START_DATE", DateTimeFormat.forPattern("yyyy-MM-dd").print(startDate));
            map.put("END_DATE", DateTimeFormat.forPattern("yyyy-MM-dd").print(endDate));
            // The page is read when the request is built, so onLoadMore must bump it before
            // calling here.
            map.put("PAGE", String.valueOf(adapter.getPage()));
            // bindUntilEvent disposes the request when the fragment is destroyed, so no callback
            // runs against torn-down views. Patching runs on the io scheduler, and the chain
            // switches back to the main thread before the views are updated.
            ioService.rxWorkplaceInfoVisitRecord(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(Schedulers.io())
                .doOnNext(this::fillEmptyPositionNames)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(placeInfoVisitHistory -> onHistoryLoaded(placeInfoVisitHistory),
                           throwable -> onHistoryError(throwable),
                           () -> onHistoryComplete());
        }

        /**
         * Mutates the response in place: each record with an empty position name gets a
         * placeholder name from resources and the position id "0". A null response, body or list
         * passes through unchanged.
         */
        private void fillEmptyPositionNames(final PlaceInfoVisitHistory placeInfoVisitHistory)
                throws Exception {
            if (placeInfoVisitHistory != null
                && placeInfoVisitHistory.body != null
                && placeInfoVisitHistory.body.LIST != null) {
                for (PlaceInfoVisitHistoryData data : placeInfoVisitHistory.body.LIST) {
                    if (TextUtils.isEmpty(data.POSITION_NAME)) {
                        data.POSITION_ID = "0";
                        data.POSITION_NAME = getString(R.string.workplace_dashboard_detail_position_empty);
                    }
                }
            }
        }

        private void onHistoryLoaded(final PlaceInfoVisitHistory placeInfoVisitHistory)
                throws Exception {
            stopProgress();
            if (IORestClient.isSuccess(placeInfoVisitHistory)) {
                // An empty result on page 0 clears any rows left from an earlier load.
                if (adapter.getPage() == 0
                        && placeInfoVisitHistory.body.LIST.isEmpty()) {
                    adapter.clear();
                }
                // The page becomes -1, stopping later loads, when the list is empty or
                // WorkplaceUtils.parseFlag returns false for IS_LAST.
                if (placeInfoVisitHistory.body.LIST.isEmpty()
                        || !WorkplaceUtils.parseFlag(placeInfoVisitHistory.body.IS_LAST)) {
                    adapter.setPage(-1);
                }

                if (placeInfoVisitHistory.body != null
                    && placeInfoVisitHistory.body.LIST != null) {
                    // The header is filled from the first record of every successful page, so each
                    // later page overwrites it with its own first record.
                    switch (type) {
                        case 0:
                        case 2:
                            if (placeInfoVisitHistory.body.LIST != null
                                    && placeInfoVisitHistory.body.LIST.size() > 0) {
                                PlaceInfoVisitHistoryData target = placeInfoVisitHistory.body.LIST.get(0);

                                profile.setImageWithBadge(target.USER_REG_IMG, target.IS_LEADER);

                                name.setText(target.USER_NAME);
                                group.setText(target.GROUP_NAME);
                                if (!TextUtils.isEmpty(target.POSITION_NAME)) {
                                    rank.setVisibility(View.VISIBLE);
                                    rank.setText(target.POSITION_NAME);
                                } else {
                                    rank.setVisibility(View.GONE);
                                }
                                ranking.setText(placeInfoVisitHistory.body.TOTAL_CNT);
                            }
                            break;
                        case 1:
                            if (placeInfoVisitHistory.body.LIST != null
                                    && placeInfoVisitHistory.body.LIST.size() > 0) {
                                PlaceInfoVisitHistoryData target = placeInfoVisitHistory.body.LIST.get(0);

                                positionName.setText(target.POSITION_NAME);
                                positionRanking.setText(placeInfoVisitHistory.body.TOTAL_CNT);
                            }
                            break;
                    }

                    // Records are appended after earlier pages; the only removal is the clear for
                    // an empty first page above.
                    adapter.addData(placeInfoVisitHistory.body.LIST);
                }
            } else {
                // A response that IORestClient does not count as success goes to handleFailure,
                // and nothing is added to the adapter.
                IORestClient.handleFailure(placeInfoVisitHistory, context);
            }
        }

        public static void onHistoryComplete() throws Exception {
            // nothing to do.
        }

        /**
         * The error is reported through the activity, and only then is progress stopped;
         * onHistoryLoaded stops it first instead.
         */
        private void onHistoryError(final Throwable throwable) throws Exception {
            IORestClient.handleError(PlaceVisitHistoryDialogFragment.this.getClass().getSimpleName(), throwable, activity);
            stopProgress();
        }
}
