/*
 * Lets the user pick groups or one staff member on a two-page pager and hands the choice to a
 * target fragment. onCreate reads a preset staff, the leader and resign flags, and the logged-in
 * user id. onSetupViews binds the views, builds the adapter and opens the staff page if a staff is
 * preset, otherwise the group page. Type buttons, swipes and onActivityResult keep the active
 * button, checkbox row and OK state in step. OK takes a Bundle from the current page and forwards
 * it with the checkbox states.
 */
package me.obteno.io.scheduleV2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.obteno.io.data.Account;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.shared.user.UserLegacy;

import app.ui.dialog.DismissListener;
import base.BaseDialogFragment;
import result.ResultProvider;

public class ScheduleTypeSelectDialogFragment extends BaseDialogFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView
    ViewPager mViewPager;
    /**
     * Indexed to match the pager: onPageSelected and selectType treat entry 0 as the group button
     * and entry 1 as the staff button.
     */
    @BindViews
    List<LinearLayout> BtnTypeList;

    @BindView
    TextView mBtnOK;

    @BindView
    CheckBox mcbContainLeader;
    @BindView
    CheckBox mcbContainResign;
    @BindView
    LinearLayout mcbContainer;


    public SubPagerAdapter pagerAdapter;
    /**
     * Stays empty when no user is logged in; it is read when the adapter is built and passed to
     * both pages as EXTRA_KEY_USER_DATA.
     */
    public String userId = "";
    /**
     * Defaults for the two checkboxes; onCreate overrides them from the arguments and onSetupViews
     * applies them.
     */
    public Boolean containLeader = true, containResign = true;


    /**
     * Filled by onActivityResult; a non-empty list is what enables OK on the group page.
     */
    public ArrayList<GroupData> groupList = null;
    /**
     * Preset from the arguments or set by onActivityResult; a non-null value enables OK on the
     * staff page and makes that page open first.
     */
    public StaffLegacy staff = null;

    public DismissListener callback = null;

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_schedule_type_select;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onSetupViews() {
        Logger.log("####", tag + "/setLayout ");
        unbinder = ButterKnife.bind(this, rootView);
        // Must come after bind, since the adapter reads the pager's id.
        pagerAdapter = new SubPagerAdapter(mViewPager, getChildFragmentManager());

        mcbContainLeader.setChecked(containLeader);
        mcbContainResign.setChecked(containResign);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);

        // Unless that type's button is already activated, selectType also moves the pager and sets
        // the checkbox row and the OK state for the starting type.
        if (staff != null){
            selectType(type_staff);
        }else{
            selectType(type_group);
        }

    }

    @Override
    public void onLoadData() {

    }

    /**
     * Supplies the two pages, group search at 0 and staff search at 1, and caches each in
     * fragments, so repeated requests return the same instance.
     */
    public class SubPagerAdapter extends i0_2 {

        public int pageId = 0;
        public FragmentManager fragmentManager;
        /**
         * One Intent shared by both pages: it starts with the dialog's arguments, the user id and
         * tree mode, and gains a page index and page-specific keys as each page is requested.
         */
        public Intent args;
        public Fragment[] fragments;

        public SubPagerAdapter(ViewPager pager, FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            pageId = pager.getId();
            fragments = new Fragment[2];
            args = new Intent();
            if (getArguments() != null) {
                args.putExtras(getArguments());
            }
            args.putExtra("EXTRA_KEY_USER_DATA", userId);
            args.putExtra("EXTRA_KEY_LIST_TREE_MODE", true);

        }

        @Override
        public int e() {
            return 2;
        }

        @Override
        public Fragment v(int position) {
            Logger.log("####", "SubAdapter getItem " + position);
            args.putExtra("EXTRA_KEY_PAGE", position);
            // Before creating a page, it reuses a matching fragment already held by the child
            // fragment manager; because the loop never breaks, the last match wins.
            if (fragments[position] == null) {
                for (Fragment existing : fragmentManager.getFragments()) {
                    if (position == 0 ? existing instanceof SearchGroupFragment2 : existing instanceof SearchStaffFragment2) {
                        fragments[position] = existing;
                    }
                }
            }
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        args.putExtra("EXTRA_KEY_LIST_MULTI_SELECT", true);
                        args.putExtra("EXTRA_KEY_CONTAIN_SUB_GROUP", false);
                        args.putExtra("EXTRA_KEY_CONTAIN_SUB_GROUP_VISIBLE", false);
                        fragments[position] = SearchGroupFragment2.newInstance(args);
                        break;
                    case 1:
                        // Removes the multi-select and sub-group keys put for page 0, so the staff
                        // page is not built with them.
                        args.removeExtra("EXTRA_KEY_LIST_MULTI_SELECT");
                        args.removeExtra("EXTRA_KEY_CONTAIN_SUB_GROUP");
                        args.removeExtra("EXTRA_KEY_CONTAIN_SUB_GROUP_VISIBLE");
                        fragments[position] = SearchStaffFragment2.newInstance(args);
                        break;
                }
            }
            return fragments[position];
        }

    }



    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Syncs the buttons to the page by index, so a swipe to page 1 activates BtnTypeList entry
        // 1 and deactivates the other.
        for (int i = 0; i < BtnTypeList.size(); i++) {
            BtnTypeList.get(i).setActivated(i == position);
        }
        mcbContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Uses the same enable rule as selectType: groups need a non-empty groupList and staff
        // needs a staff.
        mBtnOK.setEnabled(position == 0 ? groupList != null && groupList.size() > 0 : staff != null);
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("EXTRA_KEY_STAFF_DATA"))
                staff = (StaffLegacy) arg.getSerializable("EXTRA_KEY_STAFF_DATA");
            // The current field values act as defaults, so a missing key keeps true.
            containLeader = arg.getBoolean("EXTRA_KEY_FROM_LEADER", containLeader);
            containResign= arg.getBoolean("EXTRA_KEY_RESIGN", containResign);
        }
        UserLegacy user = Account.getLoginUser();
        if (user != null) this.userId = user.UserId;
    }

    @Override
    public void dismiss() {
        // Every path that closes through dismiss, including back and cancel, notifies the callback
        // first.
        if (callback != null) callback.onDismiss();
        super.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log("####", "onCreateView " + tag + " " + (rootView!= null));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel closes the dialog; any other clicked id, including OK and the two type buttons,
        // goes to selectType.
        if (viewId == btn_cancel){
            dismiss();
        }else{
            selectType(viewId);
        }
    }

    public void setTypeActivated(int viewId){
        for (LinearLayout v : BtnTypeList){
            v.setActivated(v.getId() == viewId);
        }
    }

    private static final int type_group = R.id.type_group;
    private static final int type_staff = R.id.type_staff;
    private static final int btn_ok = R.id.btn_ok;
    private static final int btn_cancel = R.id.btn_cancel;

    public void selectType(int typeId){
        switch (typeId){
            case type_staff:
                if (BtnTypeList.get(1).isActivated()) return;
                setTypeActivated(typeId);
                mViewPager.setCurrentItem(1);
                mcbContainer.setVisibility(View.GONE);
                mBtnOK.setEnabled(staff != null);
                break;
            case btn_ok:
                // v returns the cached page instance when one exists and creates one otherwise.
                Fragment f = (Fragment) pagerAdapter.v(mViewPager.getCurrentItem());
                if (f != null && f instanceof ResultProvider){
                    Bundle rel = ((ResultProvider)f).getResult();
                    Intent intent = new Intent();
                    // A null result still dismisses the dialog but sends nothing to the target
                    // fragment.
                    if (rel != null){
                        intent.putExtras(rel);
                        intent.putExtra("EXTRA_KEY_FROM_LEADER", mcbContainLeader.isChecked());
                        intent.putExtra("EXTRA_KEY_RESIGN", mcbContainResign.isChecked());
                        // Reports to the target fragment with request code 8829, adding the
                        // checkbox states to the page's result extras.
                        targetFragment.onActivityResult(8829, Activity.RESULT_OK, intent);
                    }
                    dismiss();
                    return;
                }
                // Without a result provider the group page is shown instead
            case type_group:
                if (BtnTypeList.get(0).isActivated()) return;
                setTypeActivated(typeId);
                mViewPager.setCurrentItem(0);
                mcbContainer.setVisibility(View.VISIBLE);
                mBtnOK.setEnabled(groupList != null && groupList.size() > 0);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("####", tag + " onActivityResult " + requestCode + " " + resultCode) ;
        switch (requestCode) {
            case 8849:
                // Only results carrying the expected extra change state; the OK button then
                // follows the new list's emptiness.
                if (data.hasExtra("EXTRA_KEY_DATA_LIST")){
                    groupList =(ArrayList<GroupData>) data.getSerializableExtra("EXTRA_KEY_DATA_LIST");
                    mBtnOK.setEnabled(this.groupList != null && this.groupList.size() > 0);
                }
                break;
            case 8863:
                if (data.hasExtra("EXTRA_KEY_DATA")){
                    staff =(StaffLegacy) data.getSerializableExtra("EXTRA_KEY_DATA");
                    mBtnOK.setEnabled(true);
                }
                break;
        }
    }


}
