/*
 * Shows a RecipientPresenter's recipient list in a dialog, with a read or join filter, toolbar
 * search, swipe to refresh, loading more through the adapter and a scroll-to-top button. User
 * actions go to the presenter, and the presenter calls the show and set methods to update the
 * views. setPresenter must run before initViews, which reads the presenter. Clicks from
 * ButterKnife, the toolbar menu and adapter rows all reach the single onClick, which branches on
 * the view id.
 */
package me.obteno.io.architecture.c2e.detail;

import recipient.RecipientPresenter;
import recipient.RecipientView;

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

import java.util.ArrayList;
import java.util.List;

import surveyresult.SurveyResultPresenter;

import util.TopSmoothScroller;
import me.obteno.io.ui.util.IOToast;
import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.detail.adapter.C2ERecipientAdapter;
import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.cps.R;
import me.obteno.io.custom.dialog.SelectDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.shared.user.UserLegacy;

import search.SearchCallback;

import base.BaseDialogFragment;

import listadapter.BaseListAdapter;

public class C2ERecipientDialogFragment extends BaseDialogFragment implements RecipientView, BaseListAdapter.AdapterCallback, View.OnClickListener {

    @BindView(R.id.sub_toolbar)
    IOSubToolBarV2View toolBar;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.recycler)
    IRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_layer)
    LinearLayout layerEmpty;
    @BindView(R.id.btn_top)
    ImageView btnTop;

    public RecipientPresenter presenter;

    public C2ERecipientAdapter adapter;

    /**
     * Position of the current choice in filterItems. filterItems stays null until showReadFilter
     * or showJoinFilter fills it, and the filter dialog in onClick depends on that having
     * happened.
     */
    public int filterIndex = 0;
    public List<SelectDialog.SelectItem> filterItems;

    /**
     * Passes the intent's extras on as the fragment arguments; with a null intent no arguments are
     * set.
     */
    public static C2ERecipientDialogFragment newInstance(Intent intent) {
        C2ERecipientDialogFragment fragment = new C2ERecipientDialogFragment();
        if(intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        layerEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSurveyResult(UserLegacy user, C2E c2E) {
        // Opens the survey result as a child fragment. Its presenter is built with that fragment
        // as the view and with the chosen C2E and user; no reference to that presenter is kept
        // here.
        C2ESurveyResultSingleFragment fragment = C2ESurveyResultSingleFragment.newInstance(null);
        WorkplaceUtils.addFragment(getChildFragmentManager(),fragment);
        new SurveyResultPresenter(UseCaseProvider.getArchitectureInstance(),fragment,UseCaseProvider.createGetSurveySingleAnswer(getContext()),c2E,user);
    }

    @Override
    public void showRecipients(List<UserLegacy> list) {
        // The list area and the empty layer are shown one at a time, and showEmpty does the
        // opposite swap. New items go to the adapter, and emptying it is left to clear().
        refreshLayout.setVisibility(View.VISIBLE);
        layerEmpty.setVisibility(View.GONE);
        adapter.addItems(list);
    }

    @Override
    public void showReadFilter(int type) {
        // Rebuilds the three choices on each call, with ids 0 to 2 matching their list positions,
        // so type must lie in 0..2. For example, type 1 labels the filter with the read choice; a
        // value outside that range makes get throw. showJoinFilter works the same with join
        // labels.
        filterItems = new ArrayList<>();
        filterItems.add(new SelectDialog.SelectItem(0,getString(R.string.staff_info_filter_all)));
        filterItems.add(new SelectDialog.SelectItem(1,getString(R.string.notice_state_read)));
        filterItems.add(new SelectDialog.SelectItem(2,getString(R.string.notice_state_no_read)));
        filterIndex = type;
        filter.setText(filterItems.get(type).getLabelText());
    }

    @Override
    public void showJoinFilter(int type) {
        filterItems = new ArrayList<>();
        filterItems.add(new SelectDialog.SelectItem(0,getString(R.string.staff_info_filter_all)));
        filterItems.add(new SelectDialog.SelectItem(1,getString(R.string.notice_state_join)));
        filterItems.add(new SelectDialog.SelectItem(2,getString(R.string.notice_state_no_join)));
        filterIndex = type;
        filter.setText(filterItems.get(type).getLabelText());
    }

    public final void onFilterSelected(int index){
         presenter.setFilter(index);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Starting only shows the progress indicator. Stopping also ends the swipe spinner, which
        // the layout shows by itself when the user pulls down.
        if(refresh){
            showProgress();
        }else{
            refreshLayout.setRefreshing(false);
            hideProgress();
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void reload() {
        presenter.loadMore();
    }

    @Override
    public void showLoadError() {
        hideProgress();
        IOToast.makeFromText(context,getString(R.string.field_report_load_error)).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The component is assigned before super.onCreate so it is already in place while the base
        // onCreate runs.
        component = IOApp.appComponent;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_c2e_status;
    }

    @Override
    public void loadData() {
        presenter.loadData(getContext());
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void initViews() {
        // The binding must come before any bound field below is touched; the returned unbinder is
        // kept for later release.
        unbinder = ButterKnife.bind(this, rootView);
        toolBar.setMenuClickListener(this);
        toolBar.setSearchHint(getString(R.string.field_report_share_search_hint));
        toolBar.showSearchButton();
        toolBar.setSearchButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBar.setSearchVisibility(true);
            }
        });
        // Closing the search hides the box and searches with an empty keyword, leaving the
        // presenter to reset the list.
        toolBar.setSearchCallBack(new SearchCallback() {
            @Override
            public void onSearchClosed() {
                toolBar.setSearchVisibility(false);
                search("");
            }

            @Override
            public void onSearchChanged(String text) {
                search(text);
            }
        });
        // presenter.getC2E() is read here, so this fails unless setPresenter has already run. The
        // fragment is passed twice to the adapter.
        adapter = new C2ERecipientAdapter(context, this, this,presenter.getC2E().getC2eType());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The top button is hidden only when the list cannot scroll further up, that is,
                // when it is at its first item; every other state shows it.
                if (!recyclerView.canScrollVertically(-1)) {
                    btnTop.setVisibility(View.GONE);
                } else if (!recyclerView.canScrollVertically(1)) {
                    btnTop.setVisibility(View.VISIBLE);
                } else {
                    btnTop.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        // The fragment is the AdapterCallback here, and its reload asks the presenter to load
        // more.
        adapter.setupLoadMore(recyclerView, this);
        refreshLayout.setColorSchemeResources(R.color.app_color_1);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void search(String keyword) {
        presenter.search(keyword);
    }

    @Override
    public void setPresenter(RecipientPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTotalCount(int count) {
        totalCount.setText(WorkplaceUtils.formatCount(count));
    }

    @OnClick({R.id.btn_top,R.id.filter})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Smoothly scrolls to position 0 with TopSmoothScroller through the recycler's own
            // layout manager.
            case R.id.btn_top:
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(0);
                recyclerView.getLinearLayoutManager().startSmoothScroll(smoothScroller);
                break;
            // The toolbar menu reaches this method through setMenuClickListener in initViews.
            case R.id.toolbar_menu:
                dismiss();
                break;
            case R.id.filter:
                // indexOf finds the chosen item in filterItems. Because ids match positions,
                // picking the second choice gives index 1, which updates the label and is passed
                // to presenter.setFilter(1).
                SelectDialog dialog = new SelectDialog(context, new SelectDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(SelectDialog.SelectItem item) {
                        filterIndex = filterItems.indexOf(item);
                        filter.setText(item.getLabelText());
                        onFilterSelected(filterIndex);
                    }
                });
                dialog.setItemsWithSelection(filterItems,filterIndex);
                dialog.show();
                break;
            // Row clicks carry the row position as an Integer tag, which is used to fetch the user
            // from the adapter.
            case R.id.item_body:
                int position = (int) v.getTag();
                UserLegacy user = adapter.getItem(position);
                presenter.selectRecipient(user);
                break;
            default:
                break;
        }
    }
}
