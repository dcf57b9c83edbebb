package me.obteno.io.architecture.c2e.survey.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import presenter.SurveyResultPresenter;

import util.TopSmoothScroller;
import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;
import me.obteno.io.architecture.common.adapter.UserListAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.dialog.SelectDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.shared.user.UserLegacy;

import base.BaseDialogFragment;

import listadapter.BaseListAdapter;

public class C2ESurveyResultDetailDialogFragment extends BaseDialogFragment implements SurveyResultViewContract, BaseListAdapter.AdapterCallback, View.OnClickListener {

    /**
     * Lets the anonymous listeners below reach the presenter field of the enclosing instance at
     * call time, so they see whatever presenter was set last.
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

    public UserListAdapter adapter;
    public SurveyResultPresenterContract presenter;

    /**
     * A null intent leaves the fragment without arguments; otherwise its extras become the
     * arguments, so they survive fragment recreation.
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
    public void showSelectDialog(final List<SelectDialog.SelectItem> selectItems, int position){
        SelectDialog selectDialog = new SelectDialog(getContext(), new SelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectDialog.SelectItem item) {
                // The index is looked up in the same list passed to the dialog, so it matches the
                // presenter's answer order; an item not found in that list would give -1.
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
        this.count.setText(String.valueOf(count));
    }

    @Override
    public void onNothing() {

    }

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this, view);

        toolBar.setClickListener(this);

        adapter = new UserListAdapter(context, this, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The back-to-top button is hidden only while the list is at its very top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked in this order, the top test wins, so a list too short to scroll in
                // either direction keeps the button hidden.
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


        // Pull-to-refresh goes through the presenter; the spinner is stopped only by
        // setLoading(false).
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                C2ESurveyResultDetailDialogFragment.getPresenter(C2ESurveyResultDetailDialogFragment.this).refresh();
            }
        });
        // Runs after the adapter and layout manager are set on the list.
        adapter.attach(recyclerView, this);

        refreshLayout.setColorSchemeResources(R.color.app_color_1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The app reference is set before super.onCreate, so base-class setup that runs there can
        // already use it.
        app = IOApp.instance;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            showLoading();
        } else {
            // The swipe spinner is stopped here as well as the general loading indicator, so a
            // refresh that ends in the empty or error state does not leave it spinning.
            refreshLayout.setRefreshing(false);
            hideLoading();
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable only while the fragment is attached, so late presenter
        // callbacks can be dropped.
        return isAdded();
    }

    @Override
    public void add() {
        presenter.load(getContext());
    }

    @Override
    public void showEmptyLayer() {
        // empty layer
        refreshLayout.setVisibility(View.GONE);
        // The empty layer and the refreshable list are shown one at a time; showUsers reverses
        // this.
        layerEmpty.setVisibility(View.VISIBLE);

    }

    @Override
    public void showUsers(List<UserLegacy> users) {
        refreshLayout.setVisibility(View.VISIBLE);
        layerEmpty.setVisibility(View.GONE);
        // Users are appended, not replaced; clear() has to come first for a fresh list.
        adapter.addItems(users);
    }

    @Override
    public void hideUserList() {
        hideLoading();
    }


    @Override
    @OnClick(R.id.answer)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer:
                presenter.onAnswerClick();
                break;
            case R.id.item_body:
                // The row position is read from the clicked view's tag, so the adapter has to
                // store an Integer there or this cast fails.
                int position = (int) view.getTag();
                UserLegacy userLegacy = adapter.getUser(position);
                C2ESurveyResultSingleFragment fragment = C2ESurveyResultSingleFragment.newInstance(null);
                WorkplaceUtils.showFragment(getChildFragmentManager(), fragment);
                // The presenter is created after the child fragment is shown and is not kept here,
                // so the constructor has to attach itself to the fragment. It reuses this screen's
                // result with the tapped user.
                new SurveyResultPresenter(UseCaseProvider.getArchitectureInstance(), fragment, UseCaseProvider.createGetSurveySingleAnswer(getContext()), presenter.getResult(), userLegacy);
                break;
            case R.id.toolbar_menu:
                dismiss();
                break;
            case R.id.btn_top:
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
                topSmoothScroller.setTargetPosition(0);
                // Scrolls smoothly back to the first row; the scroll listener then hides the
                // button once the list reaches the top.
                recyclerView.getLinearLayoutManager().startSmoothScroll(topSmoothScroller);

                break;
        }
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }
}
