/*
 * Shows a user's avatar, name, info line, employee id and position from a
 * ProfileDialog.ProfileInfo. The layout comes from the styleable layout attribute, defaults to
 * view_user_info, and must contain the bound ids. bind fills the views and can also set click
 * listeners. The avatar then sends the user through userDataCallback, and the name sends the user
 * id through callback.
 */
package me.obteno.io.architecture.common.view;

import app.callbacks.SelectionListener;
import app.callbacks.UserCommentListener;
import app.text.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.dialog.ProfileDialog;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.cps.R;

public class IOUserInfoView extends ConstraintLayout {
    public ProfileDialog.ProfileInfo profileInfo;

    public IProfileView profileView;
    public TextView nameView;
    public TextView infoView;
    public TextView empIdView;
    public TextView positionView;

    public SelectionListener callback;
    public UserCommentListener userDataCallback;

    public int layoutId = R.layout.view_user_info;

    public IOUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A custom layout can be chosen per instance in XML, and the TypedArray is recycled once
        // it has been read.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IOUserInfoView);
            if (typedArray != null) {
                layoutId = typedArray.getResourceId(R.styleable.IOUserInfoView_layout, layoutId);
                typedArray.recycle();
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(layoutId, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        profileView = root.findViewById(R.id.profile_view);
        nameView = root.findViewById(R.id.name_text);
        infoView = root.findViewById(R.id.info_text);
        empIdView = root.findViewById(R.id.emp_id_text);
        positionView = root.findViewById(R.id.position_text);
    }

    public void setCallBack(SelectionListener callBack) {
        this.callback = callBack;
    }

    public void setUserDataCallBack(UserCommentListener dataCallback) {
        userDataCallback = dataCallback;
    }

    public void setData(ProfileDialog.ProfileInfo profileInfo) {
        bind(profileInfo, true);
    }

    /**
     * A null profileInfo leaves the view untouched. The info line falls back to the group when
     * info is empty, and the position shows only in that same case, and only when it is non-empty.
     */
    public void bind(ProfileDialog.ProfileInfo profileInfo, boolean isCanShowDialog) {
        if (profileInfo == null) {
            return;
        }
        this.profileInfo = profileInfo;
        profileView.setImageWithBadge(profileInfo.getProfile(), profileInfo.getIsLeader());
        setName(profileInfo.getName(), profileInfo.getIsResign());
        if (TextUtils.isEmpty(profileInfo.getInfo())) {
            infoView.setText(profileInfo.getGroup());
        } else {
            infoView.setText(profileInfo.getInfo());
        }
        if (!TextUtils.isEmpty(profileInfo.getEmpId())) {
            empIdView.setVisibility(View.VISIBLE);
            empIdView.setText(AppUtils.wrapParentheses(profileInfo.getEmpId()));
        } else {
            empIdView.setText("");
        }
        if (!TextUtils.isEmpty(profileInfo.getPosition()) && TextUtils.isEmpty(profileInfo.getInfo())) {
            positionView.setVisibility(View.VISIBLE);
            positionView.setText(profileInfo.getPosition());
        } else {
            positionView.setVisibility(View.GONE);
        }

        // The listeners read profileInfo at click time, so a later bind changes what they report.
        // Passing false sets no listeners but keeps any set by an earlier call.
        if (isCanShowDialog) {
            profileView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IOUserInfoView.this.profileInfo != null) {
                        // A UserLegacy is built from the user id, name and profile image and
                        // passed on; nothing happens when userDataCallback is unset.
                        if (userDataCallback != null) {
                            UserLegacy userLegacy = new UserLegacy(IOUserInfoView.this.profileInfo.getUserId(), IOUserInfoView.this.profileInfo.getName(), IOUserInfoView.this.profileInfo.getProfile());
                            userDataCallback.onUserSelected(userLegacy);
                        }
                    }
                }
            });
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSelected(IOUserInfoView.this.profileInfo.getUserId());
                    }
                }
            });
        }
    }

    public final void setName(String name, String isResign) {
        // When AppUtils.isStringOne accepts isResign, the name gets the bracketed resigned label
        // as a prefix, coloured with IOApp.themeColor07 over the label only. If that string were
        // Resigned, the prefix would be [Resigned], ten characters long, so the span would cover 0
        // to 10.
        if (AppUtils.isStringOne(isResign)) {
            String resign = "[" + getContext().getString(R.string.resigned) + "]";
            String resignName = resign + name;
            SpannableStringBuilder share = new SpannableStringBuilder(resignName);
            share.setSpan(new ForegroundColorSpan(IOApp.themeColor07), 0, resign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(share);
        } else {
            nameView.setText(name);
        }
    }

}
