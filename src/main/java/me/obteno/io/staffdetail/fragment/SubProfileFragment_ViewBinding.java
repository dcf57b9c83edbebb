/*
 * Binds the views of a profile layout found under a source view to fields of a SubProfileFragment,
 * and sends clicks on seven of those views to the fragment's single onClick method. The
 * constructor looks up each view by resource id and casts it to the type of the field it fills.
 * For each clickable view it also keeps the raw View in a field of this binding, so that its
 * listener can be removed later. unbind may run only once after construction. It clears the target
 * reference first, then nulls every bound field on the fragment, and finally detaches the seven
 * listeners and drops the kept views.
 */
package me.obteno.io.staffdetail.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

import u3.DebouncingOnClickListener;
import u3.Utils;

/**
 * SubProfileFragment_ViewBinding
 * ButterKnife view binding for SubProfileFragment
 */
public class SubProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is set by the constructor and cleared by unbind.
     * Null here means the bindings were already released, and a second unbind call checks for
     * that.
     */
    public SubProfileFragment target;

    /**
     * These seven fields keep the clickable views so that unbind can remove the listeners set on
     * them. Each view is also cast and stored in the matching target field, but those fields are
     * nulled before the listeners are detached.
     */
    public View viewPlaceTitle;
    public View viewDeviceHistory;
    public View viewCall;
    public View viewMessage;
    public View viewEditWorkInfo;
    public View viewInfo;
    public View viewFaceHistory;

    @UiThread
    public SubProfileFragment_ViewBinding(final SubProfileFragment target, View source) {
        this.target = target;

        // This variable is reused for each clickable view. Each one is looked up once as a plain
        // View, then cast for the target field, kept in this binding and given a listener.
        View view;
        target.mtxName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mtxName'", TextView.class);
        target.mtxProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile_big, "field 'mtxProfile'", IOAvatarView.class);
        target.mtxGroup = Utils.findRequiredViewAsType(source, R.id.profile_group, "field 'mtxGroup'", TextView.class);
        target.mtxWorkTime = Utils.findRequiredViewAsType(source, R.id.tx_work_time, "field 'mtxWorkTime'", TextView.class);
        // The place title is both a bound field and a click source, so it takes the two-step
        // lookup and cast instead of a single findRequiredViewAsType call. The string names both
        // the field and the method being bound.
        view = Utils.findRequiredView(source, R.id.place_title, "field 'mtxPlaceTitle' and method 'onClick'");

        target.mtxPlaceTitle = Utils.castView(view, R.id.place_title, "field 'mtxPlaceTitle'", TextView.class);
        viewPlaceTitle = view;
        // Every listener in this constructor forwards to the same target.onClick. The fragment
        // therefore has to tell clicks apart by the View it is passed, for example by comparing
        // its id with R.id.place_title or R.id.btn_call.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // This uses the captured constructor parameter rather than this.target,
                        // which is why that parameter is final. It does not depend on this.target
                        // still being set.
                        target.onClick(v);
                    }
                });
        // Fields that are only displayed and not clicked use findRequiredViewAsType, which looks
        // up and casts in one call.
        target.mtxPlace = Utils.findRequiredViewAsType(source, R.id.tx_place, "field 'mtxPlace'", TextView.class);
        target.mtxRestTime = Utils.findRequiredViewAsType(source, R.id.tx_rest_time, "field 'mtxRestTime'", TextView.class);
        target.mtxHoliday = Utils.findRequiredViewAsType(source, R.id.tx_holiday, "field 'mtxHoliday'", TextView.class);

        target.mtxPhone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'mtxPhone'", TextView.class);
        target.mtxDevice = Utils.findRequiredViewAsType(source, R.id.tx_device, "field 'mtxDevice'", TextView.class);
        target.mtxPosition = Utils.findRequiredViewAsType(source, R.id.tx_position, "field 'mtxPosition'", TextView.class);
        target.mtxGrade = Utils.findRequiredViewAsType(source, R.id.tx_grade, "field 'mtxGrade'", TextView.class);
        target.mImgGrade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'mImgGrade'", ImageView.class);
        target.mPositionLayer = Utils.findRequiredViewAsType(source, R.id.position_layer, "field 'mPositionLayer'", ConstraintLayout.class);
        target.mGradeLayer = Utils.findRequiredViewAsType(source, R.id.grade_layer, "field 'mGradeLayer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_device_history, "field 'mBtnDeviceHistory' and method 'onClick'");
        target.mBtnDeviceHistory = Utils.castView(view, R.id.btn_device_history, "field 'mBtnDeviceHistory'", TextView.class);
        viewDeviceHistory = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The call and message buttons are cast to ImageView, while the device history, edit and
        // face history buttons are cast to TextView. The class passed to each cast must match the
        // type declared for the fragment field, or the assignment will not compile.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onClick'");

        target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", ImageView.class);
        viewCall = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onClick'");

        target.mBtnMessage = Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn_edit_workinfo, "field 'mBtnEditWorkInfo' and method 'onClick'");

        target.mBtnEditWorkInfo = Utils.castView(view, R.id.btn_edit_workinfo, "field 'mBtnEditWorkInfo'", TextView.class);
        viewEditWorkInfo = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The info button is the only binding here cast to ImageButton. Its id, btn_default_info,
        // differs from the field name mBtnInfo, so the id and the field name cannot be derived
        // from each other.
        view = Utils.findRequiredView(source, R.id.btn_default_info, "field 'mBtnInfo' and method 'onClick'");

        target.mBtnInfo = Utils.castView(view, R.id.btn_default_info, "field 'mBtnInfo'", ImageButton.class);
        viewInfo = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        target.mEmailLayer = Utils.findRequiredViewAsType(source, R.id.email_layer, "field 'mEmailLayer'", ConstraintLayout.class);
        target.mtxEmail = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'mtxEmail'", TextView.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", ImageView.class);

        target.mFaceLayer = Utils.findRequiredViewAsType(source, R.id.face_layer, "field 'mFaceLayer'", ConstraintLayout.class);
        // The face view and the three face history images bound below are all cast to IProfileView
        // rather than to a platform ImageView.
        target.mFaceView = Utils.findRequiredViewAsType(source, R.id.iv_profile_face, "field 'mFaceView'", IProfileView.class);
        view = Utils.findRequiredView(source, R.id.btn_face_history, "field 'mBtnFaceHistory' and method 'onClick'");
        target.mBtnFaceHistory = Utils.castView(view, R.id.btn_face_history, "field 'mBtnFaceHistory'", TextView.class);
        viewFaceHistory = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        target.mNumberLayer = Utils.findRequiredViewAsType(source, R.id.number_layer, "field 'mNumberLayer'", ConstraintLayout.class);
        target.mtxNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'mtxNumber'", TextView.class);
        target.mBottomInfo = Utils.findRequiredViewAsType(source, R.id.bottom_layer, "field 'mBottomInfo'", LinearLayout.class);
        target.mtxModifyDesc = Utils.findRequiredViewAsType(source, R.id.tx_modify_desc, "field 'mtxModifyDesc'", TextView.class);

        target.lastChangeFace = Utils.findRequiredViewAsType(source, R.id.title_last_change_face, "field 'lastChangeFace'",
                TextView.class);
        target.lastChangeFaceDate =
                Utils.findRequiredViewAsType(source, R.id.title_last_change_face_date, "field 'lastChangeFaceDate'", TextView.class);
        target.faceHistory1 = Utils.findRequiredViewAsType(source, R.id.iv_face_history_1, "field 'faceHistory1'", IProfileView.class);
        target.faceHistory2 = Utils.findRequiredViewAsType(source, R.id.iv_face_history_2, "field 'faceHistory2'", IProfileView.class);
        target.faceHistory3 = Utils.findRequiredViewAsType(source, R.id.iv_face_history_3, "field 'faceHistory3'", IProfileView.class);
        // The history lines and the maternity layout use findRequiredView with no type argument.
        // They are bound as plain View, so no cast type is checked for them.
        target.historyLine1 = Utils.findRequiredView(source, R.id.history_line_1, "field 'historyLine1'");
        target.historyLine2 = Utils.findRequiredView(source, R.id.history_line_2, "field 'historyLine2'");
        target.maternityLayout = Utils.findRequiredView(source, R.id.maternity_layout, "field 'maternityLayout'");
        target.maternityIcon = Utils.findRequiredViewAsType(source, R.id.maternity_icon, "field 'maternityIcon'", ImageView.class);
        // The maternity status and date use the custom IOTextView type, while every other text
        // field in this binding is a TextView.
        target.maternityStatus = Utils.findRequiredViewAsType(source, R.id.maternity_status, "field 'maternityStatus'", IOTextView.class);
        target.maternityDate = Utils.findRequiredViewAsType(source, R.id.maternity_date, "field 'maternityDate'", IOTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local and checking it for null makes a second unbind call fail
        // at once with IllegalStateException, instead of touching the fragment again.
        SubProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field the constructor assigned on the target is nulled here, so the fragment keeps
        // no view references once its view is gone. A field added to the constructor has to be
        // added to this list as well.
        target.mtxName = null;
        target.mtxProfile = null;
        target.mtxGroup = null;
        target.mtxWorkTime = null;
        target.mtxPlaceTitle = null;
        target.mtxPlace = null;
        target.mtxRestTime = null;
        target.mtxHoliday = null;

        target.mtxPhone = null;
        target.mtxDevice = null;
        target.mtxPosition = null;
        target.mtxGrade = null;
        target.mImgGrade = null;
        target.mPositionLayer = null;
        target.mGradeLayer = null;
        target.mBtnDeviceHistory = null;
        target.mBtnCall = null;
        target.mBtnMessage = null;
        target.mBtnEditWorkInfo = null;
        target.mBtnInfo = null;

        target.mEmailLayer = null;
        target.mtxEmail = null;
        target.editEmail = null;

        target.mFaceLayer = null;
        target.mFaceView = null;
        target.mBtnFaceHistory = null;

        target.mNumberLayer = null;
        target.mtxNumber = null;
        target.mBottomInfo = null;
        target.mtxModifyDesc = null;

        target.lastChangeFace = null;
        target.lastChangeFaceDate = null;
        target.faceHistory1 = null;
        target.faceHistory2 = null;
        target.faceHistory3 = null;
        target.historyLine1 = null;
        target.historyLine2 = null;

        target.maternityLayout = null;
        target.maternityIcon = null;
        target.maternityStatus = null;
        target.maternityDate = null;

        // Listeners are removed through the views kept in this binding, because the target fields
        // are already null at this point. Each kept view is non-null here, since the constructor
        // assigned all seven before returning.
        viewPlaceTitle.setOnClickListener(null);
        viewPlaceTitle = null;
        viewDeviceHistory.setOnClickListener(null);
        viewDeviceHistory = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewEditWorkInfo.setOnClickListener(null);
        viewEditWorkInfo = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewFaceHistory.setOnClickListener(null);
        viewFaceHistory = null;
    }
}
