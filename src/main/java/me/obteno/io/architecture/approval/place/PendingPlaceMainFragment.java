/*
 * Runs a step-by-step review of a pending workplace request in a swipeable pager, with one child
 * page per check: face, optional photo, optional address, location and optional Wi-Fi. onResume
 * reads the request, user and workplace from the activity intent and hands them to the injected
 * presenter. setupPages, an ApprovalPlaceView callback, builds the pages. The pager, the step
 * indicator and the next button are kept in line through currentStep. The next button advances
 * page by page and asks the presenter to confirm on the last page. Back steps one page back, or on
 * the first page asks before leaving.
 */
package me.obteno.io.architecture.approval.place;

import app.callbacks.PageSelectListener;
import app.ui.workplace2.WorkplaceDialog;
import app.resources2.StringIds;
import app.text.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dagger.hilt.android.AndroidEntryPoint;

import approval.place.ApprovalPlaceBaseFragment;
import base.BaseFragment;
import approval.place.ApprovalPlacePresenterContract;
import approval.ApprovalPlaceView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.common.fragment.MemberSelectDialogFragment;
import me.obteno.io.architecture.common.fragment.SelectionPresenter;
import me.obteno.io.architecture.common.view.IOStepView;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.data.G;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.util.IOToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import listener.BackPressListener;
import selection.SelectionCallback;
import app.callbacks.SelectionListener;
import me.obteno.io.cps.R;

@AndroidEntryPoint(BaseFragment.class)
public class PendingPlaceMainFragment extends Hilt_PendingPlaceMainFragment implements ApprovalPlaceView, PageSelectListener {

    /**
     * Attached with fresh intent data in onResume and detached in onDestroy, so it only talks to
     * this view between those calls.
     */
    @Inject public ApprovalPlacePresenterContract presenter;

    public IOStepView stepView;
    public IOViewPager viewPager;
    public ImageView nextButton;
    public ImageView submitButton;

    /**
     * Pages in display order, filled by setupPages; it is null before that, so goToNextStep,
     * updateStep and the adapter must not run earlier.
     */
    public ApprovalPlaceBaseFragment[] fragments;
    public PageAdapter pagerAdapter;
    /**
     * Index of the shown page. next and back change it before moving the pager, and onPageSelected
     * then sets it to the same value; swipes and step taps set it only through onPageSelected.
     */
    public int currentStep = 0;
    /**
     * Set by confirmExit so that the re-entered onBackPressed returns false and lets the activity
     * close instead of asking again.
     */
    public boolean finishing = false;

    @Inject
    public PendingPlaceMainFragment() {
    }

    @Override
    public void onSetupStart() {

    }

    @Override
    public void initViews() {
        // Binds stepView, viewPager and both buttons, which setupPages and every step update rely
        // on.
        bindViews(rootView);
    }

    @Override
    public void onSetupComplete() {

    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void onDialogDismissed() {
        setProgressVisible(false);
    }

    @Override
    public void showWorkplaceDialog(WorkplaceLegacy curWorkplace, WorkplaceLegacy defWorkplace, SelectionListener listener) {
        new WorkplaceDialog(context, curWorkplace, defWorkplace, listener).show();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.PENDING_PLACE_MAIN;
    }

    public void goToNextStep() {
        // Last page check, e.g. with 4 pages and currentStep 3, 3 + 1 == 4, so the presenter
        // confirms instead of paging further.
        if (fragments.length == currentStep + 1) {
            presenter.onConfirmClicked();
        }

        else {
            // Pre-increment, so the pager is given the new index; the page listener then writes
            // the same value back.
            viewPager.setCurrentItem(++currentStep);
        }
    }

    private void bindViews(View v) {
        stepView = v.findViewById(R.id.step_view);
        viewPager = v.findViewById(R.id.view_pager);
        nextButton = v.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(view -> onNextClicked(view));
        submitButton = v.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(view -> onSubmitClicked(view));
    }

    private ApprovalPlaceBaseFragment prepareFragment(int position) {
        ApprovalPlaceBaseFragment fragment = fragments[position];
        // Each page learns its own index right before the pager takes it.
        fragment.setPosition(position);

        return fragment;
    }

    public final void onSubmitClicked(View v) {
        submitApproval();
    }

    private void onNextClicked(View v) {
        goToNextStep();
    }

    public void submitApproval() {
        // The presenter receives every page plus the current index and decides what to collect
        // from them.
        presenter.showFragmentItems(fragments,currentStep);
    }

    private void updateStep() {
        // Guards against an index past the last page before touching the indicator and button.
        if(currentStep<fragments.length){
            stepView.setStep(currentStep);

            updateNextButton();
            updateSwipeDirection();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    @Override
    public void onApproveSuccess() {
        IOToast.makeFromText(context, getString(R.string.req_completed)).show();
        requireActivity().setResult(Activity.RESULT_CANCELED,null);

        // Local broadcast with action REFRESH_APPROVAL for in-process receivers registered for it;
        // sent after the toast and result are set.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("REFRESH_APPROVAL"));
    }

    @Override
    public void onRejectSuccess() {
        IOToast.makeFromText(context, getString(R.string.req_rejected)).show();
        requireActivity().setResult(Activity.RESULT_OK,null);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("REFRESH_APPROVAL"));
    }

    @Override
    public void setupPages(boolean release3, boolean release1, boolean release2) {
        // fragmentList and stepImageList grow in step, so icon i always belongs to page i.
        List<ApprovalPlaceBaseFragment> fragmentList = new ArrayList<>();
        List<Integer> stepImageList = new ArrayList<>();


        // All four extras are required; if any is missing, no pages are built and the activity
        // finishes.
        if (requireActivity().getIntent().hasExtra("EXTRA_KEY_DATA") && requireActivity().getIntent().hasExtra("EXTRA_KEY_USER_DATA") &&
                requireActivity().getIntent().hasExtra("EXTRA_KEY_PLACE_DATA") && requireActivity().getIntent().hasExtra("EXTRA_KEY_APPROVAL_MODE")) {
            ApprovalLegacy data = (ApprovalLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_DATA");
            UserLegacy userData = (UserLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_USER_DATA");
            WorkplaceLegacy placeData = (WorkplaceLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA");
            // Defaults to 0 only if the value cannot be read, since presence was checked above.
            int approvalMode = requireActivity().getIntent().getIntExtra("EXTRA_KEY_APPROVAL_MODE",0);

            fragmentList.add(ApprovalPlaceFaceFragment.newInstance(data,approvalMode));
            stepImageList.add(R.drawable.step_face);

            // Face and location pages are always present; the flags only insert pages between them
            // or after them. E.g. release1 true, release3 false, release2 true gives face, photo,
            // location, Wi-Fi: 4 pages.
            if(release1){
                fragmentList.add(ApprovalPlacePhotoFragment.newInstance(data,approvalMode));
                stepImageList.add(R.drawable.step_photo);
            }

            if(release3){
                fragmentList.add(ApprovalPlaceAddressFragment.newInstance(placeData,data,approvalMode));
                stepImageList.add(R.drawable.step_address);
            }

            fragmentList.add(ApprovalPlaceLocationFragment.newInstance(placeData,data,approvalMode));
            stepImageList.add(R.drawable.step_location);

            if(release2){
                fragmentList.add(ApprovalPlaceWiFiFragment.newInstance(data,approvalMode));
                stepImageList.add(R.drawable.step_wifi);
            }

            fragments = new ApprovalPlaceBaseFragment[fragmentList.size()];
            fragments = fragmentList.toArray(fragments);
            // Built only after fragments is filled, because getCount reads that array.
            pagerAdapter = new PageAdapter(getChildFragmentManager());

            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so the pager keeps every page alive and their input
            // survives paging back and forth.
            viewPager.setOffscreenPageLimit(fragments.length);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentStep in line with the pager for every way of changing pages:
                    // swipe, next, back or a tap on the step view.
                    currentStep = position;
                    updateStep();
                    // The page is fetched through getItem, which sets its position again before
                    // onHide is called.
                    pagerAdapter.getItem(position).onHide();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The listener does not fire for the initial page 0, so the indicator, button and
            // swipe rules are set once here.
            updateStep();
            stepView.setStepImage(AppUtils.toIntArray(stepImageList));
            // Taps on the step indicator come back through onPageSelected2.
            stepView.setListener(this);
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onPageSelected2(int position) {
        // Only moves the pager; onPageSelected then updates currentStep and the step UI.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, meaning the press is handled here, in every case except the first page
        // after an exit was confirmed.
        if(currentStep == 0) {
            if (finishing) return false;
            // On the first page, a confirmed dialog runs confirmExit, which closes the screen.
            new ConfirmDialog(getContext(), getString(R.string.MSG_CONFIRM_EXIT), getString(R.string.more_ok), null, this::confirmExit).show();
        } else {
            viewPager.setCurrentItem(--currentStep);
        }

        return true;
    }

    public final void confirmExit() {
        finishing = true;
        // Re-sends back to the activity; because finishing is now true, onBackPressed returns
        // false and the activity closes.
        activity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Detaches before the base teardown, so the presenter stops calling into this view.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the presenter gets the intent data, this view and
        // initializeView again each time; the same four extras are required as in setupPages.
        if (requireActivity().getIntent().hasExtra("EXTRA_KEY_DATA") && requireActivity().getIntent().hasExtra("EXTRA_KEY_USER_DATA") &&
                requireActivity().getIntent().hasExtra("EXTRA_KEY_PLACE_DATA") && requireActivity().getIntent().hasExtra("EXTRA_KEY_APPROVAL_MODE")) {
            ApprovalLegacy data = (ApprovalLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_DATA");
            UserLegacy userData = (UserLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_USER_DATA");
            WorkplaceLegacy placeData = (WorkplaceLegacy)requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_PLACE_DATA");

            presenter.setData(placeData,data,userData);
            presenter.attachView(this);
            presenter.initializeView(getContext());
        } else {
            requireActivity().finish();
        }
    }

    public final void updateNextButton() {
        // The last page shows the done icon, e.g. with 3 pages at currentStep 2; otherwise it
        // shows next.
        if(fragments.length == currentStep + 1) {
            nextButton.setImageResource(R.drawable.ic_done);
        } else {
            nextButton.setImageResource(R.drawable.ic_next);
        }
    }

    public final void updateSwipeDirection() {
        // Swiping both ways is allowed unless currentStep equals the step view's last step, where
        // only G.SwipeDirection.left is allowed.
        if(stepView.getLastStep() != currentStep) {
            viewPager.setAllowedSwipeDirection(G.SwipeDirection.all);
        } else {
            viewPager.setAllowedSwipeDirection(G.SwipeDirection.left);
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void showConfirmation(BackPressListener listener) {
        // Only the confirm action is wired; it hands control to the caller's listener.
        new ConfirmDialog(context, getString(R.string.BTN_REJECT_REQUEST), getString(R.string.REJECT_REQUEST_DIALOG_MSG), () -> {
            listener.onBackPressed();
        }).show();
    }

    @Override
    public void showSelectionDialog(List selectList, SelectionCallback callback) {
        MemberSelectDialogFragment fragment = MemberSelectDialogFragment.newInstance(null);
        // The dialog is shown only if one is not already present in the child fragment manager.
        AppUtils.showDialogIfAbsent(getChildFragmentManager(), fragment);
        // The SelectionPresenter links the dialog to the list and callback; no reference to it is
        // kept here.
        new SelectionPresenter(fragment,getString(R.string.LBL_REJECT_REASON), getString(R.string.BTN_REJECT), "", selectList, true, callback);
    }


    /*******************************************************************************************************
     * PAGE ADAPTER
     *******************************************************************************************************/
    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count always matches the array built by setupPages.
            return fragments.length;
        }

        @Override
        public BaseFragment getItem(int i) {
            // Returns the instance held in fragments rather than creating a new one, after setting
            // its position.
            return prepareFragment(i);
        }
    }
}
