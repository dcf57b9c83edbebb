/*
 * Shows either the survey response or the survey result fragment, both injected, chosen by an int
 * action read from the launching intent; any other action closes the activity.
 */
package me.obteno.io.architecture.c2e.survey;

import app.di.ResourceIds2;

import android.os.Bundle;


import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.c2e.survey.response.C2ESurveyResponseFragment;
import me.obteno.io.architecture.c2e.survey.result.C2ESurveyResultFragment;
import me.obteno.io.cps.R;

@AndroidEntryPoint(IODaggerBaseActivity.class)
public class C2ESurveyActivity extends Hilt_C2ESurveyActivity {
    @Inject
    public C2ESurveyResponseFragment responseFragment;
    @Inject
    public C2ESurveyResultFragment resultFragment;

    /**
     * Stays -1 when the intent has no action extra, which makes initFragment finish the activity.
     */
    public int action = -1;

    @Override
    public void initFragment() {
        switch (action) {
            case 0:
                showFragment(responseFragment);
                break;
            case 1:
                showFragment(resultFragment);
                break;
            default:
                finish();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base activity's creation
        // runs.
        themeColor = IOApp.themeColor;

        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("EXTRA_KEY_ACTION")) {
            action = getIntent().getIntExtra("EXTRA_KEY_ACTION", action);
        }
        setContentView(R.layout.surveyLayout);
    }
}
