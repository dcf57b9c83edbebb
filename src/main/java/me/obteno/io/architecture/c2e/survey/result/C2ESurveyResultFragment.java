/*
 * Shows a survey's results as a swipeable set of pages, one sub-fragment per survey. initData
 * reads the notice data from the host activity's intent, hands it to the injected presenter,
 * attaches this view and starts the presenter. initViews wires the pager, its adapter, the page
 * indicator and the toolbar. When showAnswerList receives a non-empty list, it sizes an array of
 * empty fragment slots and refreshes the adapter, which then builds each page lazily from the
 * presenter's data. The presenter is detached in onDestroy.
 */
package me.obteno.io.architecture.c2e.survey.result;

import app.fragment.BaseFragment;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import dagger.hilt.android.AndroidEntryPoint;

import surveyresult.SurveyResultPresenter2;
import surveyresult.SurveyResultView;

import survey.result.view.SurveyResultPresenterImpl;

import java.util.List;

import javax.inject.Inject;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.survey.result.sub.ResultSubFragment;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class C2ESurveyResultFragment extends Hilt_C2ESurveyResultFragment implements
        SurveyResultView, View.OnClickListener {

    @Inject
    public C2ESurveyResultFragment() {};

    public TextView titleView;
    public TextView pageLabel;
    public ImageView badgeView;
    public ViewPager pager;
    public IndefinitePagerIndicator pagerIndicator;
    public ImageButton backButton;

    @Inject
    public SurveyResultPresenter2 presenter;
    /**
     * Total used in the page label; it stays 0 until a non-empty answer list arrives.
     */
    public int pageCount = 0;
    public SurveyResultPagerAdapter pagerAdapter;
    /**
     * One slot per page, null until getItem fills it; getCount reads its length, so while it is
     * null the pager has no pages.
     */
    public BaseFragment[] fragments;

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.toolbar_title);
        pageLabel = view.findViewById(R.id.toolbar_page);
        badgeView = view.findViewById(R.id.toolbar_badge);
        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        pager = view.findViewById(R.id.survey_result_pager);
        pagerIndicator = view.findViewById(R.id.survey_result_indicator);
    }

    /**
     * Takes a 1-based page number: with pageCount 5, a value of 2 sets the label to "(2/5)".
     */
    private void updatePageLabel(int C2E_position) {
        StringBuilder pageLabelBuilder = new StringBuilder();
        String totalPage = String.valueOf(pageCount);
        String currentPage = String.valueOf(C2E_position);
        pageLabelBuilder.append("(").append(currentPage).append("/").append(totalPage).append(")");
        pageLabel.setText(pageLabelBuilder);
    }

    @Override
    public void initData() {
        Activity activity = requireActivity();
        Intent intent = activity.getIntent();
        // Without the notice extra the presenter is never given data or started; the host activity
        // is finished instead.
        if (intent.hasExtra("EXTRA_KEY_NOTICE_DATA")) {
            NoticeDetailData noticeDetailData =
                    (NoticeDetailData) activity.getIntent().getSerializableExtra("EXTRA_KEY_NOTICE_DATA");
            // The notice detail and the view are both in place before start runs, so any work
            // start triggers can reach them.
            presenter.setNoticeDetail(noticeDetailData);
            presenter.attachView(this);
            presenter.start(getContext());
        } else {
            activity.finish();
        }
    }

    @Override
    public void initViews() {
        bindViews(rootView);
        pagerAdapter = new SurveyResultPagerAdapter(getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so nearby results are not
        // rebuilt on every swipe.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are 0-based and the label is 1-based, so the first page
                // (position 0) shows as 1.
                updatePageLabel(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerIndicator.attachToViewPager(pager);
        titleView.setText(getString(R.string.survey_result_title));
        titleView.setTextColor(IOApp.themeColor11);
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getFragmentId() {
        return FragmentIds.C2E_SURVEY_RESULT;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void showError() {
        stopProgress();
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            activity.onBackPressed();
        }
    }

    @Override
    public void showAnswerList(List dotPresenterDatas) {
        // An empty list leaves the page count, label and pager as they were.
        if (!dotPresenterDatas.isEmpty()) {
            this.pageCount = dotPresenterDatas.size();
            updatePageLabel(1);
            // The new array has every slot null, so each page is created again through getItem the
            // next time it is requested.
            fragments = new BaseFragment[dotPresenterDatas.size()];
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAnsweredState() {

    }

    public void onRefresh() {
    }

    /**
     * Supplies the result pages. It reads the outer fragments array and presenter, so it must only
     * be asked for items after showAnswerList has filled the array.
     */
    public class SurveyResultPagerAdapter extends FragmentStatePagerAdapter {

        public SurveyResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.length : 0;
        }

        @Override
        public BaseFragment getItem(int position) {
            // On the first request for a position, builds a sub-fragment for that survey and
            // caches it. The same index selects the array slot and the survey passed to
            // presenter.getSurvey.
            if (fragments[position] == null) {
                ResultSubFragment fragment = ResultSubFragment.newInstance(null);
                // The sub presenter is created for its side effect on the fragment.
                new SurveyResultPresenterImpl(fragment,
                        C2ESurveyResultFragment.this.presenter.getNoticeDetail(),
                        C2ESurveyResultFragment.this.presenter.getSurvey(position));
                fragments[position] = fragment;
            }
            return fragments[position];
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before the base teardown, so the presenter no longer refers to this fragment
        // once it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
