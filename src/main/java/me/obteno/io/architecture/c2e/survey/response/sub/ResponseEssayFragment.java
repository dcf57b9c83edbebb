/*
 * Shows one survey question as a free-text or number-only input and writes every edit back into
 * the fragment's SurveyAnswer.Answer. Each edit also notifies the optional DataChangeListener and
 * colours the input or shows an error line according to validation. onCreate reads the question
 * and answer from the arguments. initListeners binds the views, sets the range hint, restores any
 * stored answer and attaches the watcher. initData then picks the keyboard type using the bound
 * input. Number mode checks values against MIN_NUMBER..MAX_NUMBER, where 0..0 means no limit.
 */
package me.obteno.io.architecture.c2e.survey.response.sub;


import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import app.text.AppUtils;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.net.data.SurveyData;

import app.input.DecimalTextWatcher;

import datachange.DataChangeListener;

import logging.Logger;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class ResponseEssayFragment extends Hilt_ResponseEssayFragment {

    public SurveyData surveyData;
    public SurveyAnswer.Answer answer;

    public EditText essayInput;
    public TextView errorView;
    public DataChangeListener listener;
    public String hintText;

    public static ResponseEssayFragment newInstance(Bundle bundle) {
        ResponseEssayFragment fragment = new ResponseEssayFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.RESPONSE_ESSAY;
    }

    @Override
    public void initListeners() {
        this.bindViews(rootView);

        // The hint appears when either bound is non-zero, and markInvalid reuses it as the error
        // text.
        if ((surveyData.MIN_NUMBER != 0) || (surveyData.MAX_NUMBER != 0)) {
            hintText = getString(R.string.number_range_hint, AppUtils.formatDoubleObj(surveyData.MIN_NUMBER), AppUtils.formatDoubleObj(surveyData.MAX_NUMBER));
            essayInput.setHint(hintText);
        }

        if (!TextUtils.isEmpty(answer.ESSAY)) {
            // The field shows the formatted number, but validation parses the stored raw string.
            if (AppUtils.isOne(surveyData.IS_NUMBER_ONLY)) {
                essayInput.setText(AppUtils.formatNumberString(answer.ESSAY));
                if ((surveyData.MIN_NUMBER == 0) && (surveyData.MAX_NUMBER == 0)) {
                    markValid();
                } else {
                    // Like the listener below, a stored non-numeric value is shown as invalid.
                    try {
                        double val = Double.parseDouble(answer.ESSAY);
                        // Bounds are inclusive: with MIN 1 and MAX 10, "10" is valid and "12" is
                        // not.
                        if ((val >= surveyData.MIN_NUMBER) && (val <= surveyData.MAX_NUMBER)) {
                            markValid();
                        } else {
                            markInvalid();
                        }
                    } catch (RuntimeException e) {
                        Logger.log(e.toString());
                        markInvalid();
                    }
                }
            } else {
                essayInput.setText(answer.ESSAY);
                markValid();
            }
        }

        if (AppUtils.isOne(surveyData.IS_NUMBER_ONLY)) {
            essayInput.addTextChangedListener(new DecimalTextWatcher(essayInput, new DecimalTextWatcher.TextListener() {
                @Override
                public void onValueChanged(String text) {
                    // The answer and listener are updated before validation, so even out-of-range
                    // values are kept and reported as changes.
                    answer.ESSAY = text;
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                    // An empty number field counts as valid rather than out of range.
                    if (TextUtils.isEmpty(text)) {
                        markValid();
                    } else {
                        // A range of 0..0 means no limit
                        if ((surveyData.MIN_NUMBER == 0) && (surveyData.MAX_NUMBER == 0)) {
                            markValid();
                        } else {
                            try {
                                double val = Double.parseDouble(text);
                                if ((val >= surveyData.MIN_NUMBER) && (val <= surveyData.MAX_NUMBER)) {
                                    markValid();
                                } else {
                                    markInvalid();
                                }
                            } catch (RuntimeException e) {
                                Logger.log(e.toString());
                                markInvalid();
                            }
                        }
                    }
                }
            }, false, false));
        } else {
            essayInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    answer.ESSAY = editable.toString();
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                    // In text mode any non-empty text is valid, and clearing the field returns it
                    // to the neutral look.
                    if (editable.length() > 0) {
                        markValid();
                    } else {
                        markNeutral();
                    }
                }
            });
        }
    }

    public final void markValid() {
        essayInput.setTextColor(IOApp.themeColor01);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Applies the same colour and hidden error line as markValid.
     */
    public final void markNeutral() {
        essayInput.setTextColor(IOApp.themeColor01);
        errorView.setVisibility(View.GONE);
    }

    public final void markInvalid() {
        essayInput.setTextColor(IOApp.themeColor32);
        errorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(hintText)) {
            errorView.setText(hintText);
        } else {
            // Without a range hint, a generic invalid-number message is shown.
            errorView.setText(R.string.invalid_number);
        }
    }

    private void bindViews(View v) {
        essayInput = v.findViewById(R.id.essay_input);
        errorView = v.findViewById(R.id.error_text);
    }

    @Override
    public void initData() {
        // Relies on essayInput having been bound by initListeners.
        if (AppUtils.isOne(surveyData.IS_NUMBER_ONLY)) {
            essayInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            essayInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        }
    }

    @Override
    public void initViews() {
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, surveyData and answer stay null and the init methods dereference
        // both, so the bundle must carry both keys.
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            surveyData = (SurveyData) bundle.getSerializable("EXTRA_KEY_SURVEY_DATA");
            answer = (SurveyAnswer.Answer) bundle.getSerializable("EXTRA_KEY_SURVEY_ANSWER_DATA");
        }
    }
}
