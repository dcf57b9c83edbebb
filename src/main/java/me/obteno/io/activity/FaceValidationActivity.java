/*
 * Hosts the face validation screen. onCreate reads the auth mode from the launching intent, sets a
 * UI status from it, inflates the layout, and shows FaceValidationFragment once the camera
 * permission is held, asking for it first if needed. A denied permission or a cancellation
 * finishes with RESULT_CANCELED and no data. A result for request 8831 becomes status 9502983
 * through handleStatus, and every other result goes to the base class. In ADD_PLACE mode,
 * onAuthModeSetup shows a header with the add-place text.
 */
package me.obteno.io.activity;

import app.di.ResourceIds2;
import app.resources2.StringIds;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.data.G.AUTH_MODE;
import me.obteno.io.fragment.FaceValidationFragment;

import logging.Logger;
import me.obteno.io.cps.R;

public class FaceValidationActivity extends IOBaseActivity
{

    /**
     * Set in onCreate from the EXTRA_KEY_AUTH_MODE extra, and null when that extra is missing.
     */
    public AUTH_MODE authMode;

    @Override
    public void onDefaultSetup()
    {
    }

    @Override
    public void onAuthModeSetup()
    {
        if(authMode != null && authMode == AUTH_MODE.ADD_PLACE)
        {
            showHeader();
            setHeaderText(getString(R.string.addPlaceHeader));
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.i("####", logPrefix + "]onActivityResult F "+requestCode+" / "+resultCode+" / "+(data != null) );

        // For request 8831, resultCode and data are ignored and the outcome is always status
        // 9502983.
        if (requestCode == 8831)
        {
            handleStatus(9502983);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // A missing extra gives null, and every branch below then falls through to the default
        // status.
        authMode = (AUTH_MODE) getIntent().getSerializableExtra("EXTRA_KEY_AUTH_MODE");

        // JOIN, ADD_PLACE and ADD_FACE all map to 9503000; any other mode, or no mode, gets
        // 9502993.
        if(authMode != null && authMode == AUTH_MODE.JOIN)
        {
            setUiStatus(9503000);
        }
        else if(authMode != null && authMode == AUTH_MODE.ADD_PLACE)
        {
            setUiStatus(9503000);
        }
        else if(authMode != null && authMode == AUTH_MODE.ADD_FACE)
        {
            setUiStatus(9503000);
        }
        else
        {
            setUiStatus(9502993);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceValidationLayout);
        // Without the permission, showing the fragment waits for onRequestPermissionsResult, which
        // gets the answer under request code 2011.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] { Manifest.permission.CAMERA },
                    2011);
        } else {
            showFragment(FaceValidationFragment.newInstance(getIntent()));
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e(logTag, "onRequestPermissionsResult");
        if (requestCode == 2011)
        {
            // An empty grantResults array leaves this false, so that case also cancels the screen.
            boolean isPermissionAllAllowed = false;
            // Stops at the first denied entry, so the flag ends true only if every entry was
            // granted; for example [GRANTED] gives true, while [GRANTED, DENIED] gives false.
            for (int ix = 0, size = grantResults.length; ix < size; ix++)
            {
                if (grantResults[ix] != PackageManager.PERMISSION_GRANTED) {
                    Logger.i(logTag, permissions[ix] + " permission is deny....");
                    isPermissionAllAllowed = false;
                    break;
                } else {
                    Logger.i(logTag, permissions[ix] + " allow");
                    isPermissionAllAllowed = true;
                }
            }
            if (isPermissionAllAllowed) {
                Logger.e(logTag, "permission allow");
                showFragment(FaceValidationFragment.newInstance(getIntent()));
            } else {
                Logger.e(logTag, "permission deny");
                // A denial closes the screen with RESULT_CANCELED and no data, the same way
                // onCancelled does.
                finishWithResult(RESULT_CANCELED, null);
            }
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onCancelled()
    {
        finishWithResult(RESULT_CANCELED, null);
    }
}
