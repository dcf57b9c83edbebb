/*
 * A full-screen selection dialog that hosts one search fragment in fragment_container and relays
 * the chosen result to whoever requested it. initView uses the target request code to choose the
 * title and the child fragment; any unknown code closes the dialog. OK asks the child for a Bundle
 * and sends RESULT_OK with it, or result code 9 when the bundle is null. Cancel and back send
 * RESULT_CANCELED. Results go to the target fragment if there is one, and otherwise to the hosting
 * FeatureScreen. The select-all checkbox is visible only in multi-select mode, and a result with
 * request code 8830 sets its checked state.
 */
package me.obteno.io.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.listener.BundleProvider;

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.fragment.SearchGroupFragment2;
import app.leave2.LeaveCodeFragment;
import app.leave2.WorkplaceSearchFragment;
import app.leave2.StaffSearchFragment;
import me.obteno.io.ui.base.FeatureScreen;

import base.AppDialog;

public class SelectFullDialogFragment extends AppDialog implements View.OnClickListener {

    @BindView(R.id.title) TextView mTitleDesc;
    @BindView(R.id.cb_all_btn) CheckBox mSelectAll;
    /**
     * The hosted child. It must also be a Fragment, because it is cast to one for the transaction.
     * It stays null when the request code is unknown.
     */
    public BundleProvider selector;
    public Unbinder unbinder;
    /**
     * Read from the arguments in onCreate, and decides whether the select-all checkbox is shown.
     */
    public boolean multiSelect = false;

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_select_full;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        int requestCode = getTargetRequestCode();
        Logger.log("####", tag + "/ setLayout " + requestCode);
        unbinder = ButterKnife.bind(this, rootView);
        mSelectAll.setVisibility(multiSelect ? View.VISIBLE : View.GONE);

        // The arguments are copied into an Intent because each child's newInstance takes an Intent
        // rather than a Bundle.
        Intent intent = new Intent();
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        if (requestCode == 8821) {
            mTitleDesc.setText(R.string.schedule_select_group_title);
            selector = SearchGroupFragment2.newInstance(intent);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) selector).commit();
        }
        else if (requestCode == 8822) {
            mTitleDesc.setText(R.string.schedule_sub_title_place);
            selector = WorkplaceSearchFragment.newInstance(intent);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) selector).commit();
        }
        else if (requestCode == 8823) {
            mTitleDesc.setText(R.string.schedule_select_staff_title);
            selector = StaffSearchFragment.newInstance(intent);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) selector).commit();
        }
        else if (requestCode == 8826) {
            mTitleDesc.setText(R.string.schedule_select_leave_type_title);
            selector = LeaveCodeFragment.newInstance(intent);
            ((Fragment) selector).setTargetFragment(null, requestCode);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) selector).commit();
        }
        else if (requestCode == 8827) {
            mTitleDesc.setText(R.string.schedule_sub_title_day_off);
            selector = LeaveCodeFragment.newInstance(intent);
            ((Fragment) selector).setTargetFragment(null, requestCode);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) selector).commit();
        }
        else {
            // An unrecognised code closes the dialog without installing any child fragment.
            dismiss();
        }

    }

    @Override
    public void initListener() {

    }

    /**
     * The target fragment takes priority. Without one, the hosting activity must be a
     * FeatureScreen, or the cast fails.
     */
    public final void sendCancelResult() {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
        else {
            ((FeatureScreen) activity).onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    @OnClick public void OnClick(View view)
    {
        int id = view.getId();
        Logger.log("####", "OnClick : " + id);
        if (id == R.id.cb_all_btn) {
            // The click is forwarded only when the child handles clicks itself. Otherwise the
            // checkbox just toggles on its own.
            if (selector instanceof View.OnClickListener) {
                ((View.OnClickListener)selector).onClick(view);
            }
        }
        else if (id == R.id.btn_ok) {
            Logger.log("####", "btn_apply : " + getTargetRequestCode());
            Intent intent = null;
            int resultCode = Activity.RESULT_OK;
            // A null bundle means nothing was chosen. For example, tapping OK with no selection
            // delivers resultCode 9 and a null intent.
            Bundle bundle = selector.getBundle();
            if (bundle != null) {
                intent = new Intent();
                intent.putExtras(bundle);
            }
            else {
                // nothing selected
                resultCode = 9;
            }
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
            }
            else {
                ((FeatureScreen) activity).onActivityResult(getTargetRequestCode(), resultCode, intent);
            }
            // The dialog is dismissed only after the result has been delivered, so the receiver
            // gets it while this dialog is still attached.
            dismiss();
        }
        else if (id == R.id.btn_cancel) {
            sendCancelResult();
            dismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Routes clicks from code that uses this dialog as a plain View.OnClickListener into the
        // same handler the bindings call.
        OnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.log("####", tag + " onActivityResult " +  requestCode + " " + resultCode);
        if (requestCode == 8830) {
            // RESULT_OK checks the box; any other result code unchecks it.
            mSelectAll.setChecked(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Sends the cancel result and leaves the actual closing to the superclass.
        sendCancelResult();
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log("####", "onCreateView "+ tag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false, which keeps the checkbox hidden when the key is absent.
            multiSelect = bundle.getBoolean("EXTRA_KEY_LIST_MULTI_SELECT", multiSelect);
        }
    }
}
