/*
 * Hosts the place approval pages in a pager with a matching step indicator and a toolbar that
 * shows whether the request was approved or rejected. onResume reads the approval, user and
 * workplace data from the activity intent into the injected presenter, attaches this fragment as
 * its view and asks it to initialize. setupPages and setApprovalStatus implement
 * ApprovalPlaceStatusView; setupPages builds the page list and the step images in parallel, so
 * page index and step index match. Pager swipes update the step view, and step taps come back
 * through onPageSelected2 to move the pager.
 */
package me.obteno.io.architecture.approval.place;


import app.callbacks.PageSelectListener;

import base.BaseFragment;


import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;
import approval.place.ApprovalPlaceDataView;
import approval.place.ApprovalPlaceStatusView;

import app.resources2.StringIds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.view.IOStepView;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ApprovalUserLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class CompletePlaceMainFragment extends Hilt_CompletePlaceMainFragment implements ApprovalPlaceStatusView, PageSelectListener, View.OnClickListener {

    public PlacePagerAdapter pagerAdapter;
    public IOSubToolBarView toolBar;
    public IOViewPager viewPager;
    public IOStepView stepView;
    /**
     * Built once in setupPages; the adapter, the step guard and selectFragment all index into it,
     * so it must exist before any of them run.
     */
    public ApprovalPlaceBaseFragment[] fragments;
    /**
     * Index of the selected page, kept in step with the pager by the page-change listener.
     */
    public int currentPage = 0;
    /**
     * Attached in onResume and detached in onDestroy.
     */
    @Inject public ApprovalPlaceDataView presenter;

    @Inject
    public CompletePlaceMainFragment() {

    }

    @Override
    public void refreshUi() {
        // Only finds the views and wires the toolbar; the pages are created later in setupPages.
        initViews(rootView);
        toolBar.setRightBtnClickListener(this);
        stepView.setCheckLast(false);
    }

    private void initViews(View view) {
        toolBar = view.findViewById(R.id.ioSubToolBarView);
        stepView = view.findViewById(R.id.ioStepView);
        viewPager = view.findViewById(R.id.viewPager_container);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.COMPLETE_PLACE_MAIN;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void setupPages(boolean exception, boolean manual, boolean wifi) {
        List<ApprovalPlaceBaseFragment> lsFragment = new ArrayList<>();
        List<Integer> lsStepImage = new ArrayList<>();

        // All five intent extras must be present, or the activity is closed before any page is
        // built.
        if (!requireActivity().getIntent().hasExtra("EXTRA_KEY_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_USER_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_PLACE_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_APPROVAL_USER_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_APPROVAL_MODE")) {
            requireActivity().finish();
            return;
        }

        ApprovalLegacy approvalData = (ApprovalLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_DATA");
        UserLegacy userData = (UserLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_USER_DATA");
        WorkplaceLegacy workplaceData = (WorkplaceLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA");
        ApprovalUserLegacy approvalUserData = (ApprovalUserLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_APPROVAL_USER_DATA");
        int approvalMode = requireActivity().getIntent().getIntExtra("EXTRA_KEY_APPROVAL_MODE", 0);

        // Gives the presenter the intent data here as well as in onResume, so it holds the same
        // objects the pages receive.
        presenter.setData(workplaceData, approvalData, userData);

        lsFragment.add(ApprovalPlaceSummaryFragment.newInstance(userData, workplaceData, approvalData, approvalUserData, approvalMode));
        lsStepImage.add(R.drawable.lever_approval_complete_01);
        lsFragment.add(ApprovalPlaceFaceFragment.newInstance(approvalData,  approvalMode));
        lsStepImage.add(R.drawable.lever_approval_complete_02);
        // The photo page comes before the address page even though its step image is numbered 04
        // and the address page's is 03; the two lists only need to match each other.
        if (manual) {
            lsFragment.add(ApprovalPlacePhotoFragment.newInstance(approvalData, approvalMode));
            lsStepImage.add(R.drawable.lever_approval_complete_04);
        }

        if (exception) {
            lsFragment.add(ApprovalPlaceAddressFragment.newInstance(workplaceData, approvalData, approvalMode));
            lsStepImage.add(R.drawable.lever_approval_complete_03);
        }

        lsFragment.add(ApprovalPlaceLocationFragment.newInstance(workplaceData, approvalData, approvalMode));
        lsStepImage.add(R.drawable.lever_approval_complete_05);

        if (wifi) {
            lsFragment.add(ApprovalPlaceWiFiFragment.newInstance(approvalData, approvalMode));
            lsStepImage.add(R.drawable.lever_approval_complete_07);
        }

        fragments = new ApprovalPlaceBaseFragment[lsFragment.size()];
        lsFragment.toArray(fragments);
        pagerAdapter = new PlacePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays created while the user moves
        // between them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The step view is updated first, then onHide is called on the page now selected;
                // the Wi-Fi page uses that call to refresh its list.
                currentPage = i;
                updateStepIndicator();
                pagerAdapter.getItem(i).onHide();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Marks the initial page, 0, on the step view before the user moves.
        updateStepIndicator();
        stepView.setStepImage(AppUtils.toIntArray(lsStepImage));
        stepView.setListener(this);
    }

    private void updateStepIndicator() {
        // Ignores an index past the last page instead of passing it to the step view.
        if (currentPage >= fragments.length) {
            return;
        }
        stepView.setStep(currentPage);
    }


    @Override
    public void setApprovalStatus(int pos) {
        // Status 1 shows the complete title, theme colour 01 and the paper icon; any other value
        // shows the reject title, theme colour 07 and the candle icon. The left button is made
        // visible in both cases.
        if (pos == Integer.parseInt("1")) {
            toolBar.setTitleRes(R.string.approval_complete_title);
            toolBar.setTitleColor(IOApp.themeColor01);
            toolBar.getLeftBtn().setVisibility(View.VISIBLE);
            toolBar.getLeftBtn().setImageResource(R.drawable.btn_approval_paper);
        } else {
            toolBar.setTitleRes(R.string.approval_reject_title);
            toolBar.setTitleColor(IOApp.themeColor07);
            toolBar.getLeftBtn().setVisibility(View.VISIBLE);
            toolBar.getLeftBtn().setImageResource(R.drawable.btn_approval_candle);
        }
    }

    @Override
    public void onPageSelected2(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's right button asks the host listener to change fragment with -1 and no
        // data.
        fragmentListener.onFragmentChanged(-1, null);
    }

    /**
     * Returns the prebuilt page instances from the fragments array rather than creating new ones,
     * so getCount and getItem always agree with that array.
     */
    public class PlacePagerAdapter extends FragmentPagerAdapter {


        public PlacePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public BaseFragment getItem(int position) {
            return selectFragment(position);
        }
    }

    /**
     * Tells each page its index in the pager each time the adapter asks for it.
     */
    public final ApprovalPlaceBaseFragment selectFragment(int pos) {
        ApprovalPlaceBaseFragment fragment = fragments[pos];
        fragment.setPosition(pos);
        return fragment;
    }

    @Override
    public void onBeforeShow() {

    }

    @Override
    public void onAfterShow() {

    }

    @Override
    public void onDestroy() {
        // Detached before the base destroy, so the presenter stops reporting to this fragment
        // before it is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks four extras, not the approval-user extra; on failure it finishes the activity,
        // but attachView and initializeView below still run.
        if (!requireActivity().getIntent().hasExtra("EXTRA_KEY_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_USER_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_PLACE_DATA")
                || !requireActivity().getIntent().hasExtra("EXTRA_KEY_APPROVAL_MODE")) {
            requireActivity().finish();
        } else {
            ApprovalLegacy approvalData = (ApprovalLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_DATA");
            UserLegacy userData = (UserLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_USER_DATA");
            WorkplaceLegacy workplaceData = (WorkplaceLegacy) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA");
            presenter.setData(workplaceData, approvalData, userData);
        }

        // Attaching and initializing on every resume makes the presenter push fresh state to this
        // view each time it returns to the foreground.
        presenter.attachView(this);
        presenter.initializeView(getContext());
    }
}
