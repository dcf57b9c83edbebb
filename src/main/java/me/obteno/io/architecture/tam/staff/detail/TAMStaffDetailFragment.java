/*
 * Shows the detail page for one target, driven by StaffDetailPresenter through the StaffDetailView
 * callbacks. Each callback writes presenter data into a bound view: title, period, colours,
 * achievement rate, rank and workplace rows. setupList binds the views and builds the
 * SegmentAdapter, so view-touching callbacks work only after it has run. onResume attaches the
 * fragment to the presenter and reloads, and onDestroy detaches it. Toolbar clicks, end-of-list
 * scrolling, the workplace text and the workplace selection dialog all pass the user's choice back
 * to the presenter.
 */
package me.obteno.io.architecture.tam.staff.detail;


import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.input.ViewAnimUtils;
import app.resources2.StringIds;
import app.text.AppUtils;
import app.text.TypefaceLoader;
import app.ui.dialog.SelectionDialog;
import app.ui.segment.SegmentAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import com.yy.mobile.rollingtextview.strategy.Strategy;

import listadapter.BaseListAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import app.base.ListAdapterBase;
import hc.StaffDetailPresenter;
import hc.StaffDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import todo.PagedTodoTaskContent;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.tam.TAMDetailActivity;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.TargetData;
import me.obteno.io.net.data.TargetWorkplaceRank;
import me.obteno.io.scheduleV2.dialog.InfoCardDialog;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ListAdapterBase.class)
public class TAMStaffDetailFragment extends Hilt_TAMStaffDetailFragment implements StaffDetailView, BaseListAdapter.LoadMoreListener, View.OnClickListener {

    /**
     * Must be set before onResume or any click, because those paths call it with no null check.
     */
    public StaffDetailPresenter presenter;

    @Inject
    public TAMStaffDetailFragment() {
    }

    /**
     * Read by setupList for the adapter's state, progress flag and unit type, so it must be
     * non-null before setupList runs.
     */
    public TargetData targetData;
    public SegmentAdapter adapter;

    public IOSubToolBarV2View toolbar;
    public AppBarLayout appBarLayout;
    public ConstraintLayout rootLayout;
    public TextView headerText, subtitleText, badgeText, countText;
    public IOProgressHalfCircle progressCircle;
    public RollingTextView velveRio;
    public TextView labelText;
    public Group contentGroup;
    public IRecyclerView recyclerView;
    public ImageView topButton;
    public LinearLayout stateLayout;
    public ImageView emptyImage;
    public TextView emptyMessage;
    public IOTextView actionText;

    /**
     * Holds the last colour given to setStatusIcon, so setWorkplaceSelectable(true) can paint the
     * state panel to match the page; as an ARGB int, 0 is fully transparent.
     */
    public int backgroundColor = 0;

    /** The empty state's background (IOApp holds no such colour). */
    static final int STATE_BACKGROUND_COLOR = android.graphics.Color.parseColor("#F4F5F7");

    /**
     * Called only from setupList, so every field below stays null until then. The ring alpha of
     * 255 makes the progress ring fully opaque.
     */
    private void bindViews(View v) {
        toolbar = v.findViewById(R.id.subToolbar);
        appBarLayout = v.findViewById(R.id.appBarLayout);
        rootLayout = v.findViewById(R.id.rootLayout);
        headerText = v.findViewById(R.id.headerText);
        subtitleText = v.findViewById(R.id.subtitleText);
        badgeText = v.findViewById(R.id.badgeText);
        countText = v.findViewById(R.id.countText);
        progressCircle = v.findViewById(R.id.progressCircle);
        progressCircle.setBaseColor(IOApp.themeColor09);
        progressCircle.setRingAlpha(255);
        velveRio = v.findViewById(R.id.velveRio);
        labelText = v.findViewById(R.id.labelText);
        contentGroup = v.findViewById(R.id.contentGroup);
        recyclerView = v.findViewById(R.id.recyclerView);
        topButton = v.findViewById(R.id.topButton);
        stateLayout = v.findViewById(R.id.stateLayout);
        emptyImage = v.findViewById(R.id.emptyImage);
        emptyMessage = v.findViewById(R.id.emptyMessage);
        actionText = v.findViewById(R.id.actionText);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.TAM_STAFF_DETAIL;
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setupList() {
        // rootView is bound first because the recycler and toolbar set up below come from this
        // lookup.
        bindViews(rootView);

        // The last flag is true only when UNIT_TYPE is exactly "3"; calling equals on the literal
        // keeps a null UNIT_TYPE from throwing.
        adapter = new SegmentAdapter(context, targetData.TAM_STATE, targetData.needProgress(), "3".equals(targetData.UNIT_TYPE));
        recyclerView.setAdapter(adapter);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setTopButton(topButton);
        recyclerView.setItemAnimator(ViewAnimUtils.defaultAnimator());
        // Scrolling back via the top button also re-expands the collapsed header, so the summary
        // shows again.
        recyclerView.setTopButtonClickListener((view) -> {
            this.expandAppBar(view);
        });
        // The adapter calls onLoadMore on this fragment when the list reaches its end.
        adapter.setLoadMoreListener(recyclerView, this);
        toolbar.setBackClickListener(this);
    }

    private void expandAppBar(View view) {
            appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onClick(View view) {
        // The handler tells buttons apart by id, and other ids are ignored. The center and right
        // buttons reach it only after setMemoVisible(true) and setUnitLabel have registered this
        // listener.
        if (view.getId() == IOSubToolBarV2View.BACK_BUTTON_ID) {
            activity.onBackPressed();
        } else if (view.getId() == IOSubToolBarV2View.CENTER_ICON_ID) {
            presenter.showMemo();
        } else if (view.getId() == IOSubToolBarV2View.RIGHT_ICON_ID) {
            presenter.showStaffList();
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onDestroy() {
        // Detaching before super stops presenter callbacks into views that are being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching comes before loadData so the presenter's results have a view to land on;
        // because this runs on every resume, data reloads each time the page returns.
        presenter.attachView(this);
        presenter.loadData(getContext());
    }

    @Override
    public void setTitle(String t) {
        headerText.setText(t);
    }

    /** The target's memo, from the toolbar's memo button. */
    @Override
    public void setMemo(String memo) {
        showInfoDialog(memo);
    }

    @Override
    public void setCategory(String t) {
        toolbar.setTitle(t);
    }

    @Override
    public void setStatusIcon(int res) {
        // Only a TAMDetailActivity host gets the colour applied to its own theme; under any other
        // host just the fragment's views are recoloured.
        if (activity instanceof TAMDetailActivity) {
            ((TAMDetailActivity) activity).setThemeColor(res);
            ((TAMDetailActivity) activity).applyThemeColor();
        }
        // Stored for later reuse by setWorkplaceSelectable(true).
        this.backgroundColor = res;
        rootLayout.setBackgroundColor(res);
        toolbar.setToolbarBackground(res);
        toolbar.getBackBtn().setImageResource(R.drawable.icBack);
        toolbar.setTitleColor(IOApp.themeColor26);
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStateLabel(String t) {
        badgeText.setText(t);
    }

    @Override
    public void setStateColor(int res) {
        badgeText.setBackgroundResource(res);
    }

    @Override
    public void setPeriod(String t) {
        subtitleText.setText(t);
    }

    @Override
    public void setUnitText(String t) {
        countText.setText(t);
    }

    @Override
    public void setAchieveColor(int color) {
        progressCircle.setColor(color);
    }

    @Override
    public void setAchieveRate(Double rate) {
        // A null rate throws on unboxing.
        progressCircle.setRate(rate.floatValue(), IOProgressHalfCircle.MODE_ANIMATED);
    }

    @Override
    public void showInfoDialog(String msg) {
        new InfoCardDialog(context, msg).show();
    }

    @Override
    public void setUnitLabel(int res) {
        // res is used as a tint colour, not a resource id: both the staff-list and memo icons are
        // filtered with it. Only the right button's click is registered here.
        toolbar.getRightBtn().setImageResource(R.drawable.icStaffList);
        ImageView rightBtn = toolbar.getRightBtn();
        rightBtn.setColorFilter(res, PorterDuff.Mode.SRC_IN);
        toolbar.setRightClickListener(this);
        toolbar.getCenterBtn().setImageResource(R.drawable.icMemo);
        toolbar.getCenterBtn().setColorFilter(res, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setRank(String text) {
        // The typeface and animation are set up again on every call. Listing the digits lets the
        // rolling text step through them, and setText(..., true) animates from the previous value.
        // String.valueOf turns a null text into "null".
        velveRio.setTypeface(TypefaceLoader.loadTypeface(getContext(), "Pretendard-SemiBold.otf"));
        velveRio.addCharOrder("0123456789");

        velveRio.setAnimationDuration(750L);
        velveRio.setCharStrategy(Strategy.NormalAnimation());
        velveRio.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        velveRio.setText(AppUtils.formatNumberString(String.valueOf(text)), true);
    }

    @Override
    public void setLastRank(String last) {
        labelText.setText(last);
    }

    @Override
    public void setProgressVisible(boolean shown) {
        // Showing the group also removes the item animator, so later list updates appear without
        // animation; hiding does not restore it.
        if (shown) {
            contentGroup.setVisibility(View.VISIBLE);
            recyclerView.setItemAnimator(null);
        } else {
            contentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMemoVisible(boolean canShow) {
        // false registers nothing and leaves any listener already set in place.
        if (canShow) {
            toolbar.setCenterClickListener(this);
        }
    }

    @Override
    public void expandHeader() {
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void setSegments(List tamColors) {
        // The list is shown in a PagedTodoTaskContent popup; the recycler adapter is not touched.
        new PagedTodoTaskContent(context, tamColors).show();
    }

    @Override
    public void showError() {
        // Loading is switched off before the toast so the error does not appear over a loading
        // state.
        setLoading(false);
        IOToast.makeFromText(context, getString(R.string.errorMessage)).show();
    }

    @Override
    public void showRanks(List workplaces, int rank) {
        // Reverses what setWorkplaceSelectable hid: the count and list come back and the state
        // panel goes away.
        countText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.GONE);
        // The segment rows carry their own rank; the adapter highlights none (the presenter passes
        // -1). The segments come in one page, so no loading row follows them.
        adapter.setPage(-1);
        adapter.updateItems(workplaces);
    }

    /**
     * Both branches hide the list and the toolbar's center and right icons and show the state
     * panel. true gives a bare panel in the page colour with the count INVISIBLE, so its space is
     * kept. false shows the empty image and message on the fixed state background.
     */
    @Override
    public void setWorkplaceSelectable(boolean b) {
        recyclerView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        toolbar.setCenterVisibility(false);
        toolbar.setRightVisibility(false);
        if (b) {
            stateLayout.setBackgroundColor(backgroundColor);
            emptyImage.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.GONE);
            countText.setVisibility(View.INVISIBLE);
        } else {
            stateLayout.setBackgroundColor(STATE_BACKGROUND_COLOR);
            emptyImage.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWorkplaceName(String workplaceName, boolean clickable) {
        actionText.setText(workplaceName);
        // The trailing icon appears only when the text can be tapped.
        if (clickable) {
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icWorkplaceLeading, 0, R.drawable.icWorkplaceTrailing, 0);
        } else {
            actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icWorkplaceLeading, 0, 0, 0);
        }

        // A listener is set even when not clickable, and each call replaces the previous one;
        // onActionClick then ignores taps unless clickable was true.
        actionText.setOnClickListener(view -> {
            this.onActionClick(clickable, view);
        });
    }

    public final void onActionClick(boolean clickable, View view) {
        if (clickable) {
           presenter.showWorkplaceRanks();
        }
    }

    @Override
    public void showWorkplaceDialog(List<TargetWorkplaceRank> ranks, String id, boolean optional) {
        // When optional, a reset row with a null key goes first, so every workplace row sits one
        // place lower.
        List<SelectionDialog.ListItem> options = new ArrayList<>();
        if (optional) {
            options.add(new SelectionDialog.ListItem(null, getString(R.string.workplaceResetOption)));
        }
        // pos stays 0 when id is null or matches nothing, which selects the first row. Example:
        // optional true and id matching ranks[2] gives pos 3, because the reset row takes index 0.
        int pos = 0;
        for (TargetWorkplaceRank item : ranks) {
            options.add(new SelectionDialog.ListItem(item.getWorkplaceId(), item.getWorkplaceName()));
            if (id != null && id.equals(item.getWorkplaceId())) {
                pos = optional ? ranks.indexOf(item) + 1 : ranks.indexOf(item);
            }
        }
        SelectionDialog dialog = new SelectionDialog(getContext(), new SelectionDialog.ItemListener() {
            @Override
            public void onItemSelected(SelectionDialog.ListItem option) {
                // A null key can come only from the reset row.
                if (option.getKey() == null) {
                    presenter.resetWorkplace();
                } else {
                    for (TargetWorkplaceRank item : ranks) {
                        if (item.getWorkplaceId() == option.getKey()) {
                            // The old workplace's rows are cleared before the presenter loads the
                            // chosen one.
                            adapter.clear();
                            presenter.selectWorkplace(item);
                            break;
                        }
                    }
                }
            }
        });
        dialog.setItemsWithSelection(options, pos);
        dialog.show();
    }

    @Override
    public void setLoading(boolean enabled) {
    }
}
