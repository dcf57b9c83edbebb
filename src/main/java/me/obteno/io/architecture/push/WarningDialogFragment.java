/*
 * Shows one face-authentication warning in a dialog. onCreate reads the warning id from the
 * arguments, or shows a retry toast and dismisses if it is absent. initViews binds the views and
 * gets the executor and the GetFaceWarning use case. loadData then runs loadWarning, which fills
 * the warner's name and profile and the warning details. loadWarning uses useCase and
 * getFaceWarning, so it needs initViews to have run first; both are null until then. The stored
 * warner lets a tap on the profile open a ProfileDialogFragment, and the toolbar back button
 * closes the dialog.
 */
package me.obteno.io.architecture.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.injection.UseCaseProvider;

import me.obteno.io.ui.util.IOToast;
import util.WorkplaceUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.data.notification.usecase.GetFaceWarning;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.net.data.FaceWarningLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import app.image.ImageUtils;

import dateformat.DateFormats;

import dialog.BaseDialogFragment;

public class WarningDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.sub_toolbar)
    IOSubToolBarView toolBar;
    @BindView(R.id.profile)
    IProfileView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.response_date)
    TextView responseDate;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(com.bumptech.glide.R.id.image)
    ImageView image;
    @BindView(R.id.type_name)
    TextView type;
    @BindView(R.id.date_name)
    TextView date;
    @BindView(R.id.workplace_name)
    TextView workplace;

    /**
     * Set in onCreate from the "EXTRA_KEY_DATA" argument. It stays null when that key is missing.
     */
    public String warningId;

    /**
     * Set only by setUser after a successful load, so a profile tap before the load finishes does
     * nothing.
     */
    public UserLegacy user;
    public UseCaseExecutor useCase;
    public GetFaceWarning getFaceWarning;

    /**
     * With null arguments nothing is attached, and onCreate will then toast and dismiss.
     */
    public static WarningDialogFragment newInstance(Bundle arguments) {
        WarningDialogFragment fragment = new WarningDialogFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @OnClick(R.id.profile)
    public void OnClickProfile() {
        if (user != null) {
            ProfileDialogFragment dialogFragment = ProfileDialogFragment.create(user);
            WorkplaceUtils.showDialog(getChildFragmentManager(), dialogFragment);
        }
    }

    @Override
    public void loadData() {
        loadWarning();
    }

    @Override
    public void initViews() {
        // Views are bound before the toolbar listener is set, because toolBar is null until
        // ButterKnife fills it. The unbinder is kept in the base class field.
        unbinder = ButterKnife.bind(this, rootView);

        useCase = UseCaseProvider.getArchitectureInstance();
        getFaceWarning = UseCaseProvider.createGetFaceWarning(context);

        toolBar.setClickListener(this);
    }

    @Override
    public void releaseViews() {}

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_warning;
    }

    public final void loadWarning() {
        // The success and error callbacks both hide the loading indicator, so it is cleared on
        // either outcome. On error nothing else changes, and the views keep their layout defaults.
        showLoading();

        GetFaceWarning.Request request = new GetFaceWarning.Request(warningId);
        useCase.execute(getFaceWarning, request, new UseCase.UseCaseCallback<GetFaceWarning.Response>() {
            @Override
            public void onSuccess(GetFaceWarning.Response response) {
                hideLoading();
                // The warner is applied before the warning details, and both come from the same
                // response object.
                applyUser(WarningDialogFragment.this, response.getFaceWarning().WARNER_INFO);
                applyWarning(WarningDialogFragment.this, response.getFaceWarning());
            }

            @Override
            public void onError(String message) {
                hideLoading();
            }
        });
    }

    public static void applyUser(WarningDialogFragment fragment, UserLegacy user) {
        fragment.setUser(user);
    }

    public static void applyWarning(WarningDialogFragment fragment, FaceWarningLegacy warning) {
        fragment.showWarning(warning);
    }

    public final void setUser(UserLegacy user) {
        this.user = user;
        this.name.setText(WorkplaceUtils.formatName(user.Name, user.EMP_ID));
        this.profile.setProfile(user.ProfileImage, user.IS_LEADER);
    }

    public final void showWarning(FaceWarningLegacy warning) {
        // WARN_DT and REG_DT are both converted from DateFormats.INPUT_FORMAT to OUTPUT_FORMAT
        // before display.
        String responseDate = DateFormats.format(warning.WARN_DT, DateFormats.INPUT_FORMAT, DateFormats.OUTPUT_FORMAT);
        this.responseDate.setText(responseDate);

        // A null or empty message hides both the comment text and its icon, rather than leaving an
        // empty row.
        if (!TextUtils.isEmpty(warning.WARN_MSG)) {
            this.comment.setText(warning.WARN_MSG);
        } else {
            this.comment.setVisibility(View.GONE);
            this.commentImg.setVisibility(View.GONE);
        }

        ImageUtils.loadImage(context, warning.AUTH_IMG, this.image);

        String regDate = DateFormats.format(warning.REG_DT, DateFormats.INPUT_FORMAT, DateFormats.OUTPUT_FORMAT);
        this.date.setText(regDate);

        // The formatted place code is appended straight after the place name. No separator is
        // added here.
        String place = warning.Place + WorkplaceUtils.formatPlaceCode(warning.PlaceCode);
        this.workplace.setText(place);

        // AUTH_TYPE "3" gives the punch-in label and "4" the punch-out label. Any other value,
        // including null, leaves the type text empty. Calling equals on the literal means a null
        // AUTH_TYPE cannot throw.
        String typeName = "";

        if ("3".equals(warning.AUTH_TYPE)) {
            typeName = getString(R.string.leader_condition_punch_in_2);
        } else if ("4".equals(warning.AUTH_TYPE)) {
            typeName = getString(R.string.leader_condition_punch_out_2);
        }

        this.type.setText(typeName);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other clicks from the toolbar are ignored.
        if (v.getId() == R.id.toolbar_back) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Both a null bundle and a missing key lead to the toast and dismiss path.
        if (arguments != null && arguments.containsKey("EXTRA_KEY_DATA")) {
            this.warningId = arguments.getString("EXTRA_KEY_DATA");
        } else {
            IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            dismiss();
        }
    }
}
