/*
 * Builds one configurable information dialog whose look and button behaviour come from a
 * DIALOG_TYPE chosen at construction. The constructors and chained setters only store texts, an
 * icon, labels, listeners and actions in fields. When the dialog is first shown, onCreate inflates
 * the type's resource, findViews caches the known child views, and bindTypeLayout switches on the
 * type to fill those views and attach click handlers. Most handlers dismiss first, then run the
 * optional dismissAction, then call a positive or negative listener. Binding reads the fields only
 * once, so every setter must be called before show() for its value to appear.
 */
package me.obteno.io.custom.dialog;

import app.di.ResourceIds2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.text.AppUtils;

import app.image.ImageUtils;

import app.resources2.DimenIds;
import app.resources2.StringIds;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.util.FuncSet;
import me.obteno.io.cps.R;

/**
 * A Dialog subclass built on BaseDialog; hostContext, used in several branches, comes from that
 * base class. The fields below act as a builder state that onCreate turns into views.
 */
public class InfoDialog extends BaseDialog {

    public enum DIALOG_TYPE {
        DEFAULT(R.layout.dialog_info_default),
        SCHEDULE_INFO(R.layout.dialog_info_schedule),
        MYHISTORY_INFO(R.layout.dialog_info_my_history),
        ICON_INFO(R.drawable.dialog_info_icon_info),
        WORK_INFO(R.layout.dialog_info_work),
        DEFAULT_BLUE(R.layout.dialog_info_default_blue),
        FIELD_REPORT_UPLOAD(R.layout.dialog_info_upload),
        BOARD_UPLOAD(R.layout.dialog_info_upload),
        ICON(R.layout.dialog_info_icon),
        ICON2(R.drawable.dialog_info_icon2),
        ICON3(R.drawable.dialog_info_icon3),
        DUPLICATED_ACCOUNT(R.layout.dialog_info_duplicated_account),
        ATT_SPECIAL_CASE(R.layout.dialog_info_attendance),
        WORK_HISTORY_INFO(R.layout.dialog_info_attendance),
        OVERTIME_INFO(R.layout.dialog_info_overtime),
        GROUP_LEADER(R.layout.dialog_info_group_leader),
        TODO_RESULT_RATE_INFO_COMPLETE(R.layout.dialog_info_todo_result_rate),
        TODO_RESULT_RATE_INFO_CONFIRM(R.layout.dialog_info_todo_result_rate),
        TODO_PROCESS_INFO(R.layout.dialog_info_guide),
        TODO_FEEDBACK_INFO(R.layout.dialog_info_guide),
        TODO_PERIOD_WORK_DATE(R.layout.dialog_info_guide),
        TODO_PERIOD_WORK_REPEAT(R.layout.dialog_info_guide),
        TODO_PERIOD_WORK_SCHEDULE(R.layout.dialog_info_guide),
        APPROVAL_TYPE1(R.layout.dialog_info_guide),
        APPROVAL_TYPE2(R.layout.dialog_info_guide),
        RECOVER_ACCOUNT(R.layout.dialog_info_recover_account),
        TODO_COMPONENT(R.layout.dialog_info_todo_component),
        TODO_TARGET(R.layout.dialog_info_todo_target),
        TODO_MULTIPLE(R.layout.dialog_info_todo_multiple),
        TODO_FEEDBACK(R.layout.dialog_info_todo_feedback),
        TODO_BASIC_ALARM(R.layout.dialog_info_guide),
        TODO_WORKER(R.layout.dialog_info_todo_worker),
        LEAVE_CALCULATE_TIME(R.layout.dialog_info_leave_calculate_time),
        COMING_SOON(R.layout.dialog_info_coming_soon),
        BASIC_2_CANCEL(R.layout.dialog_basic),
        BASIC_1(R.layout.dialog_basic),
        NOTE_POPUP_02_01(R.layout.dialog_note_popup_02_01),
        NOTE_POPUP_01_01(R.layout.dialog_note_popup_01_01),
        ANDROID_USER_GPS_PUNCH_IN_OUT_HELP(R.layout.dialog_info_gps_punch_help),
        DEFAULT_WORKPLACE(R.layout.dialog_info_default_workplace),
        MANAGING_WORKPLACE(R.layout.dialog_info_managing_workplace);

        /**
         * Assigned only by the enum constructor, so each constant's resource stays fixed for the
         * life of the process.
         */
        private int resId;
        DIALOG_TYPE(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return this.resId;
        }
    }

    /**
     * All of these are set by findViews and are null when the inflated layout has no view with the
     * matching id. Some branches null-check them and others use them directly, so a branch that
     * skips the check needs a layout that provides that view.
     */
    private TextView titleView, secondaryView, messageView, subMessageView, extraTextView, footerView, actionButton, extraLabelView;
    private IOTextView positiveButton, urlTextView, linkButton;
    private ImageView iconView, closeButton, secondaryIconView;

    /**
     * Content is set by the constructors or setters and read once in bindTypeLayout. A null or
     * empty value hides the matching view in most branches.
     */
    private CharSequence messageText, subMessageText,extraText;
    /**
     * Invoked only from onRelatedClick, after the dialog has been dismissed.
     */
    private View.OnClickListener clickListener = null;
    /**
     * -1 means no drawable was given. The icon branches test for -1 to decide between showing the
     * icon and hiding its view.
     */
    private int iconResId = -1;
    /**
     * -1 leaves the gravity defined in the layout. Any other value is applied before the type
     * switch runs.
     */
    private int messageGravity = -1, subGravity = -1;
    private String titleText, linkUrl, actionText, iconUrl;

    private View.OnClickListener negativeListener;

    /**
     * Chooses both the inflated layout and the branch of bindTypeLayout. Package-private, so it
     * can be read or changed within the package before onCreate runs.
     */
    DIALOG_TYPE type;
    private String positiveLabel, negativeLabel;
    /**
     * Takes effect only when positiveLabel is also set. It then switches the positive button to
     * the bold font named by a string resource.
     */
    private Boolean isBold = false;
    /**
     * Read only by the ICON and ICON3 branches, where it controls whether the extra label is shown
     * and clickable.
     */
    private Boolean showCancel = false;

    /**
     * When non-null at bind time, the DEFAULT branch turns the whole sub message into a clickable
     * link that runs this action. Other code reads it through getLinkAction.
     */
    private Runnable linkAction;
    private View.OnClickListener positiveListener;

    /**
     * Runs after dismiss() in many handlers, before any listener, so it sees the dialog already
     * closed.
     */
    private Runnable dismissAction;

    /**
     * Stores the type that onCreate will inflate and clears the related-click listener. Texts and
     * buttons must be supplied through the setters afterwards.
     */
    public InfoDialog(@NonNull Context context, DIALOG_TYPE type) {
        super(context);
        this.type = DIALOG_TYPE.DEFAULT;
        this.type = type;
        setClickListener(null);
    }

    /**
     * Same as the two-argument form, but showCancel also reveals the extra label in the ICON and
     * ICON3 layouts.
     */
    public InfoDialog(@NonNull Context context, DIALOG_TYPE type, Boolean showCancel) {
        super(context);
        this.type = DIALOG_TYPE.DEFAULT;
        this.type = type;
        this.showCancel = showCancel;
        setClickListener(null);
    }

    /**
     * Shortcut for the DEFAULT layout. Either text may be null or empty, in which case the DEFAULT
     * branch hides that view.
     */
    public InfoDialog(@NonNull Context context, CharSequence message, CharSequence subMessage) {
        super(context);
        this.type = DIALOG_TYPE.DEFAULT;
        messageText = message;
        subMessageText = subMessage;
    }

    /**
     * Uses the DEFAULT layout with an empty message, which TextUtils.isEmpty treats as absent, so
     * only the given title shows, in the sub message slot. The dismiss listener is registered with
     * Dialog itself, so it fires on every dismissal, including cancels and outside taps.
     */
    public InfoDialog(@NonNull Context context, String title, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        this.type = DIALOG_TYPE.DEFAULT;
        this.messageText = "";
        subMessageText = title;
        setOnDismissListener(dismissListener);
    }

    /**
     * The handlers that run this action after dismissing are onNegativeClick, onLinkClick,
     * onOkClick, onSecondaryOkClick, onDoneClick, onConfirmClick, onStartClick, onDeclineClick,
     * onDismissOnly and onSkipClick.
     */
    public InfoDialog setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    /**
     * The stored text is shown by the DEFAULT, DEFAULT_BLUE, upload, icon and basic layouts, and
     * DUPLICATED_ACCOUNT puts it into its extra text view instead.
     */
    public InfoDialog setMessage(String message) {
        messageText = message;
        return this;
    }

    /**
     * Setting a drawable id here makes the icon branches show it. Passing -1 hides the icon view,
     * and in ICON_INFO it lets iconUrl take over.
     */
    public InfoDialog setMessageWithIcon(String message, int iconResId) {
        messageText = message;
        this.iconResId = iconResId;
        return this;
    }

    /**
     * The sub message is a CharSequence, so styled text with spans is kept as given when it is
     * bound.
     */
    public InfoDialog setMessageAndSub(String message, CharSequence subMessage, int iconResId) {
        messageText = message;
        subMessageText = subMessage;
        this.iconResId = iconResId;
        return this;
    }

    /**
     * iconUrl is only consulted by the ICON_INFO branch, and only when no drawable id was set,
     * because iconResId is checked first.
     */
    public InfoDialog setMessageSubAndIcon(String message, String subMessage, String iconUrl) {
        messageText = message;
        subMessageText = subMessage;
        this.iconUrl = iconUrl;
        return this;
    }

    /**
     * The title is used by DEFAULT_BLUE, the upload types, NOTE_POPUP_01_01 and the GPS help
     * layout. The other types ignore it.
     */
    public InfoDialog setTitleAndMessage(String title, String message, String subMessage, int iconResId) {
        titleText = title;
        messageText = message;
        subMessageText = subMessage;
        this.iconResId = iconResId;
        return this;
    }

    public InfoDialog setMessageGravity(int gravity) {
        subGravity = gravity;
        return this;
    }

    public InfoDialog setSubGravity(int gravity) {
        messageGravity = gravity;
        setMessageGravity(gravity);
        return this;
    }

    /**
     * The label is resolved immediately through getContext, so an invalid id throws
     * Resources.NotFoundException here rather than at show time. The listener is called after
     * dismissal by onOkClick, onLinkClick and onDeclineClick.
     */
    public InfoDialog setPositiveButton(@StringRes int resId, View.OnClickListener clickListener) {
        positiveLabel = getContext().getString(resId);
        positiveListener = clickListener;
        return this;
    }

    /**
     * Has no effect unless a positive label was set, because the font change sits inside the
     * positiveLabel null check.
     */
    public InfoDialog setBold(Boolean on){
        isBold = on;
        return this;
    }

    /**
     * The label is applied to the action button, not to the positive button. The listener is
     * stored in negativeListener and shared by every handler that reads it, including
     * onPositiveClick in the DEFAULT type.
     */
    public InfoDialog setNegativeButton(@StringRes int resId, View.OnClickListener clickListener) {
        negativeLabel = getContext().getString(resId);
        negativeListener = clickListener;
        return this;
    }

    /**
     * Replaces only the listener and leaves any label already set by setNegativeButton.
     */
    public InfoDialog setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    /**
     * The stored link is copied to the clipboard, not opened, when the sub message or secondary
     * icon of an upload type is tapped.
     */
    public InfoDialog setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    /**
     * The order matters: setContentView must come before findViews, or every lookup returns null,
     * and findViews must come before bindTypeLayout. Dialog calls onCreate once, on first show, so
     * setters called later do not reach the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(type.getResId());
        findViews();
        bindTypeLayout();
    }

    /**
     * Each lookup searches the layout just inflated. Ids the layout does not contain leave their
     * field null, so one method serves every type.
     */
    public void findViews() {
        titleView = findViewById(R.id.tv_title);
        secondaryView = findViewById(R.id.tv_secondary);
        messageView = findViewById(R.id.tv_message);
        iconView = findViewById(R.id.iv_icon);
        subMessageView = findViewById(R.id.tv_sub_message);
        extraTextView = findViewById(R.id.tv_extra);
        footerView = findViewById(R.id.tv_footer);
        // These three are IOTextView, which provides the setITypeface call used for the bold
        // positive label.
        positiveButton = findViewById(R.id.btn_positive);
        actionButton = findViewById(R.id.btn_action);
        closeButton = findViewById(R.id.iv_close);
        linkButton = findViewById(R.id.btn_link);
        urlTextView = findViewById(R.id.tv_url);
        secondaryIconView = findViewById(R.id.iv_secondary_icon);
        extraLabelView= findViewById(R.id.tv_extra_label);
    }

    /**
     * Applies gravity, then lets one branch per type fill the views and bind listeners. A view
     * keeps only its last click listener, so a branch that binds actionButton replaces the dismiss
     * handler attached at the top.
     */
    public void bindTypeLayout() {
        // A fallback that only dismisses. MYHISTORY_INFO, WORK_HISTORY_INFO and both approval
        // types keep it, because their branches never rebind the action button.
        if (actionButton != null) actionButton.setOnClickListener(this::onDismissClick);
        // No null check here, so a gravity set for a layout without tv_message or tv_sub_message
        // makes this line throw.
        if (messageGravity != -1) messageView.setGravity(messageGravity);
        if (subGravity != -1) subMessageView.setGravity(subGravity);

        switch (type) {
            // DEFAULT hides the message when it is null or empty. For the sub message it also
            // chooses between plain text and a clickable link.
            case DEFAULT:
                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setText(messageText);
                } else {
                    messageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subMessageText)) {
                    if (linkAction != null) {
                        // The whole sub message becomes an underlined link that runs the link action
                        SpannableString linkSpan = new SpannableString(subMessageText);
                        // The span covers the whole sub message, for example indices 0 to 12 for a
                        // 12-character text. On tap it runs the link action and then dismisses,
                        // and updateDrawState adds an underline to the usual link colours.
                        linkSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                getLinkAction(InfoDialog.this).run();
                                InfoDialog.this.dismiss();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                            }
                        }, 0, subMessageText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subMessageView.setText(linkSpan);
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableSpan, and the link would not react.
                        subMessageView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        subMessageView.setText(subMessageText);
                    }
                    // The action button text is only replaced when a sub message exists. Otherwise
                    // the layout's own label stays.
                    if (!TextUtils.isEmpty(actionText)) {
                        actionButton.setText(actionText);
                    }
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                // Replaces the fallback dismiss handler. Unlike the top of the method,
                // actionButton is not null-checked here, so the DEFAULT layout must contain
                // btn_action.
                actionButton.setOnClickListener(this::onPositiveClick);
                break;
            // The close icon only dismisses, and the action button keeps the fallback dismiss
            // handler bound above.
            case MYHISTORY_INFO:
                if (closeButton != null) {
                    closeButton.setOnClickListener(this::onCloseClick);
                }
                // Lets a tap outside the dialog window cancel it. Cancelling also dismisses, so a
                // dismiss listener registered with Dialog still fires.
                setCanceledOnTouchOutside(true);
                break;
            // The icon source is chosen in order: drawable id first, then remote URL, otherwise
            // the icon view is hidden.
            case ICON_INFO:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else if (!TextUtils.isEmpty(iconUrl)) {
                        // The icon is forced to a square of the icon_size dimension before
                        // loading. The cast requires the icon's parent to be a LinearLayout,
                        // otherwise it throws ClassCastException.
                        int size = hostContext.getResources().getDimensionPixelSize(R.dimen.icon_size);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                        lp.height = size;
                        lp.width = size;
                        iconView.setLayoutParams(lp);
                        ImageUtils.loadImageOptionalCrop(hostContext, iconUrl, iconView, true);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }

                // Set without an emptiness check, so a null message leaves the view visible with
                // empty text instead of hiding it.
                messageView.setText(messageText);
                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                break;
            // Only rebinds the action button, to a handler that dismisses. All content comes from
            // the layout.
            case WORK_INFO:
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onDetailClick);
                }
                setCanceledOnTouchOutside(true);
                break;
            // The title is written only when non-empty, so an empty title leaves whatever text the
            // layout defines.
            case DEFAULT_BLUE:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(this.titleText)) {
                    if (titleView != null) {
                        titleView.setText(this.titleText);
                    }
                }

                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(messageText);
                } else {
                    messageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                if (closeButton != null) {
                    // The close icon dismisses. No listener or dismissAction runs.
                    closeButton.setOnClickListener(this::onSecondaryClick);
                }
                setCanceledOnTouchOutside(true);
                break;

            // Differs from DEFAULT_BLUE in hiding the title when empty, without the titleView null
            // check used in the other branch, and in making the sub message copy linkUrl when
            // tapped.
            case FIELD_REPORT_UPLOAD:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(this.titleText)) {
                    if (titleView != null) {
                        titleView.setText(this.titleText);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(messageText);
                } else {
                    messageView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                    subMessageView.setOnClickListener(this::openLinkUrl);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                if (closeButton != null) {
                    // The close icon only dismisses. No listener runs.
                    closeButton.setOnClickListener(this::onDismissTap);
                }
                setCanceledOnTouchOutside(true);
                break;

            // Same content rules as FIELD_REPORT_UPLOAD. Here both the sub message and the
            // secondary icon copy linkUrl, and the action button calls the negative listener.
            case BOARD_UPLOAD:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(this.titleText)) {
                    if (titleView != null) {
                        titleView.setText(this.titleText);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(messageText);
                } else {
                    messageView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                    subMessageView.setOnClickListener(this::openLinkUrlAlt);
                    // The secondary icon gets its copy handler only when a sub message exists, so
                    // it stays inert when the sub message is hidden.
                    if (secondaryIconView != null) secondaryIconView.setOnClickListener(this::openLinkUrlSecond);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }

                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onIconActionClick);
                }
                // Outside taps do not close this type, so the user has to use the action button.
                setCanceledOnTouchOutside(false);
                break;

            // ICON and ICON3 share one branch. The positive button maps to positiveListener and
            // the action button maps to negativeListener.
            case ICON:
            case ICON3:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                messageView.setText(messageText);
                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                if (extraLabelView != null) {
                    // The extra label is shown and clickable only for dialogs built with
                    // showCancel true. Its handler dismisses and then calls clickListener.
                    extraLabelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
                    if (showCancel) {
                        extraLabelView.setOnClickListener(this::onRelatedClick);
                    }
                }
                // The button keeps its layout text when positiveLabel is null, but it is always
                // bound to onOkClick when present.
                if (positiveButton != null) {
                    if (positiveLabel != null) {
                        positiveButton.setText(positiveLabel);
                        if (isBold) {
                            positiveButton.setITypeface(hostContext.getString(R.string.font_bold));
                        }
                    }
                    positiveButton.setOnClickListener(this::onOkClick);
                }
                // With no negative label the layout text stays. The tap still dismisses, runs
                // dismissAction and calls negativeListener if set.
                if (actionButton != null) {
                    if (negativeLabel != null) {
                        actionButton.setText(negativeLabel);
                    }
                    actionButton.setOnClickListener(this::onSecondaryOkClick);
                }
                setCanceledOnTouchOutside(true);
                break;
            // Like ICON, plus extraText in tv_extra. extraTextView is used without a null check,
            // so the ICON2 resource must include it. The action button dismisses and runs
            // dismissAction only.
            case ICON2:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                messageView.setText(messageText);
                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(extraText)) {
                    extraTextView.setVisibility(View.VISIBLE);
                    extraTextView.setText(extraText);
                } else {
                    extraTextView.setVisibility(View.GONE);
                }
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onDismissOnly);
                }
                setCanceledOnTouchOutside(true);
                break;
            // The message goes into tv_extra, the same view findViews stored as extraTextView. The
            // action button dismisses and runs dismissAction, while the positive button only
            // dismisses.
            case DUPLICATED_ACCOUNT:
                TextView tvManagingWorkplace = findViewById(R.id.tv_extra);
                tvManagingWorkplace.setText(messageText);
                if (actionButton != null) {
                    actionButton.setText(R.string.duplicated_account_action);
                    actionButton.setOnClickListener(this::onSkipClick);
                }
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(this::onLaterClick);
                }
                setCanceledOnTouchOutside(true);
                break;
            // Hides the message views so only the attendance layout's fixed content shows. When
            // FuncSet.useZallaLin() returns false, the secondary and footer texts are hidden too.
            case ATT_SPECIAL_CASE:
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }
                if (subMessageView != null) {
                    subMessageView.setVisibility(View.GONE);
                }
                if (!FuncSet.useZallaLin()) {
                    if (secondaryView != null) {
                        secondaryView.setVisibility(View.GONE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onDismissOnlyAlt);
                }
                setCanceledOnTouchOutside(true);

                break;
            // Shares the attendance layout but keeps the message views and the fallback dismiss
            // handler. The outside-touch setting is left unchanged.
            case WORK_HISTORY_INFO:
                if (!FuncSet.useZallaLin()) {
                    if (secondaryView != null) {
                        secondaryView.setVisibility(View.GONE);
                    }
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }
                break;
            // The two rate types inflate the same layout, and each makes only its own container
            // visible. findViewById is not null-checked, so that container must exist.
            case TODO_RESULT_RATE_INFO_COMPLETE:
                LinearLayout llFeedbackInfo = findViewById(R.id.ll_rate_complete_info);
                llFeedbackInfo.setVisibility(View.VISIBLE);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onLayoutClick);
                }
                setCanceledOnTouchOutside(true);
                break;
            case TODO_RESULT_RATE_INFO_CONFIRM:
                LinearLayout llTodoFeedbackInfo= findViewById(R.id.ll_rate_confirm_info);
                llTodoFeedbackInfo.setVisibility(View.VISIBLE);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onLayoutClickAlt);
                }
                setCanceledOnTouchOutside(true);
                break;

            // The guide types ignore the stored texts and fill two heading and two body slots from
            // fixed string resources. tv_message and tv_sub_message here are the same views
            // already cached as messageView and subMessageView.
            case TODO_PROCESS_INFO:
                TextView tvAbout = findViewById(R.id.tv_first_heading);
                TextView tvAppName= findViewById(R.id.tv_message);
                TextView tvInfo= findViewById(R.id.tv_second_heading);
                TextView tvCompName= findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onListClick);
                }
                setCanceledOnTouchOutside(true);
                tvAbout.setText(R.string.todo_process_heading_first);
                tvAppName.setText(R.string.todo_process_text_first);
                tvInfo.setText(R.string.todo_process_heading_second);
                tvCompName.setText(R.string.todo_process_text_second);
                break;
            case TODO_FEEDBACK_INFO:
                TextView tvAppType = findViewById(R.id.tv_first_heading);
                TextView tvSubAppType = findViewById(R.id.tv_message);
                TextView tvMsgAppType= findViewById(R.id.tv_second_heading);
                TextView tvSubMsgAppType= findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onItemClick);
                }
                setCanceledOnTouchOutside(true);
                tvAppType.setText(R.string.todo_feedback_heading_first);
                tvSubAppType.setText(R.string.todo_feedback_text_first);
                tvMsgAppType.setText(R.string.todo_feedback_heading_second);
                tvSubMsgAppType.setText(R.string.todo_feedback_text_second);
                break;
            case TODO_PERIOD_WORK_DATE:
                TextView tvAppType2 = findViewById(R.id.tv_first_heading);
                TextView tvSubAppType2 = findViewById(R.id.tv_message);
                TextView tvMsgAppType2= findViewById(R.id.tv_second_heading);
                TextView tvSubMsgAppType2= findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onItemClickAlt);
                }
                setCanceledOnTouchOutside(true);
                tvAppType2.setText(R.string.period_work_date_heading_first);
                tvSubAppType2.setText(R.string.period_work_date_text_first);
                tvMsgAppType2.setText(R.string.period_work_date_heading_second);
                tvSubMsgAppType2.setText(R.string.period_work_date_text_second);
                break;
            case TODO_PERIOD_WORK_REPEAT:
                TextView tvIssue = findViewById(R.id.tv_first_heading);
                TextView tvIssueDetail = findViewById(R.id.tv_message);
                TextView tvHosting = findViewById(R.id.tv_second_heading);
                TextView tvHostingDetail = findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onHelpClick);
                }
                setCanceledOnTouchOutside(true);
                tvIssue.setText(R.string.period_work_repeat_heading_first);
                tvIssueDetail.setText(R.string.period_work_repeat_text_first);
                tvHosting.setText(R.string.period_work_repeat_heading_second);
                tvHostingDetail.setText(R.string.period_work_repeat_text_second);
                break;
            case TODO_PERIOD_WORK_SCHEDULE:
                TextView tvIssue2 = findViewById(R.id.tv_first_heading);
                TextView tvIssueDetail2 = findViewById(R.id.tv_message);
                TextView tvHosting2 = findViewById(R.id.tv_second_heading);
                TextView tvHostingDetail2 = findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onHelpClickAlt);
                }
                setCanceledOnTouchOutside(true);
                tvIssue2.setText(R.string.period_work_schedule_heading_first);

                // The first body text is built from two resources joined by a single space.
                tvIssueDetail2.setText(getContext().getString(R.string.period_work_schedule_text_first_start)+" "+getContext().getString(R.string.period_work_schedule_text_first_end));

                tvHosting2.setText(R.string.period_work_schedule_heading_second);
                tvHostingDetail2.setText(R.string.period_work_schedule_text_second);
                break;
            // The approval types set only text. The action button keeps the fallback dismiss
            // handler and outside-touch behaviour is left unchanged.
            case APPROVAL_TYPE1:
                TextView uploadVal1 = findViewById(R.id.tv_first_heading);
                TextView uploadVal2 = findViewById(R.id.tv_message);
                TextView uploadVal3 = findViewById(R.id.tv_second_heading);
                TextView uploadVal4 = findViewById(R.id.tv_sub_message);

                uploadVal1.setText(R.string.approval_type1_heading_first);
                uploadVal2.setText(R.string.approval_type1_text_first);
                uploadVal3.setText(R.string.approval_type1_heading_second);
                uploadVal4.setText(R.string.approval_type1_text_second);
                break;
            case APPROVAL_TYPE2:
                TextView wioVal1 = findViewById(R.id.tv_first_heading);
                TextView wioVal2 = findViewById(R.id.tv_message);
                TextView wioVal3 = findViewById(R.id.tv_second_heading);
                TextView wioVal4 = findViewById(R.id.tv_sub_message);

                wioVal1.setText(R.string.approval_type2_heading_first);
                wioVal2.setText(R.string.approval_type2_text_first);
                wioVal3.setText(R.string.approval_type2_heading_second);
                wioVal4.setText(R.string.approval_type2_text_second);
                break;

            // The action button gets fixed literal text and, when tapped, dismisses and runs
            // dismissAction. The positive button only dismisses.
            case RECOVER_ACCOUNT:
                if (actionButton != null) {
                    actionButton.setText("복구");
                    actionButton.setOnClickListener(this::onStartClick);
                }
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(this::onFinishClick);
                }
                setCanceledOnTouchOutside(true);


                 TextView tvAuthTip3= findViewById(R.id.tv_message);
                 TextView tvAuthTip4= findViewById(R.id.tv_sub_message);
                 TextView tvAuthTip4Extra= findViewById(R.id.tv_extra);
                 String auth2 = hostContext.getString(R.string.recover_account_notice);
                 // The highlight text is wrapped in square brackets and then located inside the
                 // notice. For a notice "ab[xy]cd" and highlight "xy", indexOf gives 2 and the
                 // colour span covers 2 to 6. If the bracketed text is missing, indexOf returns -1
                 // and setSpan throws IndexOutOfBoundsException.
                 String auth1 = "["+hostContext.getString(R.string.recover_account_highlight)+"]";
                 SpannableString globalAuth = new SpannableString(auth2);
                 globalAuth.setSpan(new ForegroundColorSpan(ContextCompat.getColor(hostContext, R.color.highlight_color)), auth2.indexOf(auth1), auth2.indexOf(auth1)+auth1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                 tvAuthTip3.setText(R.string.recover_account_message);
                 tvAuthTip4.setText(R.string.recover_account_sub_message);
                 tvAuthTip4Extra.setText(globalAuth);
                break;

            case TODO_TARGET:
                TextView tvServicePopupContent1 = findViewById(R.id.tv_popup_content_first);
                tvServicePopupContent1.setText("\u318d"+hostContext.getString(R.string.todo_guide_note_first)+"\n"+"\u318d"+hostContext.getString(R.string.todo_guide_note_second));

                TextView tvServicePopupContent2 = findViewById(R.id.tv_popup_content_second);
                tvServicePopupContent2.setText("\u318d"+hostContext.getString(R.string.todo_guide_note_third));
                TextView title = findViewById(R.id.tv_popup_notice_title);
                title.setText("\u318d"+hostContext.getString(R.string.todo_guide_notice_title));
                TextView content = findViewById(R.id.tv_popup_notice_content);
                content.setText("-"+hostContext.getString(R.string.todo_guide_notice_item_first)+"\n"
                                +"-"+hostContext.getString(R.string.todo_guide_notice_item_second)+"\n"
                                +"-"+hostContext.getString(R.string.todo_guide_notice_item_third)+"\n"
                                +"-"+hostContext.getString(R.string.todo_guide_notice_item_fourth));


                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onReadClick);
                }
                setCanceledOnTouchOutside(true);
                break;
            case TODO_BASIC_ALARM:
                TextView tvAlarmHeading = findViewById(R.id.tv_first_heading);
                TextView tvAlarmText = findViewById(R.id.tv_message);
                TextView tvAlarmHeading2 = findViewById(R.id.tv_second_heading);
                TextView tvAlarmText2 = findViewById(R.id.tv_sub_message);
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onTipClick);
                }
                setCanceledOnTouchOutside(true);
                tvAlarmHeading.setText(R.string.basic_alarm_heading_first);
                tvAlarmText.setText(R.string.basic_alarm_text_first);
                tvAlarmHeading2.setText(R.string.basic_alarm_heading_second);
                tvAlarmText2.setText(getContext().getString(R.string.basic_alarm_text_second_start)+"\n"+getContext().getString(R.string.basic_alarm_text_second_end));
                break;
            case TODO_WORKER:
                TextView tvServicePopupContent3 = findViewById(R.id.tv_popup_content_second);
                tvServicePopupContent3.setText("\u318d"+hostContext.getString(R.string.todo_guide_note_third));
                TextView title2 = findViewById(R.id.tv_popup_notice_title);
                title2.setText("\u318d"+hostContext.getString(R.string.todo_guide_notice_title));
                TextView content2 = findViewById(R.id.tv_popup_notice_content);
                content2.setText("-"+hostContext.getString(R.string.todo_guide_notice_item_first)+"\n"
                        +"-"+hostContext.getString(R.string.todo_guide_notice_item_second)+"\n"
                        +"-"+hostContext.getString(R.string.todo_guide_notice_item_third)+"\n"
                        +"-"+hostContext.getString(R.string.todo_guide_notice_item_fourth));

                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onAgreeClick);
                }
                setCanceledOnTouchOutside(true);
                break;

            // The positive button triggers onDeclineClick, which calls positiveListener, and the
            // action button triggers onNegativeClick, which calls negativeListener. Both dismiss
            // and run dismissAction first. The link button and URL text copy a fixed address to
            // the clipboard.
            case COMING_SOON:
                if (iconView != null) {
                    if (iconResId != -1) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageResource(iconResId);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
                messageView.setText(messageText);
                if (!TextUtils.isEmpty(subMessageText)) {
                    subMessageView.setVisibility(View.VISIBLE);
                    subMessageView.setText(subMessageText);
                } else {
                    subMessageView.setVisibility(View.GONE);
                }
                if (positiveButton != null) {
                    if (positiveLabel != null) {
                        positiveButton.setText(positiveLabel);
                        if (isBold) {
                            positiveButton.setITypeface(hostContext.getString(R.string.font_bold));
                        }
                    }
                    positiveButton.setOnClickListener(this::onDeclineClick);
                }
                if (actionButton != null) {
                    if (negativeLabel != null) {
                        actionButton.setText(negativeLabel);
                    }
                    actionButton.setOnClickListener(this::onNegativeClick);
                }
                if (linkButton != null) {
                    linkButton.setOnClickListener(this::openDashboard);
                }
                if (urlTextView != null) {
                    urlTextView.setOnClickListener(this::openDashboardAlt);
                    urlTextView.setText("https://admin.example");
                }
                setCanceledOnTouchOutside(true);
                break;

            // The remaining named types delegate to helpers that read views directly by id rather
            // than using the cached fields.
            case ANDROID_USER_GPS_PUNCH_IN_OUT_HELP:
                bindSpecialLayout();
                break;

            case NOTE_POPUP_01_01:
                bindThreeLabelLayout();
                break;

            case NOTE_POPUP_02_01:
                bindFourLabelLayout();
                break;
            case BASIC_1:
                bindDefaultLayout();
                break;
            case BASIC_2_CANCEL:
                bindLinkLayout();
                break;
            default:
                if (actionButton != null) {
                    actionButton.setOnClickListener(this::onBackClick);
                }
                setCanceledOnTouchOutside(true);
                break;
        }
    }
    /**
     * Bound to the DEFAULT action button. It calls negativeListener before dismissing, so the
     * listener runs while the dialog is still showing, and it does not run dismissAction.
     */
    private void onPositiveClick(View view) {
        if (this.negativeListener != null) {
            this.negativeListener.onClick(view);
        }
        this.dismiss();
    }

    /**
     * COMING_SOON action button: the dialog is closed before dismissAction and then
     * negativeListener run.
     */
    private void onNegativeClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (this.negativeListener != null) {
            this.negativeListener.onClick(view);
        }
    }

    /**
     * Positive button of both basic layouts: dismiss, then dismissAction, then positiveListener.
     */
    private void onLinkClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (this.positiveListener != null) {
            this.positiveListener.onClick(view);
        }
    }

    /**
     * The fallback action handler attached at the top of bindTypeLayout. It only closes the
     * dialog.
     */
    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * The DEFAULT_BLUE close icon. It dismisses without calling any listener.
     */
    private void onSecondaryClick(View view) {
        dismiss();
    }

    /**
     * Tapping the extra label in ICON or ICON3 dismisses, then forwards the tap view to the
     * listener given to setClickListener.
     */
    private void onRelatedClick(View view) {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * BOARD_UPLOAD action button: calls the negative listener and then dismisses. It expects
     * setNegativeButton or setNegativeListener to have been called, because the field is used
     * without a null check.
     */
    private void onIconActionClick(View view) {
        negativeListener.onClick(view);
        dismiss();
    }

    /**
     * ICON and ICON3 positive button, in the order dismiss, dismissAction, positiveListener.
     */
    private void onOkClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (positiveListener != null) {
            positiveListener.onClick(view);
        }
    }
    /**
     * ICON and ICON3 action button, in the same order but calling negativeListener.
     */
    private void onSecondaryOkClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (negativeListener != null) {
            negativeListener.onClick(view);
        }
    }
    /**
     * BASIC_1 action button. It follows the same dismiss, action and negative listener order.
     */
    private void onDoneClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (negativeListener != null) {
            negativeListener.onClick(view);
        }
    }
    /**
     * Action button for the types handled by the default branch. It only dismisses.
     */
    private void onBackClick(View view) {
        dismiss();
    }
    /**
     * Copies a fixed address to the clipboard rather than opening it. The clipboard label is two
     * string resources joined by a space.
     */
    private void openDashboard(View view) {
        String link = "https://admin.example";
        AppUtils.copyToClipboard(hostContext, link, hostContext.getString(R.string.dashboard_label_prefix)+" "+hostContext.getString(R.string.dashboard_label_suffix));
    }
    /**
     * The same clipboard copy, bound to the URL text instead of the link button.
     */
    private void openDashboardAlt(View view) {
        String link = "https://admin.example";
        AppUtils.copyToClipboard(hostContext, link, hostContext.getString(R.string.dashboard_label_prefix)+" "+hostContext.getString(R.string.dashboard_label_suffix));
    }

    /**
     * BASIC_2_CANCEL: message, sub message and positive button are bound as in BASIC_1. The action
     * button shows the basic_cancel_label resource, not negativeLabel, which only gates the
     * styling and sets how many leading characters are coloured. A 2-character label colours
     * indices 0 to 2, so the label must not be longer than that text.
     */
    private void bindLinkLayout() {
        bindMessage();
        bindSubMessage();
        bindPositiveButton();
        if (actionButton != null) {
            if (negativeLabel != null) {
                String textToDisplay = hostContext.getString(R.string.basic_cancel_label);
                SpannableString spannableString = new SpannableString(textToDisplay);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(hostContext, R.color.highlight_color)), 0,negativeLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                actionButton.setText(spannableString);
            }
            actionButton.setOnClickListener(this::onConfirmClick);
        }

        setCanceledOnTouchOutside(true);
    }

    /**
     * BASIC_1 binds all four parts through the shared helpers. The positive button leads to
     * positiveListener and the action button leads to negativeListener.
     */
    private void bindDefaultLayout() {
        bindMessage();
        bindSubMessage();
        bindPositiveButton();
        bindNegativeButton();
    }

    /**
     * Shows the message when it has text and hides the view otherwise. messageView must exist
     * because it is not null-checked.
     */
    private void bindMessage() {
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * The same show-or-hide rule for the sub message view.
     */
    private void bindSubMessage() {
        if (!TextUtils.isEmpty(subMessageText)) {
            subMessageView.setVisibility(View.VISIBLE);
            subMessageView.setText(subMessageText);
        } else {
            subMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both basic layouts. It sets the optional label and bold font and binds onLinkClick
     * even when no label was set.
     */
    private void bindPositiveButton() {
        if (positiveButton != null) {
            if (positiveLabel != null) {
                positiveButton.setText(positiveLabel);
                if (isBold) {
                    positiveButton.setITypeface(hostContext.getString(R.string.font_bold));
                }
            }
            positiveButton.setOnClickListener(this::onLinkClick);
        }
    }

    /**
     * Applies the negative label if present and binds onDoneClick, which dismisses, runs
     * dismissAction and calls negativeListener.
     */
    private void bindNegativeButton() {
        if (actionButton != null) {
            if (negativeLabel != null) {
                actionButton.setText(negativeLabel);
            }
            actionButton.setOnClickListener(this::onDoneClick);
        }
    }

    /**
     * BASIC_2_CANCEL action button: dismiss, then dismissAction, then negativeListener.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
        if (negativeListener != null) {
            negativeListener.onClick(view);
        }
    }

    /**
     * FIELD_REPORT_UPLOAD close icon. It only dismisses.
     */
    private void onDismissTap(View view) {
        dismiss();
    }

    /**
     * MYHISTORY_INFO close icon. It only dismisses.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * NOTE_POPUP_02_01 action button. It only dismisses.
     */
    private void onCloseAlt(View view) {
        dismiss();
    }

    /**
     * GPS help action button. It only dismisses.
     */
    private void onRetryClick(View view) {
        dismiss();
    }

    /**
     * NOTE_POPUP_01_01 action button. It only dismisses.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * RECOVER_ACCOUNT action button. It dismisses and then runs dismissAction, with no listener
     * call.
     */
    private void onStartClick(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
    }

    /**
     * RECOVER_ACCOUNT positive button. It closes the dialog without running dismissAction.
     */
    private void onFinishClick(View view) {
        dismiss();
    }

    private void onReadClick(View view) {
        dismiss();
    }

    private void onAgreeClick(View view) {
        dismiss();
    }

    /**
     * COMING_SOON positive button: dismiss, then dismissAction, then positiveListener, each step
     * skipped when its field is null.
     */
    private void onDeclineClick(View view) {
        dismiss();
        if (dismissAction != null) {
            dismissAction.run();
        }
        if (positiveListener != null) {
            positiveListener.onClick(view);
        }
    }

    /**
     * ICON2 action button. It dismisses and runs dismissAction without calling any listener.
     */
    private void onDismissOnly(View view) {
        dismiss();
        if (dismissAction != null) dismissAction.run();
    }

    /**
     * ATT_SPECIAL_CASE action button. It only dismisses.
     */
    private void onDismissOnlyAlt(View view) {
        dismiss();
    }

    /**
     * Action button of the complete-rate type. It only dismisses.
     */
    private void onLayoutClick(View view) {
        dismiss();
    }

    /**
     * Action button of the confirm-rate type. It only dismisses.
     */
    private void onLayoutClickAlt(View view) {
        dismiss();
    }

    /**
     * The listener is used only by onRelatedClick, which ICON and ICON3 bind only when showCancel
     * is true. The type constructors reset it to null, so it must be set after construction.
     */
    public InfoDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * DUPLICATED_ACCOUNT action button. It dismisses and then runs dismissAction.
     */
    private void onSkipClick(View view) {
        dismiss();

        if (dismissAction != null) dismissAction.run();
    }

    /**
     * DUPLICATED_ACCOUNT positive button. It closes the dialog without running dismissAction.
     */
    private void onLaterClick(View view) {
        dismiss();

    }

    private void onListClick(View view) {
        dismiss();
    }

    private void onItemClick(View view) {
        dismiss();
    }

    private void onItemClickAlt(View view) {
        dismiss();
    }
    private void onHelpClick(View view) {
        dismiss();
    }

    private void onHelpClickAlt(View view) {
        dismiss();
    }

    private void onTipClick(View view) {
        dismiss();
    }

    /**
     * NOTE_POPUP_01_01 puts the title, message and sub message into the title, first heading and
     * message views in that order. The sub message therefore lands in tv_message, and a null text
     * shows as empty rather than hiding the view.
     */
    private void bindThreeLabelLayout(){


        TextView tvTodoDesc1 = findViewById(R.id.tv_title);
        TextView tvTodoDesc2 = findViewById(R.id.tv_first_heading);
        TextView tvTodoDesc3 = findViewById(R.id.tv_message);

        tvTodoDesc1.setText(titleText);
        tvTodoDesc2.setText(messageText);
        tvTodoDesc3.setText(subMessageText);

        setCanceledOnTouchOutside(true);
        if (actionButton != null) {
            actionButton.setOnClickListener(this::onCancelClick);
        }

    }
    /**
     * NOTE_POPUP_02_01 puts the message, sub message and extra text into three heading views. The
     * layout must supply all three, since none is null-checked.
     */
    private void bindFourLabelLayout(){


        TextView tvRateTodo = findViewById(R.id.tv_first_heading);
        TextView tvRateDate = findViewById(R.id.tv_second_heading);
        TextView tvRateName = findViewById(R.id.tv_third_heading);

        tvRateTodo.setText(messageText);
        tvRateDate.setText(subMessageText);
        tvRateName.setText(extraText);

        setCanceledOnTouchOutside(true);
        if (actionButton != null) {
            actionButton.setOnClickListener(this::onCloseAlt);
        }
    }

    /**
     * GPS help keeps the body texts defined in the layout and prefixes each with "-", so "Turn on
     * location" becomes "-Turn on location". Only the title comes from the stored fields.
     */
    private void bindSpecialLayout(){


        TextView title = findViewById(R.id.tv_title);
        TextView desc1 = findViewById(R.id.tv_message);
        TextView desc2 = findViewById(R.id.tv_sub_message);
        TextView desc3 = findViewById(R.id.tv_extra);

        title.setText(titleText);
        desc1.setText("-"+desc1.getText().toString());
        desc2.setText("-"+desc2.getText().toString());
        desc3.setText("-"+desc3.getText().toString());



        setCanceledOnTouchOutside(true);
        if (actionButton != null) {
            actionButton.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * WORK_INFO action button. It only dismisses.
     */
    private void onDetailClick(View view) {
        dismiss();
    }

    /**
     * FIELD_REPORT_UPLOAD sub message tap copies the stored link to the clipboard under a label
     * from resources. The dialog stays open.
     */
    private void openLinkUrl(View view) {
        AppUtils.copyToClipboard(getContext(), linkUrl, getContext().getString(R.string.link_url_label));
    }

    /**
     * BOARD_UPLOAD sub message tap. It makes the same clipboard copy of linkUrl.
     */
    private void openLinkUrlAlt(View view) {
        AppUtils.copyToClipboard(getContext(), linkUrl, getContext().getString(R.string.link_url_label));
    }

    /**
     * BOARD_UPLOAD secondary icon tap. It also copies linkUrl and leaves the dialog open.
     */
    private void openLinkUrlSecond(View view) {
        AppUtils.copyToClipboard(getContext(), linkUrl, getContext().getString(R.string.link_url_label));
    }

    /**
     * Static accessor used by the DEFAULT link span at tap time. It returns whatever linkAction
     * holds then, which may be null.
     */
    public static Runnable getLinkAction(InfoDialog dialog) {
        return dialog.linkAction;
    }
}
