/*
 * Runs a paged survey-response screen. initData reads the notice from the host intent and passes
 * it and this view to the presenter; attachContext then starts the survey fetch. When the surveys
 * arrive, showSurvey builds one ResponseSubFragment and ResponseSubPresenter per page, registers
 * the sub-presenter with the presenter and swaps the page into the container, while updatePage
 * keeps the counter and buttons in step. Back and Close go through ConfirmDialog prompts that can
 * save a draft, and the exitConfirmed flag lets the next back press through. onDestroy detaches
 * this view from the presenter.
 */
package me.obteno.io.architecture.c2e.survey.response;


import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import priterex.ResponseSubPresenter;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import app.ui.dialog.LoadingDialog;

import java.util.List;

import javax.inject.Inject;

import app.resources2.StringIds;

import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.c2e.survey.response.sub.ResponseSubFragment;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class C2ESurveyResponseFragment extends Hilt_C2ESurveyResponseFragment implements C2ESurveyResponseView, View.OnClickListener {
    @Inject
    public C2ESurveyResponsePresenter presenter;

    public LoadingDialog loadingDialog = null;

    public TextView titleText;
    public TextView counterText;
    public FrameLayout container;
    public ImageButton backButton;
    public ImageView closeButton;
    public TextView nextButton;
    public TextView previousButton;
    public TextView finishButton;

    /**
     * Set to this fragment in initViews and handed to every ResponseSubPresenter as its view
     * callback.
     */
    public C2ESurveyResponseView viewReference;
    /**
     * Zero-based index of the page on screen; updatePage sets it together with isLastPage and the
     * counter.
     */
    public int currentIndex = 0;
    public int surveyCount = 0;
    public boolean isLastPage = false;
    /**
     * Once true, onBackPressed returns false instead of showing a dialog; the exit helpers set it
     * before calling the activity's back handling.
     */
    public boolean exitConfirmed = false;

    @Inject
    public C2ESurveyResponseFragment() {
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.surveyTitleText);
        counterText = view.findViewById(R.id.surveyCounterText);

        backButton = view.findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

        container = view.findViewById(R.id.surveyContainer);

        nextButton = view.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);

        previousButton = view.findViewById(R.id.previousButton);
        previousButton.setOnClickListener(this);

        finishButton = view.findViewById(R.id.finishButton);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void showConfirmDialog(ConfirmAction callback) {
        // Confirming runs the callback, which for submitAnswers starts the upload.
        new ConfirmDialog(getContext(), getString(R.string.submitConfirmMessage), "",
                null, () -> callback.onConfirm()).show();
    }

    @Override
    public void showSubmitError() {
        // Shows the submitted toast and closes the host with RESULT_OK; a host that is not an
        // IODaggerBaseActivity is cast to IOBaseActivity.
        IOToast.makeFromResource(context, R.string.surveySubmittedMessage).show();
        if (activity instanceof IODaggerBaseActivity) {
            ((IODaggerBaseActivity) activity).finishWithResult(Activity.RESULT_OK, null);
        } else {
            ((IOBaseActivity) activity).finishWithResult(Activity.RESULT_OK, null);
        }
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        // The last page swaps Next for Finish, and isEnabled is then applied to whichever of the
        // two is visible.
        if (isLastPage) {
            finishButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            finishButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        if (finishButton.getVisibility() == View.GONE) {
            if (nextButton.getVisibility() == View.GONE)
                nextButton.setVisibility(View.VISIBLE);

            nextButton.setEnabled(isEnabled);
        } else {
            finishButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Each true call makes a new dialog and replaces the stored reference, so false dismisses
        // only the dialog stored last.
        if (isLoading) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        // Without the notice extra there is nothing to load, so the host activity is closed
        // instead.
        if (requireActivity().getIntent().hasExtra("EXTRA_KEY_NOTICE_DATA")) {
            NoticeDetailData noticeData = (NoticeDetailData) requireActivity().getIntent()
                    .getSerializableExtra("EXTRA_KEY_NOTICE_DATA");
            // Order matters: attachContext starts the survey fetch, which needs the notice and
            // the view set first.
            presenter.setNotice(noticeData);
            presenter.onResult(this);
            presenter.attachContext(getContext());
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void initViews() {
        bindViews(rootView);
        viewReference = this;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onUploadFailed() {
        // Clears both kinds of progress, since uploadAnswers shows either the content progress or
        // the loading dialog depending on attached files.
        setContentLoading(false);
        showLoading(false);
    }

    @Override
    public void setContentLoading(boolean isLoading) {
        if (isLoading) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void onSurveysEmpty() {
    }

    public final void exitFragment() {
        exitConfirmed = true;
        activity.onBackPressed();
    }

    public final void discardAndExit() {
        exitConfirmed = true;
        activity.onBackPressed();
    }

    /**
     * Writes the draft before leaving; saveDraft also resets the presenter's unsaved-changes
     * baseline.
     */
    public final void saveAndExit() {
        exitConfirmed = true;
        presenter.saveDraft();
        activity.onBackPressed();
    }

    /**
     * Stays on the screen: the draft is saved and a toast confirms it.
     */
    public final void saveDraftAndNotify() {
        presenter.saveDraft();
        IOToast.makeFromResource(context, R.string.draftSavedMessage).show();
    }

    private void showPreviousSurvey() {
        // index -1
        final int requestIndex = currentIndex - 1;
        showSurvey(requestIndex);
    }

    @Override
    public void onLoadError() {
        stopProgress();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.c2eSurveyResponse;
    }

    @Override
    public void onSurveysLoaded(List surveyList) {
        // An empty list leaves the screen as it is; a single survey is marked as the last page
        // before page 0 is shown.
        if (!surveyList.isEmpty()) {
            if (surveyList.size() == 1) {
                isLastPage = true;
            }
            surveyCount = surveyList.size();
            showSurvey(0);
        }
    }

    public final void showSurvey(int requestIndex) {
        // Each call builds a fresh sub-fragment and sub-presenter, pairing the survey and the
        // answer at the same index, and registers the sub-presenter so onPageSelected can reach
        // it.
        ResponseSubFragment responseSubFragment = ResponseSubFragment.newInstance(null);
        ResponseSubPresenter subPresenter = new ResponseSubPresenter(
                responseSubFragment,
                presenter.getSurvey(requestIndex),
                viewReference,
                presenter.getAnswer(requestIndex));

        presenter.setSubPresenter(requestIndex, subPresenter);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The survey's SURVEY_ID is both the fragment tag and the back-stack name, and each page
        // shown adds one entry to the child back stack.
        ft.replace(R.id.surveyContainer, responseSubFragment, presenter.getSurvey(requestIndex).SURVEY_ID);
        ft.addToBackStack(presenter.getSurvey(requestIndex).SURVEY_ID);
        ft.commit();
        updatePage(requestIndex);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public final void updateCounter(int index) {
        String titlePrefix = getString(R.string.surveyTitle);
        titleText.setText(titlePrefix);
        // updateCounter takes a one-based number: updateCounter(2) with surveyCount 5 shows (2/5).
        String trailSpan = "(" + index + "/" + surveyCount + ")";
        SpannableString counterText = new SpannableString(trailSpan);
        this.counterText.setText(counterText);
    }

    public final void updatePage(int index) {
        updateCounter(index + 1); // counter has 1 in the base
        currentIndex = index;
        // Example with 3 surveys: updatePage(2) shows (3/3), sets currentIndex 2, sets isLastPage
        // true and shows Previous; updatePage(0) hides Previous.
        isLastPage = (index + 1) == surveyCount;

        if (index != 0) {
            previousButton.setVisibility(View.VISIBLE);
        } else {
            previousButton.setVisibility(View.GONE);
        }

        presenter.onPageSelected(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this request code is handled. Result code 6 with data passes the workplace to the
        // presenter, which then uploads; the workplace comes from the extra when present and is
        // null otherwise. Any other result shows a failure toast.
        if (requestCode == 8810) {
            if (resultCode == 6 && data != null) {
                WorkplaceLegacy workplaceLegacy = null;
                if (data.hasExtra("EXTRA_KEY_PLACE_DATA")) {
                    workplaceLegacy = (WorkplaceLegacy) data.getSerializableExtra("EXTRA_KEY_PLACE_DATA");
                }
                presenter.setWorkplace(workplaceLegacy);
            } else {
                IOToast.makeFromResource(context, R.string.workplaceSelectFailedMessage).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // After an exit helper has set the flag, returning false lets the back press proceed.
        if (exitConfirmed) {
            return false;
        }
        // With unsaved edits, confirming saves the draft and leaves, and cancelling leaves without
        // saving; otherwise a plain exit prompt is shown. Returning true holds the back press
        // until a choice is made.
        if (presenter.hasUnsavedChanges()) {
            new ConfirmDialog(getContext(), getString(R.string.saveDraftQuestion),
                    null, () -> saveAndExit())
                    .setCancelCallback(() -> discardAndExit())
                    .setConfirmTextRes(R.string.saveLabel)
                    .setCancelTextRes(R.string.cancelLabel)
                    .show();
        } else {
            new ConfirmDialog(getContext(), getString(R.string.exitConfirmMessage),
                    null, () -> exitFragment()).show();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Next is bounded by currentIndex against surveyCount and Previous by zero. Finish goes
        // through the presenter's confirm-then-upload flow, and Close offers a draft save without
        // leaving.
        int id = v.getId();

        if (id == R.id.backButton) { // Activity back button
            onBackPressed();
        } else if (id == R.id.nextButton) { // Next survey button
            if (currentIndex < surveyCount) {
                showSurvey(currentIndex + 1);
            }
        } else if (id == R.id.previousButton) { // Previous survey button
            if (currentIndex > 0) {
                showPreviousSurvey();
            }
        } else if (id == R.id.finishButton) { // Finish survey button
            presenter.submitAnswers(activity);
        } else if (id == R.id.closeButton) { // Close survey button
            new ConfirmDialog(getContext(), getString(R.string.saveDraftQuestion),
                    null, () -> saveDraftAndNotify())
                    .setConfirmTextRes(R.string.saveLabel)
                    .setCancelTextRes(R.string.cancelLabel)
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter's view first makes late use-case callbacks return early instead
        // of touching this fragment.
        presenter.onDismiss();
        super.onDestroy();
    }

    public void refreshView() {
    }
}
