/*
 * Shows, in a dialog, the paged list of recipients of a C2E, with a search field, a three-way sort
 * choice, pull-to-refresh, load-more and a scroll-to-top button. It implements C2EAnswerView for a
 * ManagementNoticeDetailView presenter such as RecipientsPresenter. The presenter's constructor
 * registers itself through addContextListener, initData then hands it the context, and from there
 * the presenter pushes the title, sort options, total count and pages of users back into this
 * fragment. Search, sort, refresh, reaching the list end and tapping a user are forwarded to the
 * presenter, which reloads or pages and answers through the same callbacks.
 */
package me.obteno.io.architecture.c2e.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.injection.ContextListener;
import app.injection.UseCaseProvider;
import app.resources2.StringIds;
import app.survey.single.SurveyResultPresenterImpl;
import app.text.AppUtils;
import app.text.NoSnapLinearScroller;
import app.ui.dialog.SelectionDialog;
import app.ui.profile.ProfileListAdapter;

import base.AppDialog;

import listadapter.BaseListAdapter;

import search.SearchCallback;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

public class RecipientsFragment extends AppDialog implements C2EAnswerView, BaseListAdapter.LoadMoreListener, View.OnClickListener {

    public IOSubToolBarV2View toolBar;
    public TextView sortView;
    public TextView countView;
    public IRecyclerView recyclerView;
    public ImageView scrollTopButton;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public ProfileListAdapter adapter;
    /**
     * Filled by setAnswerCount or setRecipientCount; sortIndex is the position of the selected
     * entry and is what the presenter receives as its sort type.
     */
    public List<SelectionDialog.ListItem> sortOptions;
    public int sortIndex = 0;
    /**
     * Set through addContextListener; nearly every user action is forwarded to it, so it must be
     * set before the view is initialised.
     */
    public ManagementNoticeDetailView presenter;

    /**
     * Looks up the child views in the inflated root and registers this fragment as click listener
     * for the sort text and the scroll-to-top button; every view field is null until this runs.
     */
    private void bindViews(View view) {
        toolBar = view.findViewById(R.id.toolBar);
        sortView = view.findViewById(R.id.sortText);
        sortView.setOnClickListener(this);
        countView = view.findViewById(R.id.countText);
        recyclerView = view.findViewById(R.id.recyclerView);
        scrollTopButton = view.findViewById(R.id.scrollTopButton);
        scrollTopButton.setOnClickListener(this);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    /**
     * A null intent yields a fragment with no arguments; otherwise the intent's extras become the
     * arguments.
     */
    public static RecipientsFragment newInstance(Intent intent) {
        RecipientsFragment fragment = new RecipientsFragment();

        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }

        return fragment;
    }

    /**
     * The presenter stores the index as its sort type and reloads from the first page.
     */
    private void setSortType(int sortType) {
        presenter.setCount(sortType);
    }

    /**
     * Despite its name, hides the list and shows the empty layout; the presenter calls it when the
     * first page comes back empty.
     */
    @Override
    public void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from RecipientsPresenter's constructor with the presenter itself; the cast throws
     * ClassCastException for any other listener type.
     */
    @Override
    public void addContextListener(ContextListener contextListener) {
        this.setPresenter((ManagementNoticeDetailView) contextListener);
    }

    /**
     * The presenter sets the toolbar title and sort options for the C2E type, then loads page
     * zero.
     */
    @Override
    public void initData() {
        this.presenter.attachContext(getContext());
    }

    @Override
    public void initView() {
        bindViews(rootView);

        toolBar.setBackClickListener(this);
        toolBar.setSearchHint(getString(R.string.searchHint));
        toolBar.applyDefaultStyle();
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBar.setSearchVisibility(true);
            }
        });

        toolBar.setSearchCallBack(new SearchCallback() {
            @Override
            public void onSearchClosed() {
                toolBar.setSearchVisibility(false);
                search("");
            }

            @Override
            public void onSearch(String text) {
                search(text);
            }
        });

        // Reads the C2E type from the presenter, so this throws if no presenter was attached
        // before initView.
        adapter = new ProfileListAdapter(context, this, this, presenter.getC2E().getC2eType());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The button is hidden only while the list cannot scroll further up, that is at the top;
        // everywhere else it is shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollTopButton.setVisibility(View.GONE);
                } else if (!recyclerView.canScrollVertically(1)) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // A pull reloads from page zero; setLoading(false) later stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        // Reaching the end of the list calls onLoadMore on this fragment.
        adapter.setLoadMoreListener(recyclerView, this);
        refreshLayout.setColorSchemeResources(R.color.refreshColor);
    }

    @Override
    public void initListener() {

    }

    /**
     * Turning loading off also ends the swipe spinner, because a pull-to-refresh reload ends up
     * here through the presenter's fetch.
     */
    @Override
    public void setLoading(boolean active) {
        if (active) {
            showProgress();
        } else {
            refreshLayout.setRefreshing(false);
            hideProgress();
        }
    }

    @Override
    public void showMessage(String message) {
        toolBar.setTitle(message);
    }

    /**
     * Called by the presenter when a request fails: hides progress and shows a load-error toast.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        IOToast.makeFromText(context, getString(R.string.loadError)).show();
    }

    /**
     * Builds the notice sort options with ids 0 to 2 and selects sortedType; a value outside 0 to
     * 2 makes get throw IndexOutOfBoundsException.
     */
    @Override
    public void setAnswerCount(int sortedType) {
        sortOptions = new ArrayList<>();
        sortOptions.add(new SelectionDialog.ListItem(0, getString(R.string.sortDefault)));
        sortOptions.add(new SelectionDialog.ListItem(1, getString(R.string.noticeSortFirst)));
        sortOptions.add(new SelectionDialog.ListItem(2, getString(R.string.noticeSortSecond)));
        sortIndex = sortedType;
        sortView.setText(sortOptions.get(sortIndex).getPlainText());
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    /**
     * Receives the total count from the response, not the number of rows loaded so far.
     */
    @Override
    public void setCommentCount(int count) {
        countView.setText(AppUtils.formatInt(count));
    }

    /**
     * The presenter keeps the text as keyword and reloads; closing search sends an empty string.
     */
    public void search(String text) {
        presenter.showMessage(text);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.C2E_RECIPIENTS;
    }

    public void setPresenter(ManagementNoticeDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The user row's tag must hold its adapter position as an Integer, or the cast fails.
        if (id == IOSubToolBarV2View.BACK_BUTTON_ID) {
            dismiss();
        } else if (id == R.id.scrollTopButton) {
            RecyclerView.SmoothScroller smoothScroller = new NoSnapLinearScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(0);
            recyclerView.getLinearLayoutManager().startSmoothScroll(smoothScroller);
        } else if (id == R.id.userItem) {
            int position = (int) view.getTag();
            UserLegacy user = adapter.getUser(position);
            presenter.setUser(user);
        } else if (id == R.id.sortText) {
            SelectionDialog dialog = new SelectionDialog(context, new SelectionDialog.ItemListener() {
                @Override
                public void onItemSelected(SelectionDialog.ListItem item) {
                    // Because options are built with ids matching their positions, the index found
                    // here equals the chosen id, e.g. the second option gives sort type 1.
                    sortIndex = sortOptions.indexOf(item);
                    sortView.setText(item.getPlainText());
                    setSortType(sortIndex);
                }
            });
            dialog.setItemsWithSelection(sortOptions, sortIndex);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
    }

    /**
     * Appends a page of users and switches from the empty layout to the list; rows accumulate
     * until clear() runs on a reload.
     */
    @Override
    public void setAnswers(List users) {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter.addItems(users);
    }

    /**
     * Opens a single survey result fragment as a child and builds its presenter for the tapped
     * user; the presenter object is not kept in a field here.
     */
    @Override
    public void bindUserAndC2E(UserLegacy userLegacy, C2E c2e) {
        C2ESurveyResultSingleFragment questionAnswerFragment = C2ESurveyResultSingleFragment.newInstance(null);
        AppUtils.showFragment(getChildFragmentManager(), questionAnswerFragment);
        new SurveyResultPresenterImpl(UseCaseProvider.getArchitectureInstance(), questionAnswerFragment,
                UseCaseProvider.createGetSurveySingleAnswer(getContext()), c2e, userLegacy);
    }

    /**
     * The presenter requests the next page, or does nothing once the last page has been reached.
     */
    @Override
    public void onLoadMore() {
        presenter.showEmptyState();
    }

    /**
     * Same as setAnswerCount but with the survey sort labels; the same 0 to 2 range applies.
     */
    @Override
    public void setRecipientCount(int sortedType) {
        sortOptions = new ArrayList<>();
        sortOptions.add(new SelectionDialog.ListItem(0, getString(R.string.sortDefault)));
        sortOptions.add(new SelectionDialog.ListItem(1, getString(R.string.surveySortFirst)));
        sortOptions.add(new SelectionDialog.ListItem(2, getString(R.string.surveySortSecond)));
        sortIndex = sortedType;
        sortView.setText(sortOptions.get(sortIndex).getPlainText());
    }
}
