/*
 * Displays one survey question and hosts its answer editor. A ResponseCallback drives it through
 * the ResponseFragmentHost methods, which set the question number, title, description and
 * reference images and place one answer fragment in detail_container. Each show method passes the
 * survey data and answer under the keys the child reads in onCreate, and registers this fragment
 * as the child's listener. A change in the child therefore reaches onDataChanged and then
 * responseCallback.refresh. attachContext is called once, from initData or onResume, whichever
 * first finds a callback set.
 */
package me.obteno.io.architecture.c2e.survey.response.sub;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.fragment.BaseFragment;

import datachange.DataChangeListener;

import priterex.ResponseCallback;
import priterex.ResponseFragmentHost;

import app.input.FragmentTransactions;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResponseSubFragment extends Hilt_ResponseSubFragment implements ResponseFragmentHost, DataChangeListener {
    public TextView numberText;
    public TextView titleText;
    public TextView descriptionText;
    public TextView subDescriptionText;
    public View divider;
    public IOFrameImageView imageView;

    /**
     * Set through setResponseCallback; onDataChanged calls it without a null check, so it must be
     * set before a child reports any change.
     */
    public ResponseCallback responseCallback;
    public BaseFragment currentFragment = null;
    public boolean loaded = false;

    private void bindViews(View parentView) {
        numberText = parentView.findViewById(R.id.number_text);
        titleText = parentView.findViewById(R.id.title_text);
        descriptionText = parentView.findViewById(R.id.description_text);
        subDescriptionText = parentView.findViewById(R.id.sub_description_text);
        divider = parentView.findViewById(R.id.divider);
        imageView = parentView.findViewById(R.id.image_view);
    }

    /**
     * The intent's extras become the arguments; with a null intent the fragment has none.
     */
    public static ResponseSubFragment newInstance(Intent intent) {
        ResponseSubFragment fragment = new ResponseSubFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public void showMultipleChoice(SurveyData data, SurveyAnswer.Answer answer) {
        // A child is placed only while currentFragment is null, and replaceFragment swaps out
        // whatever detail_container held before.
        if (currentFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXTRA_KEY_SURVEY_DATA", data);
            arguments.putSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA", answer);
            ResponseMultipleChoiceFragment detail = ResponseMultipleChoiceFragment.newInstance(arguments);
            detail.setListener(this);
            FragmentTransactions.replaceFragment(getChildFragmentManager(), detail, R.id.detail_container);
        }
    }

    @Override
    public void showEssay(SurveyData data, SurveyAnswer.Answer answer) {
        // Same flow as showMultipleChoice, using the essay editor.
        if (currentFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXTRA_KEY_SURVEY_DATA", data);
            arguments.putSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA", answer);
            ResponseEssayFragment detail = ResponseEssayFragment.newInstance(arguments);
            detail.setListener(this);
            FragmentTransactions.replaceFragment(getChildFragmentManager(), detail, R.id.detail_container);
        }
    }

    @Override
    public void showSingleChoice(SurveyData data, SurveyAnswer.Answer answer) {
        // Same flow as showMultipleChoice, using the single-choice editor.
        if (currentFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXTRA_KEY_SURVEY_DATA", data);
            arguments.putSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA", answer);
            ResponseSingleChoiceFragment detail = ResponseSingleChoiceFragment.newInstance(arguments);
            detail.setListener(this);
            FragmentTransactions.replaceFragment(getChildFragmentManager(), detail, R.id.detail_container);
        }
    }

    @Override
    public void initData() {
        // loaded makes attachContext run only once, from whichever of initData or onResume
        // first finds a callback set.
        if (responseCallback != null) {
            loaded = true;
            responseCallback.attachContext(getContext());
        }
    }

    @Override
    public void initListeners() {
        bindViews(rootView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void showPhoto(SurveyData data, SurveyAnswer.Answer answer) {
        // Same flow as showMultipleChoice, using the photo editor.
        if (currentFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXTRA_KEY_SURVEY_DATA", data);
            arguments.putSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA", answer);
            ResponsePhotoFragment detail = ResponsePhotoFragment.newInstance(arguments);
            detail.setListener(this);
            FragmentTransactions.replaceFragment(getChildFragmentManager(), detail, R.id.detail_container);
        }
    }

    @Override
    public void showImages(List<String> images) {
        // An empty list hides the image view. Otherwise each tap wraps every path in an ImageData
        // and opens the viewer at the tapped position.
        if (!images.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setData(images);
            imageView.setListener((position) -> {
                ArrayList<ImageData> dataList = new ArrayList<>();
                for (String str : images) {
                    dataList.add(new ImageData(str));
                }
                Bundle args = new Bundle();
                args.putInt("EXTRA_KEY_TAP_INDEX", position);
                args.putSerializable("EXTRA_KEY_DATA_LIST", dataList);
                AppNavigator.openImageViewPage(activity, args);
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setResponseCallback(ResponseCallback callback) {
        this.responseCallback = callback;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.RESPONSE_SUB;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setDescription(String title, String subTitle) {
        descriptionText.setText(title);
        // An empty or null subtitle hides both the divider and the sub-description, so the divider
        // appears only with a subtitle.
        if (TextUtils.isEmpty(subTitle)) {
            divider.setVisibility(View.GONE);
            subDescriptionText.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            subDescriptionText.setVisibility(View.VISIBLE);
            subDescriptionText.setText(subTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the callback is set after initData has run; loaded keeps
        // attachContext from running twice.
        if (!loaded && responseCallback != null) {
            loaded = true;
            responseCallback.attachContext(getContext());
        }
    }

    @Override
    public void onDataChanged() {
        // Every change reported by the hosted answer fragment triggers a refresh.
        responseCallback.refresh();
    }

    @Override
    public void setQuestionNumber(int number) {
        // For number 3 the label reads "Q3.".
        numberText.setText("Q" + number + ".");
    }
}
