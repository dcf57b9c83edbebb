/*
 * Hosts the detail screen for one C2E item taken from the launching intent. It shows the notice or
 * the survey fragment depending on the item's type and titles the toolbar to match. The fragments
 * and the survey presenter arrive by field injection. When a round-trip with request 8817 returns
 * OK, the survey is refreshed and the change is remembered. Back then finishes with result 8817
 * instead of going back normally.
 */
package me.obteno.io.architecture.c2e;

import app.di.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.resources2.StringIds;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.scopes.ActivityScoped;

import javax.inject.Inject;

import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.c2e.detail.C2ENoticeDetailFragment;
import me.obteno.io.architecture.c2e.detail.C2ESurveyDetailFragment;
import me.obteno.io.architecture.c2e.detail.C2ESurveyDetailPresenter;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.data.G;
import me.obteno.io.cps.R;

/**
 * C2E 图文/问答详情页
 */
@AndroidEntryPoint(IODaggerBaseActivity.class)
@ActivityScoped
public class C2EDetailActivity extends Hilt_C2EDetailActivity {
    /**
     * Set only after an OK result for request 8817; it decides whether Back reports a result to
     * the caller.
     */
    public boolean dataChanged = false;
    public C2E noticeData;

    @Inject
    public C2ENoticeDetailFragment noticeFragment;

    @Inject
    public C2ESurveyDetailFragment surveyFragment;

    @Inject
    public C2ESurveyDetailPresenter surveyPresenter;

    @Override
    public void initFragment() {
        // A type that matches neither NOTI nor SURVEY shows no fragment at all.
        if (G.NOTICE.NOTI.equalsName(noticeData.getC2eType())) {
            showFragment(noticeFragment);
        } else if (G.NOTICE.SURVEY.equalsName(noticeData.getC2eType())) {
            showFragment(surveyFragment);
            // The survey's workplace check is started on this activity; its answer goes to the
            // fragment's onActivityResult.
            attachFragment(surveyFragment);
        }
    }

    @Override
    public void initView() {
        // Any type other than NOTI, survey included, gets the survey title. (The screen has no
        // toolbar of its own whose action view it would hide.)
        setToolbarTitle(getString(G.NOTICE.NOTI.equalsName(noticeData.getC2eType()) ? R.string.notice_detail : R.string.survey_detail));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and request 8817 with any result other than OK, go to the base
        // class.
        if (requestCode == 8817 && resultCode == RESULT_OK) {
            if (surveyPresenter != null) {
                surveyFragment.refresh();
                dataChanged = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            // The launching intent itself is handed back as the result data, with 8817 as the
            // result code.
            finishWithResult(8817, getIntent());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setScreenId(9503000);
        super.onCreate(savedInstanceState);
        // The item is read from the intent's serializable extra before the layout is inflated.
        if (getIntent().hasExtra("EXTRA_KEY_NOTICE_DATA")) {
            noticeData = (C2E) getIntent().getSerializableExtra("EXTRA_KEY_NOTICE_DATA");
        }

        setContentView(R.layout.activity_c2e_detail);
    }
}
