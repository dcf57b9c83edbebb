/*
 * Shows a dialog for editing the filters of a FilterGroup. A group with more than one filter gets
 * a tab strip: tab 0 opens the list of all filters, and tab n opens the editor for filter n-1. A
 * group with one filter opens that filter's editor directly. Each filter takes a snapshot when the
 * dialog opens. Back and reset restore those snapshots, while submit keeps the edits and logs
 * analytics. Both paths report to the listener, clear the filter listeners and dismiss.
 * setFilterGroup must be called before initView, or no content is built.
 */
package filter.ui;

import app.filter.ui.BaseFilterFragment;
import app.filter.ui.DateFilterFragment;
import app.filter.ui.FilterListFragment;
import app.filter.ui.SearchFragment2;
import app.filter.ui.HeaderListFragment;
import app.filter.ui.SearchableFilterFragment;
import app.filter.ui.SelectableSearchFragment;
import app.filter.ui.SubGroupListFragment;


import app.input.ViewAnimUtils;

import callback.ResponseListener;
import base.AppDialog;
import logging.Logger;

import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import me.obteno.io.architecture.board.home.BoardFilter;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.BoardStepFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.architecture.common.filter.data.WriterFilter;
import me.obteno.io.data.FragmentIds;

import util.Analysis;
import me.obteno.io.cps.R;

public class FilterFragment extends AppDialog implements FilterSelectionListener {

    /**
     * Arguments are attached only when a bundle is given; showFilterContent later reads
     * EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS from them for selection mode 1.
     */
    public static FilterFragment newInstance(Bundle bundle) {
        FilterFragment fragment = new FilterFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.filter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void release() {

    }

    /**
     * Receives onResult(cancel): true after back or reset, false after submit.
     */
    public ResponseListener listener;

    /**
     * Set only by showPanel; initFilter checks it to tell whether the filter list or a single
     * editor is on screen.
     */
    public FilterListFragment contentFragment;

    /**
     * Child position of the active tab in filterContainer: -1 means no tab has been activated yet,
     * 0 is the all-filters tab, and n > 0 maps to filter n-1.
     */
    public int selectedIndex = -1;

    public LinearLayout filterContainer;

    public NestedScrollView scrollView;

    public TextView confirmButton;

    public TextView resetButton;

    public TextView submitButton;

    public FilterGroup filterGroup;

    /**
     * Holds only the most recently created tab; the tabs themselves are reached through
     * filterContainer by position.
     */
    public FilterItemView filterItemView;

    /**
     * The confirm button reloads or clears selections without closing, reset cancels, and submit
     * commits.
     */
    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.filterScroll);
        filterContainer = view.findViewById(R.id.filterTabs);

        confirmButton = view.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this::onConfirmClick);
        resetButton = (TextView) view.findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this::onResetClick);
        submitButton = (TextView) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onConfirmClick(View view) {
        initFilter();
    }

    /**
     * Reset behaves like back: snapshots are restored and the dialog closes.
     */
    private void onResetClick(View view) {
        onCancel();
    }

    @Override
    public void initView() {
        bindViews(rootView);
        if (filterGroup != null) {
            // The tab strip starts hidden; showFilterContent expands it the first time a filter is
            // opened from the list.
            scrollView.setVisibility(View.GONE);
            if (filterGroup.getFilters().size() > 1) {
                // Tags count up from 0 in the same order the tabs are added, so each tag equals
                // the tab's child position, which setSelectedIndex relies on.
                int tag = 0;
                filterItemView = new FilterItemView(context, null);
                filterItemView.setTag(tag++);
                filterItemView.setOnClickListener(itemClickListener);
                filterContainer.addView(filterItemView);

                for (BaseFilter filter : (List<BaseFilter>) filterGroup.getFilters()) {
                    // Taken before any edit so that finishWith(true) can roll the filter back.
                    filter.takeSnapshot();
                    filterItemView = new FilterItemView(context, filter);
                    filterItemView.setTag(tag++);
                    filterItemView.setOnClickListener(itemClickListener);
                    filterContainer.addView(filterItemView);
                    // The tab listens to its filter so the check mark tracks changes; finishWith
                    // removes these listeners.
                    filter.addListener(filterItemView);
                }
                // The list is shown without collapsing anything, and selectedIndex stays -1, so no
                // tab is marked active at first.
                showPanel(false);
            }
            else if (filterGroup.getFilters().size() > 0) {
                ((List<BaseFilter>) filterGroup.getFilters()).get(0).takeSnapshot();
                // With a single filter no tabs exist, so showPanel is false and setSelectedIndex,
                // which would look up a missing child, is not called. An empty group shows
                // nothing.
                showFilterContent(false, ((List<BaseFilter>) filterGroup.getFilters()).get(0));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back counts as a cancel; finishWith restores snapshots and dismisses before the
        // superclass handles the key.
        finishWith(true);

        return super.onBackPressed();
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void setFilterGroup(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }

    public final void showPanel(boolean animate) {
        // Collapses the tab strip only when animating and only if it is currently showing.
        if (animate && !isScrollHidden()) {
            ViewAnimUtils.collapse(scrollView);
        }
        // A new list fragment replaces whatever editor currently fills filterContent.
        contentFragment = FilterListFragment.newInstance(null);
        contentFragment.setFilters(filterGroup);
        contentFragment.setListener(this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.filterContent, contentFragment)
                .commit();
    }

    @Override
    public void onFilterSelected(BaseFilter filter) {
        showFilterContent(true, filter);
    }

    public void onCancel() {
        finishWith(true);
    }

    /**
     * If the filter list is attached, the group and list are refreshed. Otherwise the selection of
     * the filter behind the active tab is cleared. For example, selectedIndex 3 clears filter 2,
     * and selectedIndex -1 (the single-filter case) or 0 clears filter 0.
     */
    public void initFilter() {
        Logger.log("OnClickInit selected : " + selectedIndex);
        if (contentFragment != null && contentFragment.isAdded()) {
            filterGroup.refresh();
            contentFragment.refreshAdapter();
        }
        else {
            if (selectedIndex > 0) {
                ((List<BaseFilter>) filterGroup.getFilters()).get(selectedIndex - 1).clearSelection();
            }
            else {
                ((List<BaseFilter>) filterGroup.getFilters()).get(0).clearSelection();
            }
        }
    }

    /**
     * For BoardFilter groups, logs one FilterPost event for each active filter, keyed by the
     * filter's type. Filters of any other type get no key and are skipped. The dialog then closes
     * and keeps the edits.
     */
    public void submitFilters() {
        // log filter analysis
        if (filterGroup instanceof BoardFilter) {
            for (BaseFilter filter : (List<BaseFilter>) filterGroup.getFilters()) {
                if (filter.isActive()) {
                    String analysisKey = null;
                    if (filter instanceof DateRangeFilter) {
                        analysisKey = Analysis.Filter.Period.name();
                    } else if (filter instanceof RetailerFilter) {
                        analysisKey = Analysis.Filter.Distributor.name();
                    } else if (filter instanceof StateFilter) {
                        analysisKey = Analysis.Filter.State.name();
                    } else if (filter instanceof CityFilter) {
                        analysisKey = Analysis.Filter.City.name();
                    } else if (filter instanceof RegionFilter) {
                        analysisKey = Analysis.Filter.District.name();
                    } else if (filter instanceof WorkplaceFilter) {
                        analysisKey = Analysis.Filter.Workplace.name();
                    } else if (filter instanceof ManagedGroupFilter) {
                        analysisKey = Analysis.Filter.Group.name();
                    } else if (filter instanceof PositionFilter) {
                        analysisKey = Analysis.Filter.JobTitle.name();
                    } else if (filter instanceof UserGradeFilter) {
                        analysisKey = Analysis.Filter.Grade.name();
                    } else if (filter instanceof WriterFilter) {
                        analysisKey = Analysis.Filter.Employee.name();
                    } else if (filter instanceof BoardStepFilter) {
                        analysisKey = Analysis.Filter.Step.name();
                    }

                    if (!TextUtils.isEmpty(analysisKey)) {
                        Analysis.BoardTracker.INSTANCE.logWithData(Analysis.Board.Action.FilterPost, analysisKey);
                    }
                }
            }
        }
        // false skips snapshot restore, so the edited selections stay in place.
        finishWith(false);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tag was set as an int in initView, giving the tab's position.
            int position = (int) view.getTag();
            // Tag 0 shows the list of all filters; tag 3, for example, opens filter index 2.
            if (position == 0) {
                showPanel(true);
            }
            else {
                onFilterSelected(((List<BaseFilter>) filterGroup.getFilters()).get(position - 1));
            }
            // For a filter tab, onFilterSelected has already activated this same position, so this
            // call just reapplies it.
            setSelectedIndex(position);
        }
    };

    /**
     * showPanel true means the editor was opened from a tab or the list. It expands the tab strip
     * and activates the matching tab. false is used for the single-filter case, which has no tabs.
     */
    public final void showFilterContent(boolean showPanel, BaseFilter filter) {
        if (showPanel) {
            if (isScrollHidden()) {
                ViewAnimUtils.expand(scrollView);
            }
            // The +1 skips the all-filters tab; the second filter has indexOf 1 and so activates
            // tab 2.
            setSelectedIndex(filterGroup.getFilters().indexOf(filter) + 1);
        }

        // Pick the editor fragment for the filter's selection mode
        BaseFilterFragment fragment = null;
        // Chooses the editor from the filter's selection mode. A mode with no case leaves fragment
        // null, so the current content stays.
        switch (filter.getSelectionMode()) {
            case 0: {
                fragment = DateFilterFragment.newInstance(null);
                break;
            }
            case 1: {
                Bundle bundle = new Bundle();
                // Modes 1 and 2 share SubGroupListFragment and differ only in this flag. Mode 1
                // also passes on this dialog's sub-group status argument if one was supplied.
                bundle.putBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP", true);

                if (getArguments() != null && getArguments().containsKey("EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS")) {
                    bundle.putBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS"
                            , getArguments().getBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP_STATUS"));
                }

                fragment = SubGroupListFragment.newInstance(bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_KEY_CONTAIN_SUB_GROUP", false);
                fragment = SubGroupListFragment.newInstance(bundle);
                break;
            }
            case 3:
            case 6:
            case 7:
                fragment = HeaderListFragment.newInstance(null);
                break;
            case 4:
                fragment = SearchFragment2.newInstance(null);
                break;
            case 5:
                fragment = SearchableFilterFragment.newInstance(null);
                break;
            case 8:
            case 9:
                fragment = SelectableSearchFragment.newInstance(null);
                break;
        }

        if (fragment != null) {
            fragment.setFilter(filter);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.filterContent, fragment)
                    .commit();
        }
    }

    /**
     * Snapshots are restored before the listener is told, so a cancel result reaches it with the
     * rolled-back state. Listeners are then cleared so the tabs stop observing filters that
     * outlive this dialog.
     */
    public final void finishWith(boolean cancel) {
        if (cancel && filterGroup != null) {
            for (BaseFilter filter : (List<BaseFilter>) filterGroup.getFilters()) {
                filter.restoreSnapshot();
            }
        }
        if (listener != null) {
            listener.onResult(cancel);
        }
        if (filterGroup != null) {
            for (BaseFilter filter : (List<BaseFilter>) filterGroup.getFilters()) {
                filter.clearListeners();
            }
        }
        FilterFragment.this.dismiss();
    }

    public final boolean isScrollHidden() {
        // A zero width also counts as hidden, so a strip that is visible but has no size is
        // expanded again.
        return scrollView.getVisibility() == View.GONE || scrollView.getWidth() == 0;
    }

    public final void onSubmitClick(View view) {
        submitFilters();
    }

    /**
     * Deactivates the previous tab and then activates the new one. The index must be a current
     * child position of filterContainer, and the child must be a FilterItemView.
     */
    public final void setSelectedIndex(int index) {
        if (selectedIndex >= 0) {
            ((FilterItemView) filterContainer.getChildAt(selectedIndex)).setActivated(false);
        }
        ((FilterItemView) filterContainer.getChildAt(index)).setActivated(true);
        selectedIndex = index;
    }

    /**
     * A tab in the strip with an icon and a check mark that shows while its filter is active. A
     * null filter marks the all-filters tab, which has a fixed icon and no check.
     */
    public class FilterItemView extends ConstraintLayout implements FilterRefreshable {

        public BaseFilter filter;

        public ConstraintLayout contentLayout;

        public android.widget.ImageView iconView;

        public android.widget.ImageView checkView;

        public FilterItemView(Context context, BaseFilter filter) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with this as the root attaches the item layout inside the view, so the
            // child lookups search it.
            bindChildViews(inflater.inflate(R.layout.filterItem, this));
            this.filter = filter;
            if (filter != null) {
                // The filter's title resource is used as the tab's image.
                iconView.setImageResource(filter.getTitleRes());
                updateCheck();
            }
            else {
                iconView.setImageResource(R.drawable.allFilters);
            }
        }

        private void bindChildViews(View view) {
            contentLayout = (ConstraintLayout) view.findViewById(R.id.container);
            iconView = (ImageView) view.findViewById(R.id.icon);
            checkView = (ImageView) view.findViewById(R.id.check);
        }

        @Override
        public void onFilterUpdated() {
            updateCheck();
        }

        /**
         * Does nothing for the all-filters tab, whose filter is null.
         */
        public void updateCheck() {
            if (filter != null) {
                if (filter.isActive()) {
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFilterReset() {
            updateCheck();
        }
    }
}
