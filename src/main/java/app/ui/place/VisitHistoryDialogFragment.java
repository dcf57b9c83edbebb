/*
 * Dialog listing visits to one workplace over a date range, either for one user (types 0 and 2) or
 * for a position (type 1). onCreate reads the arguments and fills in missing dates. initView
 * creates the adapter and shows the matching header, and initData starts the first fetch. Each
 * fetch sends the adapter's current page and fills blank positions on an I/O thread. Then, on the
 * main thread, it fills the header from the first row and appends the rows. onLoadMore requests
 * the next page until the page is set to -1.
 */
package app.ui.place;

import base.AppDialog;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.resources2.StringIds;
import app.text.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import listadapter.BaseListAdapter;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PlaceInfoVisitHistory;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;
import app.ui.place.adapter.VisitHistoryAdapter;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class VisitHistoryDialogFragment extends AppDialog implements View.OnClickListener, BaseListAdapter.LoadMoreListener {

    public VisitHistoryAdapter adapter;
    public TextView headerTitle;
    public ConstraintLayout visitLayout;
    public ConstraintLayout positionLayout;
    public IProfileView profileView;
    public TextView nameText;
    public TextView groupText;
    public TextView positionText;
    public TextView countText;
    public TextView totalCountText;
    public TextView positionNameText;
    public RecyclerView historyList;

    /**
     * Both are non-null once onCreate ends.
     */
    public DateTime startDate;
    public DateTime endDate;


    /**
     * Selects the request filter and the header. 0 and 2 filter by USER_ID and 1 by POSITION_ID.
     * Any other value sends neither filter and makes neither header visible here.
     */
    public int type;
    public String workplaceId;
    public String title;
    /**
     * Row passed in by the caller. It supplies the USER_ID or POSITION_ID sent with every request.
     */
    public PlaceInfoVisitHistoryData placeData;
    public ImageView closeButton;


    private void bindViews(View root) {
        headerTitle = root.findViewById(R.id.visit_history_title);
        visitLayout = root.findViewById(R.id.visit_user_layout);
        positionLayout = root.findViewById(R.id.visit_position_layout);
        profileView = root.findViewById(R.id.visit_user_profile);
        nameText = root.findViewById(R.id.visit_user_name);
        groupText = root.findViewById(R.id.visit_user_group);
        positionText = root.findViewById(R.id.visit_user_position);
        countText = root.findViewById(R.id.visit_user_count);
        positionNameText = root.findViewById(R.id.visit_position_name);
        totalCountText = root.findViewById(R.id.visit_position_count);
        historyList = root.findViewById(R.id.visit_history_list);

        closeButton = root.findViewById(R.id.visit_history_close);
        closeButton.setOnClickListener(this);
    }


    public static VisitHistoryDialogFragment newInstance(Bundle args) {
        VisitHistoryDialogFragment f = new VisitHistoryDialogFragment();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }


    /**
     * Relies on initView having created the adapter, since fetchVisitHistory reads the adapter's
     * page first.
     */
    @Override
    public void initData() { refresh(); }

    @Override
    public void initView() {
        bindViews(rootView);

        adapter = new VisitHistoryAdapter(context, type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) ;
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);

        // Registers this fragment as the list's load-more listener, so onLoadMore drives paging.
        adapter.setLoadMoreListener(historyList, this);

        // Types 0 and 2 show one user's visits, type 1 shows a position's visits.
        switch (type) {
            case 0:
            case 2:
                visitLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                positionLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void initListener() {
        headerTitle.setText(title);
    }


    public void refresh() {
        fetchVisitHistory();
    }


    public final void fetchVisitHistory() {
        // A page of -1 means there is nothing more to load.
        if (adapter.getPage() == -1) {
            return;
        }

        // Extends the default client parameters with the workplace, the type's filter, the date
        // range and the page.
        IOService service = IORestClient.getService();
        HashMap<String, String> options = IORestClient.getDefaultParams();

        options.put("WORKPLACE_ID", workplaceId);
        switch (type) {
            case 0:
            case 2:
                options.put("USER_ID", placeData.USER_ID);
                break;

            case 1:
                // A blank POSITION_ID is sent as "0", the same id that fillEmptyPositions gives
                // rows with no position name.
                if (TextUtils.isEmpty(placeData.POSITION_ID)) {
                    options.put("POSITION_ID", "0");
                } else {
                    options.put("POSITION_ID", placeData.POSITION_ID);
                }
                break;
        }

        options.put("START_DATE", DateTimeUtils.ISO_DATE.print(startDate));
        options.put("END_DATE", DateTimeUtils.ISO_DATE.print(endDate));
        options.put("PAGE", String.valueOf(adapter.getPage()));

        Observable<PlaceInfoVisitHistory> observable = service.rxWorkplaceInfoVisitRecord(options);
        // Results are delivered only until the fragment's DESTROY event. fillEmptyPositions runs
        // on an I/O thread and may rewrite rows before onHistoryLoaded touches views on the main
        // thread. Completion needs no action.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(Schedulers.io()).doOnNext(csv -> fillEmptyPositions(csv)).observeOn(AndroidSchedulers.mainThread()).subscribe(csv ->
                onHistoryLoaded(csv),
                e -> onHistoryError(e),
                () -> {
                });
    }




    /**
     * Gives each row with an empty POSITION_NAME the id "0" and the localized no-position label. A
     * null response, body or list is left untouched.
     */
    public final void fillEmptyPositions(PlaceInfoVisitHistory csv) {
        if (csv != null && csv.body != null && csv.body.LIST != null) {
            for (PlaceInfoVisitHistoryData data : csv.body.LIST) {
                if (TextUtils.isEmpty(data.POSITION_NAME)) {
                    data.POSITION_ID = "0";
                    data.POSITION_NAME = getString(R.string.no_position);
                }
            }
        }
    }


    @Override
    public int getFragmentId() {
        return FragmentIds.VISIT_HISTORY;
    }


    /**
     * Handles one page. On success it may clear the list, end paging, update the header and append
     * the rows; otherwise the client's failure handler runs. Progress is hidden in both cases.
     */
    public final void onHistoryLoaded(PlaceInfoVisitHistory csv) {
        hideProgress();

        if (IORestClient.isSuccess(csv)) {
            // An empty first page clears rows left over from earlier loads.
            if (adapter.getPage() == 0 && csv.body.LIST.isEmpty()) {
                adapter.clear();
            }

            // Paging stops at -1 when the page is empty or IS_LAST is not a zero string by
            // AppUtils.isStringZero. After that, later onLoadMore calls fetch nothing.
            if (csv.body.LIST.isEmpty() || !AppUtils.isStringZero(csv.body.IS_LAST)) {
                adapter.setPage(-1);
            }

            PlaceInfoVisitHistoryData data;
            if (csv != null && csv.body != null && csv.body.LIST != null) {
                switch (type) {
                    case 0:
                    case 2:
                        if (csv.body.LIST != null && csv.body.LIST.size() > 0) {
                            // The header is rebuilt from the first row of each page that has rows,
                            // so every appended page overwrites it.
                            data = csv.body.LIST.get(0);
                            profileView.setImageWithBadge(data.USER_REG_IMG, data.IS_LEADER);
                            nameText.setText(data.USER_NAME);
                            groupText.setText(data.GROUP_NAME);

                            if (!TextUtils.isEmpty(data.POSITION_NAME)) {
                                positionText.setVisibility(View.VISIBLE);
                                positionText.setText(data.POSITION_NAME);
                            } else {
                                positionText.setVisibility(View.GONE);
                            }

                            countText.setText(csv.body.TOTAL_CNT);
                        }
                        break;

                    case 1:
                        if (csv != null && csv.body != null && csv.body.LIST != null && csv.body.LIST.size() > 0) {
                            // Shows the first row's position name, which fillEmptyPositions has
                            // already replaced with the no-position label if it was blank.
                            data = csv.body.LIST.get(0);

                            positionNameText.setText(data.POSITION_NAME);
                            totalCountText.setText(csv.body.TOTAL_CNT);
                        }
                        break;
                }

                adapter.addItems(csv.body.LIST);
            }
        } else {
            IORestClient.handleFailure(csv, context);
        }
    }


    public final void onHistoryError(Throwable e) {
        // Passes the class's simple name and the activity to the shared error handler, then hides
        // the progress indicator.
        IORestClient.handleError(getClass().getSimpleName(), e, activity);
        hideProgress();
    }


    @Override public void onClick(View v) {
        if (v.getId() == R.id.visit_history_close) {
            dismiss();
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("EXTRA_KEY_DATA")) {
                placeData = (PlaceInfoVisitHistoryData) args.getSerializable("EXTRA_KEY_DATA");
            }

            if (args.containsKey("EXTRA_KEY_ID")) {
                workplaceId = args.getString("EXTRA_KEY_ID");
            }

            if (args.containsKey("EXTRA_KEY_TITLE")) {
                title = args.getString("EXTRA_KEY_TITLE");
            }

            // A missing type leaves the default 0, the single-user view.
            if (args.containsKey("EXTRA_KEY_TYPE")) {
                type = args.getInt("EXTRA_KEY_TYPE");
            }

            if (args.containsKey("EXTRA_KEY_DATE_START")) {
                startDate = (DateTime) args.getSerializable("EXTRA_KEY_DATE_START");
            }

            if (args.containsKey("EXTRA_KEY_DATE_END")) {
                endDate = (DateTime) args.getSerializable("EXTRA_KEY_DATE_END");
            }
        }

        // A missing end date defaults to the server's current time. The start is computed after
        // the end because a missing start becomes 30 days before it.
        if (endDate == null) {
            endDate = ServerTimeSync.getNow();
        }

        if (startDate == null) {
            startDate = endDate.minusDays(30);
        }
    }


    @Override
    public void onLoadMore() {
        // Advances the page only while paging is active. At -1 the page stays put and
        // fetchVisitHistory returns at once. Example: page 0 becomes 1, and page 1 is requested.
        if (adapter.getPage() >= 0) {
            adapter.setPage(adapter.getPage() + 1);
        }

        fetchVisitHistory();
    }

}
