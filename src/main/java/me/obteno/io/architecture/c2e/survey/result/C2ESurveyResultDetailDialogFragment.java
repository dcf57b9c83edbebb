/*
 * Shows, in a dialog, the users behind one survey answer, together with the answer text, a count,
 * pull-to-refresh, paging and a back-to-top button. A presenter drives the screen, and it must be
 * handed in through setPresenter before initViews runs. initViews binds the views, builds the list
 * and asks the presenter for the first page. The presenter then fills the screen through the view
 * contract methods such as setLoading, setCount, showUsers, showEmptyLayer and clear. Taps on the
 * answer go to the presenter, a choice made in showSelectDialog goes back to it as an index, and a
 * tap on a user item opens a single-result fragment as a child.
 */
package me.obteno.io.architecture.c2e.survey.result;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.injection.UseCaseProvider;

import java.util.List;

import contract.SurveyResultPresenterContract;
import contract.SurveyResultViewContract;

import app.survey.single.SurveyResultPresenterImpl;

import app.text.NoSnapLinearScroller;
import app.ui.dialog.SelectionDialog;
import util.WorkplaceUtils;

import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;
import me.obteno.io.architecture.common.adapter.UserListAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.shared.user.UserLegacy;

import app.fragment.BaseDialogFragment;

import listadapter.BaseListAdapter;

public class C2ESurveyResultDetailDialogFragment extends BaseDialogFragment implements SurveyResultViewContract, BaseListAdapter.LoadMoreListener, View.OnClickListener {

    /**
     * Static accessor that the anonymous listeners below use to reach their enclosing fragment's
     * presenter; it reads the field at call time, so a presenter replaced later through
     * setPresenter is the one they use.
     */
    public static SurveyResultPresenterContract getPresenter(C2ESurveyResultDetailDialogFragment c2eSurveyResultDetailDialogFragment) {
        return c2eSurveyResultDetailDialogFragment.presenter;
    }


    @BindView(R.id.answer)
    TextView answer;

    @BindView(R.id.btn_top)
    ImageView btnTop;
    @BindView(R.id.sub_toolbar)
    IOSubToolBarV2View toolBar;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.recycler)
    IRecyclerView recyclerView;

    @BindView(R.id.empty_layer)
    LinearLayout layerEmpty;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initViews; clear and showUsers call it directly, so the presenter must not call
     * them before the views are set up.
     */
    public UserListAdapter adapter;
    public SurveyResultPresenterContract presenter;

    /**
     * Copies the intent's extras into the fragment arguments; with a null intent the arguments
     * stay unset.
     */
    public static C2ESurveyResultDetailDialogFragment newInstance(Intent intent) {
        C2ESurveyResultDetailDialogFragment fragment = new C2ESurveyResultDetailDialogFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void showSelectDialog(final List<SelectionDialog.ListItem> selectItems, int position){
        // The chosen item is turned back into an index with indexOf on the same list, so an item
        // that is not in it gives -1 and, among equal items, the first match wins; with items A,
        // B, C, picking C sends 2 to selectAnswer.
        SelectionDialog selectDialog = new SelectionDialog(getContext(), new SelectionDialog.ItemListener() {
            @Override
            public void onItemSelected(SelectionDialog.ListItem item) {
                C2ESurveyResultDetailDialogFragment.getPresenter(C2ESurveyResultDetailDialogFragment.this).selectAnswer(selectItems.indexOf(item));
            }
        });
        selectDialog.setItemsWithSelection(selectItems,position);
        selectDialog.show();
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_c2e_survey_result_detail;
    }

    @Override
    public void setPresenter(SurveyResultPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAnswerText(String text) {
        answer.setText(text);
    }

    @Override
    public void setCount(int count) {
        // String.valueOf writes the decimal text, so a count of 0 shows as "0" rather than leaving
        // the view blank.
        this.count.setText(String.valueOf(count));
    }

    public void onNothing() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Binding has to come first, because every view field used below stays null until
        // ButterKnife.bind fills it from rootView.
        ButterKnife.bind(this, rootView);

        toolBar.setClickListener(this);
        // The view binding only wires the answer view, so the back-to-top button is wired here.
        btnTop.setOnClickListener(this);

        // The fragment itself is handed to the adapter twice, since it implements both
        // LoadMoreListener and View.OnClickListener.
        adapter = new UserListAdapter(context, this, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The back-to-top button is hidden only while the list is at its very top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This runs only when the scroll state changes, for example when a fling settles,
                // and not on every scrolled pixel, so the button updates only at those moments.
                if (!recyclerView.canScrollVertically(-1)){
                    btnTop.setVisibility(View.GONE);
                } else if (!recyclerView.canScrollVertically(1)){
                    btnTop.setVisibility(View.VISIBLE);
                }
                else {
                    btnTop.setVisibility(View.VISIBLE);
                }
            }

        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // A pull-to-refresh hands the whole reload to the presenter, and the spinner it
                // starts is stopped by setLoading(false).
                C2ESurveyResultDetailDialogFragment.getPresenter(C2ESurveyResultDetailDialogFragment.this).refresh();
            }
        });
        // Runs after the adapter and layout manager are set on the list. The first page loads
        // here; later pages load as the list is scrolled to its end.
        adapter.setLoadMoreListener(recyclerView, this);
        // The presenter must already be set through setPresenter at this point, or this call
        // throws a NullPointerException.
        presenter.load(getContext());

        refreshLayout.setColorSchemeResources(R.color.app_color_1);
    }

    @Override
    public void setLoading(boolean active) {
        // Starting a load shows only the base progress indicator, while stopping one also ends the
        // pull-to-refresh spinner, so a single false call covers both ways a load can begin.
        if (active) {
            setProgressVisible(true);
        } else {
            refreshLayout.setRefreshing(false);
            stopProgress();
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity, which lets the presenter tell a
        // detached dialog from a live one.
        return isAdded();
    }

    @Override
    public void onLoadMore() {
        // This uses the same presenter call as the first load in initViews, and the presenter
        // decides which page comes next.
        presenter.load(getContext());
    }

    @Override
    public void showEmptyLayer() {
        // empty layer
        refreshLayout.setVisibility(View.GONE);
        // The whole refresh layout, list included, is hidden so that the empty layer takes its
        // place; showUsers reverses both visibilities.
        layerEmpty.setVisibility(View.VISIBLE);

    }

    @Override
    public void showUsers(List<UserLegacy> users) {
        refreshLayout.setVisibility(View.VISIBLE);
        layerEmpty.setVisibility(View.GONE);
        // New users are appended to what the adapter already holds, so to replace rows the
        // presenter must call clear() first.
        adapter.addItems(users);
    }

    @Override
    public void hideUserList() {
        // Only the progress indicator stops here; the visibility of the list and of the empty
        // layer is left as it was.
        stopProgress();
    }


    @Override
    @OnClick({R.id.answer, R.id.btn_top})
    public void onClick(View view) {
        // Clicks on answer arrive through the view binding, btn_top through the listener set in
        // initViews, item_body from the list's row views, and the back id from the toolbar.
        switch (view.getId()) {
            case R.id.answer:
                presenter.onAnswerClick();
                break;
            case R.id.item_body:
                // The row view must carry its position as an Integer tag, because a missing tag
                // makes this unboxing cast throw.
                int position = (int) view.getTag();
                UserLegacy userLegacy = adapter.getUser(position);
                // newInstance(null) gives the child fragment no arguments; the chosen user and the
                // current result are passed, together with that fragment, to the presenter built
                // just below.
                C2ESurveyResultSingleFragment fragment = C2ESurveyResultSingleFragment.newInstance(null);
                WorkplaceUtils.showFragment(getChildFragmentManager(), fragment);
                // The new presenter is not stored here; it receives the shown fragment as its
                // view, a single-answer use case, this screen's current result and the chosen
                // user.
                new SurveyResultPresenterImpl(UseCaseProvider.getArchitectureInstance(), fragment, UseCaseProvider.createGetSurveySingleAnswer(getContext()), presenter.getResult(), userLegacy);
                break;
            case IOSubToolBarV2View.BACK_BUTTON_ID:
                dismiss();
                break;
            case R.id.btn_top:
                // A NoSnapLinearScroller with target 0 smooth-scrolls the list back to its first
                // row.
                NoSnapLinearScroller topSmoothScroller = new NoSnapLinearScroller(recyclerView.getContext());
                topSmoothScroller.setTargetPosition(0);
                recyclerView.getLinearLayoutManager().startSmoothScroll(topSmoothScroller);

                break;
        }
    }

    public void onRetry() {
        // Retrying is left entirely to the presenter.
        presenter.retry();
    }
}
