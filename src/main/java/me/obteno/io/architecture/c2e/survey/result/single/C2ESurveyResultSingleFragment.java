/*
 * Dialog that shows one survey result. Its header holds the title, recipient profile, place and
 * date; below come counts and a list of answers. The presenter is not injected. It arrives through
 * addContextListener, must be set before initData attaches the context, and from then on drives
 * the view through the show and set methods. showSurveyCount and showAnsweredState switch between
 * the count area and the empty layout. The toolbar's right icon dismisses the dialog, and the more
 * layout forwards to the presenter.
 */
package me.obteno.io.architecture.c2e.survey.result.single;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.hilt.android.AndroidEntryPoint;
import base.AppDialog;

import app.text.AppUtils;

import app.survey.single.SurveyResultPresenter;
import app.survey.single.SurveyResultView;
import app.injection.ContextListener;

import survey.adapter.SurveyQuestionAdapter;

import app.datetime.DateTimeUtils;

import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(AppDialog.class)
public class C2ESurveyResultSingleFragment extends Hilt_C2ESurveyResultSingleFragment implements SurveyResultView,
        View.OnClickListener {

    public IOSubToolBarV2View toolBar;

    public LinearLayout headerLayout;
    public ConstraintLayout profileLayout;
    public ConstraintLayout countLayout;
    public LinearLayout emptyLayout;

    public TextView titleView;
    public IProfileView profileView;
    public TextView nameView;
    public TextView groupView;
    public TextView infoView;
    public TextView dateView;

    public TextView countView;
    public TextView totalCountView;
    public TextView rankView;
    public IRecyclerView resultList;

    /**
     * Cast from the ContextListener given to addContextListener; a listener of any other type
     * fails there with a ClassCastException.
     */
    public SurveyResultPresenter presenter;

    public ConstraintLayout moreLayout;

    public SurveyQuestionAdapter adapter;

    private void bindViews(View view) {
        toolBar = view.findViewById(R.id.sub_toolbar);
        headerLayout = view.findViewById(R.id.header_layout);
        profileLayout = view.findViewById(R.id.profile_layout);
        countLayout = view.findViewById(R.id.count_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        titleView = view.findViewById(R.id.title_text);
        profileView = view.findViewById(R.id.profile_image);
        nameView = view.findViewById(R.id.name_text);
        groupView = view.findViewById(R.id.group_text);
        infoView = view.findViewById(R.id.place_text);
        dateView = view.findViewById(R.id.date_text);
        countView = view.findViewById(R.id.count_text);
        totalCountView = view.findViewById(R.id.total_count_text);
        rankView = view.findViewById(R.id.rank_text);
        resultList = view.findViewById(R.id.result_list);
        moreLayout = view.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(this);
    }

    /**
     * The intent's extras become the fragment arguments; a null intent leaves the fragment without
     * arguments.
     */
    public static C2ESurveyResultSingleFragment newInstance(Intent intent) {
        C2ESurveyResultSingleFragment fragment = new C2ESurveyResultSingleFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public void initData() {
        // Loading is driven entirely by the presenter, which must have been set through
        // addContextListener first.
        presenter.attachContext(getContext());
    }

    @Override
    public void initView() {
        bindViews(rootView);
        // Clicks on the toolbar's right icon come to onClick with RIGHT_ICON_ID, which dismisses
        // the dialog.
        toolBar.setRightClickListener(this);
        // The adapter is created before it is attached to the list, so showAnswerList has a target
        // once views are initialised.
        adapter = new SurveyQuestionAdapter(context);
        resultList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(manager);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showUserInfo(UserLegacy user) {
        ProfileDialogFragment profileDialog = ProfileDialogFragment.newInstance(user);
        // Shows the profile through the child fragment manager, so the dialog belongs to this
        // fragment rather than to the activity.
        AppUtils.showFragmentIfAbsent(getChildFragmentManager(), profileDialog);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void addContextListener(ContextListener presenter) {
        this.presenter = (SurveyResultPresenter) presenter;
    }

    @Override
    public void showAnswerCount(int surveyCount) {
        totalCountView.setText(String.valueOf(surveyCount));
    }

    @Override
    public void showAnswerDate(String surveyDate) {
        // surveyDate is converted to the localized full date-and-time pattern before display.
        dateView.setText(DateTimeUtils.formatLocalizedDateTime(
                surveyDate,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME));

    }

    @Override
    public void showAnsweredState() {
        // Hides the counts and the answer list and shows the empty layout in their place.
        countLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showSurveyCount(int surveyCount) {
        // Shows the count area and hides the empty layout; the answer list's visibility is not
        // changed here.
        countLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        countView.setText(String.valueOf(surveyCount));
    }

    @Override
    public void showRemainingCount(int surveyCount) {
        rankView.setText(String.valueOf(surveyCount));
    }

    @Override
    public void showPlace(String place, String cdmNo) {
        // When there is no place, the whole info row is hidden. Otherwise the place is followed by
        // cdmNo in the form returned by AppUtils.wrapParentheses.
        if (!TextUtils.isEmpty(place)) {
            infoView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(place);
            builder.append(AppUtils.wrapParentheses(cdmNo));
            infoView.setText(builder);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnswerList(List dotPresenterDatas) {
        // The presenter's list is handed to the adapter as it is; this fragment does not sort or
        // filter it.
        adapter.addData(dotPresenterDatas);
    }

    @Override
    public void showError() {
        hideProgress();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.C2E_SURVEY_RESULT_SINGLE;
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public void showRecipientInfo(UserLegacy recipient) {
        // Makes the profile section visible, then fills it from the recipient. IS_LEADER decides
        // whether the image carries a badge.
        profileLayout.setVisibility(View.VISIBLE);
        profileView.setImageWithBadge(recipient.ProfileImage, recipient.IS_LEADER);
        nameView.setText(recipient.Name);
        groupView.setText(recipient.Group);
    }

    @Override
    public void showGeneralResult() {

    }

    @Override
    public void showWorkplaceOnlyResult() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right icon id is a constant of the toolbar view, not a layout resource id, so it is
        // compared separately from more_layout.
        if (id == IOSubToolBarV2View.RIGHT_ICON_ID) {
            dismiss();
        } else if (id == R.id.more_layout) {
            presenter.onInfoClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme colour is set before super.onCreate, so it is already in place for whatever
        // the base dialog does during creation.
        themeColor = IOApp.themeColor01;
        super.onCreate(savedInstanceState);
    }

}
