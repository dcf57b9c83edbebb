/*
 * Shows a survey question's options as radio buttons and keeps at most one of them selected,
 * storing the chosen OPTION_ID as the only entry of answer.SELECT. initListeners restores an
 * earlier answer by matching the first stored id against the options, setting that option's
 * isChecked flag and selectedIndex. initData then inflates one button per option from those flags.
 * The click handler finds the previous button by its position in optionContainer, so child order
 * must match the option list order.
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

import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResponseSingleChoiceFragment extends Hilt_ResponseSingleChoiceFragment {
    public LinearLayout optionContainer;
    public LinearLayout.LayoutParams itemParams;

    public SurveyData surveyData;
    public SurveyAnswer.Answer answer;
    public DataChangeListener listener;

    /**
     * -1 means nothing is selected; otherwise it indexes both optionContainer's children and
     * surveyData.options.
     */
    public int selectedIndex = -1;

    private void bindViews(View parentView) {
        optionContainer = parentView.findViewById(R.id.option_container);
    }

    public static ResponseSingleChoiceFragment newInstance(Bundle arguments) {
        ResponseSingleChoiceFragment fragment = new ResponseSingleChoiceFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    private void addOptions(List<SurveyOptionData> options) {
        for (int i = 0; i < options.size(); i++) {
            SurveyOptionData option = options.get(i);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without attaching, so the button can be added below with its own layout
            // params.
            IORadioButton button = (IORadioButton) inflater.inflate(R.layout.adapter_text_radio_button, optionContainer, false);
            button.setText(option.OPTION_NAME);
            button.setChecked(option.isChecked);
            button.setActivated(option.isChecked);
            button.setClickable(true);
            // This tag is the index that the click handler reads into selectedIndex.
            button.setTag(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int oldIndex = selectedIndex;
                    selectedIndex = (int) view.getTag();
                    // Clicking the selected option again unchecks nothing; e.g. going from 0 to 2
                    // unchecks child 0 and option 0, then marks option 2.
                    if (oldIndex >= 0 && oldIndex != selectedIndex) {
                        IORadioButton previousButton = (IORadioButton) optionContainer.getChildAt(oldIndex);
                        previousButton.setChecked(false);
                        previousButton.setActivated(false);
                        options.get(oldIndex).isChecked = false;
                    }
                    option.isChecked = true;
                    button.setActivated(true);
                    // SELECT is emptied before the new id is added, so it holds one id after any
                    // click.
                    answer.SELECT.clear();
                    answer.SELECT.add(option.OPTION_ID);

                    if (listener != null) {
                        listener.onDataChanged();
                    }
                }
            });
            // The last option gets no bottom margin
            if (i == (options.size() - 1)) {
                optionContainer.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                optionContainer.addView(button, itemParams);
            }
        }
    }

    @Override
    public void initData() {
        addOptions(surveyData.options);
    }

    @Override
    public void initListeners() {
        bindViews(rootView);

        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every option except the last is spaced by this dimension.
        itemParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.answer_item_margin_bottom);

        // Only the first stored id is considered; if no option has it, selectedIndex stays -1 and
        // no button starts checked.
        if (!answer.SELECT.isEmpty()) {
            String id = answer.SELECT.get(0);
            for (SurveyOptionData option : surveyData.options) {
                if (id.equals(option.OPTION_ID)) {
                    option.isChecked = true;
                    selectedIndex = surveyData.options.indexOf(option);
                    break;
                }
            }
        }
    }

    @Override
    public void initViews() {
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.RESPONSE_SINGLE_CHOICE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those that ResponseSubFragment's show methods put in the arguments.
        Bundle data = getArguments();
        if (data != null) {
            surveyData = (SurveyData) data.getSerializable("EXTRA_KEY_SURVEY_DATA");
            answer = (SurveyAnswer.Answer) data.getSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA");
        }
    }
}
