/*
 * Shows a dialog with a single face-warning record. onCreate reads the request key from the
 * arguments, and initView binds the views and obtains the executor and use case. initData then
 * runs GetFaceWarning with that key. On success the callback fills in the warner's name and
 * profile image, keeps the user for the profile dialog, and fills the warning and authentication
 * details; on failure it shows a retry toast. The toolbar's left button dismisses the dialog.
 */
package me.obteno.io.architecture.push;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.datetime.DateTimeUtils;
import app.image.ImageUtils;
import app.injection.UseCaseProvider;
import app.resources2.StringIds;
import app.text.AppUtils;

import base.AppDialog;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.data.notification.usecase.GetFaceWarning;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.FaceWarningLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

public class FaceWarningFragment extends AppDialog implements View.OnClickListener {

    /**
     * Passed unchanged into GetFaceWarning.RequestValues; stays null when onCreate finds no
     * "EXTRA_KEY_DATA" argument.
     */
    public String requestData; // 弹出框数据

    public UseCaseExecutor useCaseExecutor;
    public GetFaceWarning faceWarningUseCase;

    public IOSubToolBarView toolBar;
    public IProfileView profileView;

    public TextView nameText;
    public TextView warnDateText, warnMessageText;
    public ImageView warnIcon;
    public TextView  authTypeText, regDateText, placeText;
    public ImageView authImage;

    /**
     * Set only by bindUserLegacy after a successful response; until then showProfileDialog does
     * nothing, so profile taps before loading finishes are ignored.
     */
    public UserLegacy user;

    private void bindViews(View view) {
        toolBar   = view.findViewById(R.id.sub_tool_bar);
        profileView = view.findViewById(R.id.profile_view);
        // A tap on the profile image goes through onProfileClicked to showProfileDialog.
        profileView.setOnClickListener(this::onProfileClicked);
        nameText = view.findViewById(R.id.tv_name);

        warnDateText = view.findViewById(R.id.tv_warn_date);
        warnMessageText = view.findViewById(R.id.tv_warn_message);
        warnIcon = view.findViewById(R.id.iv_warn_icon);

        authImage   = view.findViewById(R.id.iv_auth_image);
        authTypeText = view.findViewById(R.id.tv_auth_type);
        regDateText = view.findViewById(R.id.tv_reg_date);
        placeText   = view.findViewById(R.id.tv_place);
    }

    private void onProfileClicked(View v) {
        showProfileDialog();
    }

    /**
     * A null bundle leaves the fragment without arguments, which makes onCreate show the
     * missing-data toast and dismiss.
     */
    public static FaceWarningFragment newInstance(Bundle arguments) {
        FaceWarningFragment fragment = new FaceWarningFragment();
        if (arguments != null)
            fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void release() {
    }

    @Override
    public void initData() {
        requestFaceWarning();
    }

    @Override
    public void initView() {
        bindViews(rootView);

        // Executor and use case are set here, so initData must run after initView.
        useCaseExecutor = UseCaseProvider.getArchitectureInstance();
        faceWarningUseCase = UseCaseProvider.createGetFaceWarning(context);

        toolBar.setLeftBtnClickListener(this);
    }

    public void showProfileDialog() {
        if (user != null) {
            ProfileDialogFragment dialog = ProfileDialogFragment.newInstance(user);
            AppUtils.showFragmentIfAbsent(getChildFragmentManager(), dialog);
        }
    }

    public final void requestFaceWarning() {
        // Progress is shown before execute and hidden in both onSuccess and onError, so either
        // outcome clears the indicator.
        showProgress();

        GetFaceWarning.RequestValues requestValues = new GetFaceWarning.RequestValues(requestData);
        useCaseExecutor.execute(faceWarningUseCase, requestValues, new UseCase.UseCaseCallback<GetFaceWarning.ResponseValue>() {
            @Override
            public void onSuccess(GetFaceWarning.ResponseValue response) {
                hideProgress();

                // Both binders read the same response.getFaceWarning(); its WARNER_INFO supplies
                // the user whose name, badge and profile dialog this screen shows.
                bindUserLegacy(response.getFaceWarning().WARNER_INFO);
                bindFaceWarningLegacy(response.getFaceWarning());
            }

            @Override
            public void onError(String errorMessage) {
                // Errors stop the loading indicator and show the retry message (the use case passes
                // no text of its own); the views keep their layout defaults.
                hideProgress();
                IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            }
        });
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.FACE_WARNING;
    }

    public final void bindUserLegacy(UserLegacy user) {
        this.user = user;

        // The name is shown with EMP_ID appended as a coloured suffix.
        nameText.setText(AppUtils.appendColoredSuffix(user.Name, user.EMP_ID));
        profileView.setImageWithBadge(user.ProfileImage, user.IS_LEADER);
    }

    public final void bindFaceWarningLegacy(FaceWarningLegacy warningLegacy) {
        // WARN_DT is parsed with the DATE_MINUTE pattern and re-emitted as
        // DOT_DATE_WEEKDAY_MINUTE; REG_DT below goes through the same conversion.
        warnDateText.setText(DateTimeUtils.convertDateString(warningLegacy.WARN_DT, DateTimeUtils.DATE_MINUTE, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE));

        // A null or empty message hides both the message text and its icon; nothing in this class
        // makes them visible again.
        if (!TextUtils.isEmpty(warningLegacy.WARN_MSG)) {
            warnMessageText.setText(warningLegacy.WARN_MSG);
        } else {
            warnMessageText.setVisibility(View.GONE);
            warnIcon.setVisibility(View.GONE);
        }

        ImageUtils.loadImage(context, warningLegacy.AUTH_IMG, authImage);
        regDateText.setText(DateTimeUtils.convertDateString(warningLegacy.REG_DT, DateTimeUtils.DATE_MINUTE, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE));
        // The place text is the place name followed by PlaceCode passed through wrapParentheses.
        String place = warningLegacy.Place + AppUtils.wrapParentheses(warningLegacy.PlaceCode);
        placeText.setText(place);

        String authType = "";
        // Only AUTH_TYPE "3" and "4" map to string resources; any other value, including null,
        // leaves the text empty. Calling equals on the literal keeps a null AUTH_TYPE from
        // throwing.
        if ("3".equals(warningLegacy.AUTH_TYPE)) {
            authType = getString(R.string.auth_type_3);
        } else if ("4".equals(warningLegacy.AUTH_TYPE)) {
            authType = getString(R.string.auth_type_4);
        }
        authTypeText.setText(authType);
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        // Matches the clicked view against the toolbar's static left-button id; any other view
        // routed to this listener is ignored.
        if (vId == IOSubToolBarView.leftBtnId) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle;
        // The assignment inside the condition fetches the arguments once. If the bundle or key is
        // missing, a toast is shown and the dialog is dismissed, and requestData stays null.
        if ((bundle = getArguments()) != null && bundle.containsKey("EXTRA_KEY_DATA")) {
            requestData = bundle.getString("EXTRA_KEY_DATA");
        } else {
            IOToast.makeFromResource(context, R.string.missing_data).show();
            dismiss();
        }
    }

}
