/*
 * Shows a survey question's options as checkboxes and keeps the answer's SELECT list of option ids
 * in step with them. onCreate reads the question and answer from the arguments. initListeners
 * binds the container, builds the shared spacing layout params and marks options whose ids are
 * already in SELECT. initData then inflates one checkbox per option from those flags. Each click
 * updates the option's flag, adds or removes its id in SELECT and notifies the optional
 * DataChangeListener.
 */
package me.obteno.io.architecture.c2e.survey.response.sub;

import app.di.ResourceIds2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import datachange.DataChangeListener;


import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import java.util.List;

import app.resources2.DimenIds;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResponseMultipleChoiceFragment extends Hilt_ResponseMultipleChoiceFragment {

    public SurveyData surveyData;
    public SurveyAnswer.Answer answer;

    public LinearLayout optionContainer;
    public LinearLayout.LayoutParams itemLayoutParams;
    public DataChangeListener listener;

    public static ResponseMultipleChoiceFragment newInstance(Bundle bundle) {
        ResponseMultipleChoiceFragment fragment = new ResponseMultipleChoiceFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.RESPONSE_MULTIPLE_CHOICE;
    }

    @Override
    public void initListeners() {
        this.bindViews(rootView);
        // Created here because addOptionViews, run from initData, reuses it for every option but
        // the last.
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.option_spacing);

        // Restore checked state from previously selected option ids
        if (!answer.SELECT.isEmpty()) {
            // Only sets flags to true, so an option missing from SELECT keeps the flag it already
            // had. For options A id "1" and B id "2" with SELECT ["2"], B becomes checked.
            for (String s : answer.SELECT) {
                for (SurveyOptionData os : surveyData.options) {
                    if (s.equals(os.OPTION_ID)) {
                        os.isChecked = true;
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        addOptionViews(surveyData.options);
    }

    @Override
    public void initViews() {
    }

    private void bindViews(View v) {
        optionContainer = v.findViewById(R.id.option_container);
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            surveyData = (SurveyData) bundle.getSerializable("EXTRA_KEY_SURVEY_DATA");
            answer = (SurveyAnswer.Answer) bundle.getSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA");
        }
    }

    public final void addOptionViews(List<SurveyOptionData> options) {
        for (int i = 0; i < options.size(); i++) {
            SurveyOptionData option = options.get(i);
            // Inflated without attaching so that addView below can supply the layout params.
            IOCheckBox checkBox = (IOCheckBox) LayoutInflater.from(context).inflate(R.layout.item_survey_option, optionContainer, false);
            checkBox.setText(option.OPTION_NAME);
            // Checked and activated both mirror the option's flag, and onClick keeps them matched.
            checkBox.setChecked(option.isChecked);
            checkBox.setClickable(true);
            checkBox.setActivated(option.isChecked);

            checkBox.setTag(i);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the state the click left on the box, so the flag and SELECT follow
                    // what the user now sees.
                    if (checkBox.isChecked()) {
                        option.isChecked = true;
                        // Checking adds the option id and unchecking removes it; the listener
                        // fires either way.
                        answer.SELECT.add(option.OPTION_ID);
                    } else {
                        option.isChecked = false;
                        answer.SELECT.remove(option.OPTION_ID);
                    }
                    checkBox.setActivated(option.isChecked);
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                }
            });

            // The last option gets no bottom margin
            if (i == options.size() - 1) {
                // Fresh params with no margin; every other option shares itemLayoutParams, which
                // puts option_spacing below it.
                optionContainer.addView(checkBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                optionContainer.addView(checkBox, itemLayoutParams);
            }
        }
    }
}
