/*
 * Shows the result page for one survey question. The presenter is handed in through
 * addContextListener and receives the context in initData; it then calls back through the
 * SurveyResultView methods to fill the header texts, counts and attached images, and to choose one
 * result child fragment by question type. Each show...Result method puts the notice and survey
 * data into a Bundle under the same two keys and adds the matching child fragment to
 * resultContainer. Essay and photo results keep their fragment in a field, so the scroll listener
 * set in initListeners can ask that fragment for its next page when the scroll view reaches its
 * bottom.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import app.callbacks.IndexChangeListener;

import app.input.FragmentTransactions;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import app.text.AppUtils;

import survey.result.view.SurveyResultPresenter;
import survey.result.view.SurveyResultView;
import app.injection.ContextListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import app.resources2.StringIds;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.cps.R;

// 설문조사 - 결과페이지
@AndroidEntryPoint(BaseFragment.class)
public class ResultSubFragment extends Hilt_ResultSubFragment implements SurveyResultView {
    /**
     * Views below are bound in bindViews, which initListeners calls, so they stay null until
     * then and the show and set methods must not run earlier.
     */
    private TextView countText;
    private TextView titleText, headerText, subText, rangeText;
    private View subContainer;
    private TextView participantCountText, responseCountText;
    private NestedScrollView scrollView;
    private IOFrameImageView imageView;

    /**
     * Only showEssayResult and showPhotoResult set these two fields. The scroll listener checks
     * the essay field first, so if both were set, only the essay fragment would be paged.
     */
    private ResultEssayFragment essayFragment = null;
    private ResultPhotoFragment photoFragment = null;

    private SurveyResultPresenter presenter;

    // 객체 생성
    public static ResultSubFragment newInstance(Intent intent) {

        ResultSubFragment fragment = new ResultSubFragment();
        // A null intent leaves the fragment with no arguments; otherwise the intent's extras
        // become the arguments.
        if (intent != null)
        {
            fragment.setArguments(intent.getExtras());
        }

        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.surveyResultSub;
    }

    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.container);

        countText = view.findViewById(R.id.questionIndex);
        titleText = view.findViewById(R.id.questionText);

        headerText = view.findViewById(R.id.requirementText);
        subText = view.findViewById(R.id.typeText);
        rangeText =  view.findViewById(R.id.rangeText);
        subContainer =  view.findViewById(R.id.subContainer);

        participantCountText = view.findViewById(R.id.participantCount);
        responseCountText = view.findViewById(R.id.responseCount);

        imageView = view.findViewById(R.id.attachImages);
    }

    @Override
    public void initData() {
        // The presenter must be registered through addContextListener before this runs, or presenter is null
        // here.
        presenter.attachContext(getContext());
    }

    @Override
    public void initListeners() {
        // The views are bound here and not in initViews, which is empty, so every view field stays
        // null until initListeners has run.
        bindViews(rootView);

        // 스크롤 페이징
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The child's measured height minus the viewport height is the largest possible
                // scrollY. For example, a 3000px child in a 1200px scroll view reaches its bottom
                // at scrollY 1800.
                int rootViewHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();

                // This is an exact equality check, so paging fires only for a scroll event that
                // lands exactly on the bottom offset, and it fires again on each such event.
                if (scrollY == rootViewHeight - scrollViewHeight)
                {
                    Logger.info("onLoadMore");

                    // Multiple-choice, single-choice and number-only results keep no fragment
                    // reference, so scrolling to the bottom pages nothing for them.
                    if (essayFragment != null)
                        essayFragment.loadNextPage();
                    else if (photoFragment != null)
                        photoFragment.loadNextPage();
                }
            }
        });
    }

    @Override
    public void showMultipleChoiceResult(NoticeDetailData noticeData, SurveyData surveyData) {
        Bundle bundle = new Bundle();
        // Every show...Result method uses these same two keys for the notice and survey data.
        bundle.putSerializable("EXTRA_KEY_NOTICE_DATA", noticeData);
        bundle.putSerializable("EXTRA_KEY_SURVEY_DATA", surveyData);
        ResultMultipleChoiceFragment fragment = ResultMultipleChoiceFragment.newInstance(bundle);
        FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.resultContainer);
    }

    @Override
    public void showEssayResult(NoticeDetailData noticeData, SurveyData surveyData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_NOTICE_DATA", noticeData);
        bundle.putSerializable("EXTRA_KEY_SURVEY_DATA", surveyData);
        // The fragment is kept in a field so the scroll listener can call loadNextPage on it.
        essayFragment = ResultEssayFragment.newInstance(bundle);
        FragmentTransactions.addFragment(getChildFragmentManager(), essayFragment, R.id.resultContainer);
    }

    @Override
    public void showSingleChoiceResult(NoticeDetailData noticeData, SurveyData surveyData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_NOTICE_DATA", noticeData);
        bundle.putSerializable("EXTRA_KEY_SURVEY_DATA", surveyData);
        ResultSingleChoiceFragment fragment = ResultSingleChoiceFragment.newInstance(bundle);
        FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.resultContainer);
    }

    @Override
    public void showNumberOnlyResult(NoticeDetailData noticeData, SurveyData surveyData) {

        // Only the number-only path makes the range line visible; the other show methods leave it
        // as the layout defines it.
        rangeText.setVisibility(View.VISIBLE);

        // Both bounds at zero are treated as "no range set". For example, MIN 0 and MAX 10 still
        // prints the label followed by "0 ~ 10", each bound in AppUtils.formatDouble form.
        if (surveyData.MIN_NUMBER == 0 && surveyData.MAX_NUMBER == 0)
        {
            rangeText.setText(R.string.rangeNotSet);
        }
        else
        {
            String range = getString(R.string.rangeLabel) + " " +
                    AppUtils.formatDouble(surveyData.MIN_NUMBER) + " ~ " + AppUtils.formatDouble(surveyData.MAX_NUMBER);
            rangeText.setText(range);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_NOTICE_DATA", noticeData);
        bundle.putSerializable("EXTRA_KEY_SURVEY_DATA", surveyData);
        ResultEssayNumberOnlyFragment fragment = ResultEssayNumberOnlyFragment.newInstance(bundle);
        FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.resultContainer);
    }

    @Override
    public void showPhotoResult(NoticeDetailData noticeData, SurveyData surveyData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_NOTICE_DATA", noticeData);
        bundle.putSerializable("EXTRA_KEY_SURVEY_DATA", surveyData);
        photoFragment = ResultPhotoFragment.newInstance(bundle);
        FragmentTransactions.addFragment(getChildFragmentManager(), photoFragment, R.id.resultContainer);
    }

    @Override
    public void setQuestionIndex(int index) {
        // The index is turned into a String and inserted into the questionIndexFormat string
        // resource.
        countText.setText(getString(R.string.questionIndexFormat, String.valueOf(index)));
    }

    @Override
    public void setQuestionText(String text) {
        titleText.setText(text);
    }

    @Override
    public void setQuestionAnswerCount(int count) {
        participantCountText.setText(String.valueOf(count));
    }

    @Override
    public void setQuestionSkipCount(int count) {
        // The skip count is written into the view bound from R.id.responseCount.
        responseCountText.setText(String.valueOf(count));
    }

    @Override
    public void setRequirementAndType(String requirement, String type) {

        headerText.setText(requirement);

        // A null or empty type hides both the container and the type text. Otherwise both are
        // shown together, so the text never sits inside a hidden container.
        if (TextUtils.isEmpty(type))
        {
            subContainer.setVisibility(View.GONE);
            subText.setVisibility(View.GONE);
        }
        else
        {
            subContainer.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            subText.setText(type);
        }
    }

    @Override
    public void showAttachImages(List images) {

        // images must not be null. An empty list hides the image view and sets no tap listener.
        if (!images.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setData(images);
            // On each tap, the listener converts every entry, read as a String, into ImageData.
            // The image page therefore receives the whole list together with the tapped index.
            imageView.setListener(new IndexChangeListener() {
                @Override
                public void onIndexChanged(int index) {
                    ArrayList<ImageData> mediaList = new ArrayList<>();
                    for (String media : (List<String>) images)
                        mediaList.add(new ImageData(media));

                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_KEY_TAP_INDEX", index);
                    bundle.putSerializable("EXTRA_KEY_DATA_LIST", mediaList);
                    AppNavigator.openImageViewPage(activity, bundle);
                }
            });
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addContextListener(ContextListener presenter) {
        // The cast throws ClassCastException for any other ContextListener. initData depends on
        // this field being set first.
        this.presenter = (SurveyResultPresenter) presenter;
    }

    @Override
    public void initViews() {
    }
}
