/*
 * Hosts the schedule screen. onCreate reads the menu id and leader flag from the launching intent
 * and records menu usage when logged in. initView then shows either the calendar page or the excel
 * page as the current fragment. The activity keeps its own landscape flag in step with each
 * orientation it requests, so callers can lock to portrait and later restore landscape with
 * lockToPortrait and restoreLandscape. Results from other screens either open a new page carrying
 * the leader flag or toggle the edit button, and the edit button and back key are both passed on
 * to the current fragment.
 */
package me.obteno.io.scheduleV2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import logging.Logger;

import dagger.hilt.android.AndroidEntryPoint;

import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.architecture.staff.MenuUsage;
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.MainToolbarHolder;
import me.obteno.io.data.Account;
import me.obteno.io.scheduleV2.fragment.ScheduleCalendarFragment;
import me.obteno.io.scheduleV2.fragment.ScheduleExcelFragment;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;
import me.obteno.io.util.FuncSet;

import app.fragment.BaseFragment;

/**
 * The annotation names IODaggerBaseActivity as the base that the Hilt_ superclass extends.
 * showFragment, currentFragment, setScreenId and the initView and initData hooks are inherited
 * through that chain.
 */
@AndroidEntryPoint(IODaggerBaseActivity.class)
public class ScheduleV2Activity extends Hilt_ScheduleV2Activity implements View.OnClickListener {

    /**
     * Bound by ButterKnife in initView and null until then, which is why onActivityResult checks
     * it before use.
     */
    @BindView(R.id.btn_edit)
    ImageButton btnEdit;
    /**
     * Bound in initView and handed this activity at the end of that method; onViewModeChanged and
     * the edit click both use it, so they need initView to have run.
     */
    @BindView(R.id.template_keyboard)
    TemplateKeyboardView tKeyboard;

    // The schedule toolbar, whose views the pages switch by mode
    public MainToolbarHolder toolbarHolder;

    /**
     * Stays -1 unless onCreate reads EXTRA_KEY_MENU; any value above zero makes initView open the
     * calendar page with the staff and date extras.
     */
    public int menuId = -1;
    /**
     * Read from the intent in onCreate and copied into every intent passed to a new page. When no
     * menu id is given, true selects the excel page over the calendar.
     */
    public boolean fromLeader = false;

    // 스케줄 화면의 가로/세로 토글 상태
    public boolean landscape = false;
    // portrait로 잠근 뒤 다시 landscape로 복원해야 하는지 여부
    public boolean restorePending = false;

    /**
     * Asks the window for the other orientation and updates landscape to match; e.g. from portrait
     * it requests landscape and sets landscape to true.
     */
    public void toggleOrientation() {
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = true;
        }
    }

    public ImageButton getBtnEdit() {
        return btnEdit;
    }
    public TemplateKeyboardView getTKeyboard(){return tKeyboard;};
    public MainToolbarHolder getToolbarHolder() {
        return toolbarHolder;
    }
    /**
     * Reflects the last orientation this activity requested, not the orientation the device
     * senses.
     */
    public boolean isLandscape() {
        return landscape;
    }

    // landscape 상태이면 portrait로 잠그고 복원이 필요함을 기억
    public void lockToPortrait() {
        // A portrait screen is left alone, so restorePending stays false and a later
        // restoreLandscape does nothing.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
            restorePending = true;
        }
    }

    // portrait로 잠갔던 경우에만 다시 landscape로 복원
    public void restoreLandscape() {
        // restorePending is cleared here, so a second restoreLandscape call after one lock is a
        // no-op.
        if (restorePending) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = true;
            restorePending = false;
        }
    }

    // 뷰 모드가 바뀌면 키보드를 갱신
    public void onViewModeChanged(ScheduleExcelFragment.VIEW_MODE mode) {
        tKeyboard.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 8831 opens the excel page and 8832 the calendar page, both needing non-null
        // data. 8833 hides the edit button on RESULT_OK and shows it otherwise, but only when the
        // button is bound and FuncSet.permissionSchedule() is true.
        if (requestCode == 8831 && data != null) {
            // The returned intent is reused as the new page's arguments, with this activity's
            // leader flag added.
            data.putExtra("EXTRA_KEY_FROM_LEADER", fromLeader);
            showFragment(ScheduleExcelFragment.newInstance(data), true);
        } else if (requestCode == 8832 && data != null) {
            data.putExtra("EXTRA_KEY_FROM_LEADER", fromLeader);
            ScheduleCalendarFragment fragment = ScheduleCalendarFragment.newInstance(data);
            // The page that was current before this one becomes the target with request code 8817,
            // so the calendar page can send its result back to it.
            fragment.setTargetFragment(currentFragment, 8817);
            showFragment(fragment, true);
        } else if (requestCode == 8833 && btnEdit != null && FuncSet.permissionSchedule()) {
            btnEdit.setVisibility(resultCode == Activity.RESULT_OK ? View.GONE : View.VISIBLE);
        }
    }

    @Override @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // The current page receives the click twice, once with the button and once with
                // the keyboard view as the clicked view. Pages that do not implement
                // OnClickListener get nothing.
                if (currentFragment != null && currentFragment instanceof View.OnClickListener) {
                    ((View.OnClickListener) currentFragment).onClick(v);
                    ((View.OnClickListener) currentFragment).onClick(tKeyboard);
                }
                break;

            case R.id.item_body:
            case R.id.btn_profile:
            case R.id.btn_next:
                int position = (Integer) v.getTag();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("####", "onBackPressed " + (currentFragment != null ? currentFragment.getTag() : " null...."));
        // The current page sees back first; only if it does not consume it is the back stack
        // popped, and the activity finishes when nothing was popped or there is no page.
        // currentFragment must be a BaseFragment or the cast throws.
        if (currentFragment != null) {
            if (!((BaseFragment) currentFragment).onBackPressed()) {
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set while the base initialises.
        menuId = getIntent().getIntExtra("EXTRA_KEY_MENU", menuId);
        // 기초세팅 데이터 설정
        setScreenId(9502992);

        // setScreenId has to run before super.onCreate for the setup to apply during base
        // initialisation.
        super.onCreate(savedInstanceState);

        fromLeader = getIntent().getBooleanExtra("EXTRA_KEY_FROM_LEADER", fromLeader);
        setContentView(R.layout.activity_toolbar_schedule);
        // menuId already holds the value, and initView reads the field rather than the intent.
        getIntent().removeExtra("EXTRA_KEY_MENU");
        // When logged in, the schedule menu's use is recorded (recent and favourite menus)
        // while this activity keeps running.
        if (Account.isLoggedIn()) {
            MenuUsage.INSTANCE.recordUsage(MenuModel.Schedule.INSTANCE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must come first: toolbarHolder, btnEdit and tKeyboard are null until here, and tKeyboard
        // is used at the end of this method.
        ButterKnife.bind(this);
        toolbarHolder = new MainToolbarHolder(findViewById(R.id.toolbar_schedule));
        setToolbarTitle(getString(R.string.schedule_title));

        // A fresh intent carries the first page's arguments: edit mode 0 and the leader flag, plus
        // staff and date when a menu id was given.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_EDIT_MODE", 0);
        intent.putExtra("EXTRA_KEY_FROM_LEADER", fromLeader);

        // E.g. menuId 5 opens the calendar with staff and date; menuId -1 with fromLeader true
        // opens the excel page; menuId -1 with fromLeader false opens the calendar.
        if (menuId > 0) {
            intent.putExtra("EXTRA_KEY_STAFF_DATA", getIntent().getSerializableExtra("EXTRA_KEY_STAFF_DATA"));
            intent.putExtra("EXTRA_KEY_DATE", getIntent().getSerializableExtra("EXTRA_KEY_DATE"));
            showFragment(ScheduleCalendarFragment.newInstance(intent), true);
        } else {
            if (fromLeader) {
                showFragment(ScheduleExcelFragment.newInstance(intent), true);
            } else {
                showFragment(ScheduleCalendarFragment.newInstance(intent), true);
            }
        }

        // 바인딩 연결
        tKeyboard.setScheduleV2Activity(this);

    }
}
