package me.obteno.io.scheduleV2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragment.BaseDialogFragment;
import app.leave2.WorkplaceSearchFragment;

import logging.Logger;
import me.obteno.io.cps.R;

/**
 * Picks one workplace for a schedule (the template keyboard's place button, the work info
 * dialog's place row). It hosts the workplace search page with this dialog's own arguments
 * (EXTRA_KEY_DATA the place chosen so far, EXTRA_KEY_USER_DATA the member), and OK hands the
 * page's choice (EXTRA_KEY_DATA, a WorkplaceLegacy) under the target request code to the target
 * fragment, or, when none is set, to the parent fragment. With nothing chosen OK only closes.
 */
public class SelectDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    public WorkplaceSearchFragment selector;

    public static SelectDialogFragment2 newInstance(Bundle args) {
        SelectDialogFragment2 fragment = new SelectDialogFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_select2;
    }

    @Override
    public void initListeners() {
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.title)).setText(R.string.schedule_sub_title_place);
        // The page is added once; a recreated view keeps the page already in the container.
        if (selector == null) {
            Intent intent = new Intent();
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            selector = WorkplaceSearchFragment.newInstance(intent);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, selector).commit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Bundle bundle = selector.getBundle();
            Logger.log("####", tag + " select " + getTargetRequestCode() + " " + (bundle != null));
            if (bundle != null) {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                Fragment receiver = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
                if (receiver != null) {
                    receiver.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }
}
