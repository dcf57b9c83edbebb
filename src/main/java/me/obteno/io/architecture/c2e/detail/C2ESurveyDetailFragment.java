/*
 * Shows a survey's detail screen and acts as the view for an injected presenter. On initData the
 * fragment registers itself with the presenter and hands it the C2E object and auth flag from the
 * host activity's intent. The presenter then calls back through the NoticeDetailView2 methods to
 * fill text fields, statistics, attachments, images and status blocks. Most status methods build
 * the same period line, a localized date after the survey_period_label string, and differ in the
 * detail text, action button and info row they show. Clicks go back to the presenter or open
 * dialogs, and the presenter gets onDismiss when the fragment is destroyed.
 */
package me.obteno.io.architecture.c2e.detail;


import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.IndexChangeListener;
import app.datetime.DateTimeUtils;
import app.injection.UseCaseProvider;
import app.resources2.StringIds;
import app.text.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.detail.view.AttachFileItemView;
import me.obteno.io.architecture.c2e.detail.view.AttachView;
import me.obteno.io.architecture.c2e.detail.view.StatisticsView;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.view.IOMultiFrameImageView;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

/**
 * Hilt supplies the presenter. The fragment is its own click, statistics and attachment listener,
 * so this one instance receives all of those callbacks.
 */
@AndroidEntryPoint(BaseFragment.class)
public class C2ESurveyDetailFragment extends Hilt_C2ESurveyDetailFragment implements NoticeDetailView2,
        View.OnClickListener, StatisticsView.StatisticsListener, AttachFileItemView.AttachFileListener {

    /**
     * Only initData checks this for null; every other method calls it directly and relies on
     * injection having happened.
     */
    @Inject
    public C2ESurveyDetailPresenter presenter;

    @Inject
    public C2ESurveyDetailFragment() {
    }

    public IProfileView profileView;

    public TextView titleView;

    public TextView nameView;

    public TextView dateView;

    public TextView statusView;

    public TextView detailView;

    public StatisticsView statisticsView;

    public AttachView attachView;

    public ImageView iconView;

    public TextView footerView;

    public IOTranslatableView translatableView;

    public IOMultiFrameImageView imagesView;

    public TextView actionButton;

    public LinearLayout infoLayout;

    public TextView infoTitleView;

    public TextView infoValueView;

    public LinearLayout actionLayout;

    /**
     * Must run before any show method, since those write to these fields. Field names do not
     * follow the ids (dateView is R.id.m_text, statusView is R.id.m_textDate), so check the
     * mapping before editing. Both click listeners point at this fragment, and onClick tells them
     * apart by view id.
     */
    private void bindViews(View view) {
        this.profileView = view.findViewById(R.id.view_icon);
        this.profileView.setOnClickListener(this);
        this.titleView = view.findViewById(R.id.textTitle);
        this.nameView = view.findViewById(R.id.textHome);
        this.dateView = view.findViewById(R.id.m_text);
        this.statusView = view.findViewById(R.id.m_textDate);
        this.detailView = view.findViewById(R.id.m_textDetail);
        this.statisticsView = view.findViewById(R.id.m_statistics);
        this.attachView = view.findViewById(R.id.view_attach_box);
        this.iconView = view.findViewById(R.id.m_imageProfile);
        this.footerView = view.findViewById(R.id.textNoticeFooter);
        this.translatableView = view.findViewById(R.id.m_translatable);
        this.imagesView = view.findViewById(R.id.s_imageWrapper);
        this.actionButton = view.findViewById(R.id.m_reply_button);
        this.actionButton.setOnClickListener(this);
        this.infoLayout = view.findViewById(R.id.s_layoutPeriod);
        this.infoTitleView = view.findViewById(R.id.s_textPeriodTitle);
        this.infoValueView = view.findViewById(R.id.s_textPeriodBody);
        this.actionLayout = view.findViewById(R.id.m_layout_share);
    }


    /**
     * Returns the inherited activity field; the anonymous listener in showRecipients uses it to
     * reach the host activity.
     */
    public static AppCompatActivity getHostActivity(C2ESurveyDetailFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showImage(String title) {
    }

    @Override
    public void initData() {
        // With no presenter nothing is loaded and the activity stays open.
        if (presenter != null) {
            presenter.onResult(this);
            // Both extras are required; if either is missing the activity is finished instead of
            // showing an empty screen.
            if (requireActivity().getIntent().hasExtra("EXTRA_KEY_NOTICE_DATA") &&
                    requireActivity().getIntent().hasExtra("EXTRA_KEY_AUTH_MODE")) {
                // The notice extra is cast to C2E, so it must have been stored as that
                // serializable type; the auth flag defaults to false.
                presenter.startSurvey(getContext(),
                        (C2E) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_NOTICE_DATA"),
                        requireActivity().getIntent().getBooleanExtra("EXTRA_KEY_AUTH_MODE", false));
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void showLoading() {
        // Displays the request_failed string as a toast; the progress indicator itself is driven
        // by showRefresh.
        IOToast.makeFromResource(context, R.string.request_failed).show();
    }

    @Override
    public void showRefresh(boolean loading) {
        // true starts the inherited progress indicator and false stops it.
        if (loading) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void showUrl(String url) {
        // The argument goes into the title view as plain text.
        titleView.setText(url);
    }

    @Override
    public void showToast(String fileName) {
        // The argument is written into nameView.
        nameView.setText(fileName);
    }

    @Override
    public void showDate(String dateText) {
        // The string is handed to the profile view as its image, with a fixed badge text of "1".
        profileView.setImageWithBadge(dateText, "1");
    }

    @Override
    public void showWriter(String writer) {
        // A null or empty writer hides the translatable view; otherwise it is shown with the text
        // and a second argument of false.
        if (TextUtils.isEmpty(writer)) {
            translatableView.setVisibility(View.GONE);
        } else {
            translatableView.setVisibility(View.VISIBLE);
            translatableView.setText(writer, false);
        }
    }

    @Override
    public void showBody(String body) {
        // The argument is parsed as a date-time and written into dateView in the full localized
        // format.
        dateView.setText(DateTimeUtils.formatLocalizedDateTime(body,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
    }

    @Override
    public void showTitle(String title) {
        // The argument is ignored; detailView shows the survey_status_pending string, the action
        // button is shown and the info row is hidden.
        final StringBuilder message = new StringBuilder()
                .append(getString(R.string.survey_status_pending));
        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor07);
        detailView.setText(message);
        nameView.setTextColor(IOApp.themeColor15);
        actionButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLink(String link) {
        // The action button's label is set to the given text.
        actionButton.setText(link);
    }

    @Override
    public void showMessage(String message) {
        IOToast.makeFromText(context, message).show();
    }

    @Override
    public void showError() {
        // Only stops the progress indicator; no message is shown.
        stopProgress();
    }

    @Override
    public void hideLoading() {
        // Makes the icon and footer visible.
        iconView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoticeDetail(NoticeDetailData userData) {
        // Builds a UserLegacy from the notice's user id, name and image and opens it in a
        // ProfileDialogFragment on the child fragment manager.
        AppUtils.showFragmentIfAbsent(getChildFragmentManager(), ProfileDialogFragment
                .newInstance(new UserLegacy(userData.USER_ID, userData.USER_NAME, userData.USER_REG_IMG)));
    }

    @Override
    public void showCounts(int inCount, int outCount) {
        // Sets the labels and counts and registers this fragment as listener, so taps come back to
        // onDetailClicked.
        statisticsView.setVisibility(View.VISIBLE);
        statisticsView.setInTextResource(R.string.survey_statistics_in);
        statisticsView.setOutTextResource(R.string.survey_statistics_out);
        statisticsView.setCounts(inCount, outCount);
        statisticsView.setListener(this);
    }

    @Override
    public void onDetailClicked(int inCount) {
        // The count is formatted into the confirm message; confirming calls confirmRetry, which
        // asks the presenter to loadMore.
        new ConfirmDialog(context, getString(R.string.survey_confirm_count_message,
                inCount),
                () -> confirmRetry()).show();
    }

    public final void confirmRetry() {
        presenter.loadMore();
    }

    @Override
    public void updateLikeState(boolean shown, int count) {
        // Shows or hides the statistics view's detail part with the given count.
        statisticsView.setDetailVisible(shown, count);
    }

    @Override
    public void showAttachments(List files) {
        // A null or empty list hides the attachment box; otherwise this fragment becomes its
        // listener and file taps arrive at onFileClick.
        if (files != null && !files.isEmpty()) {
            attachView.setVisibility(View.VISIBLE);
            attachView.setAttachments(files, this);
        } else {
            attachView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileClick(AttachFileData attachFileData) {
        // Opening the file is left entirely to the presenter.
        presenter.openAttachment(attachFileData);
    }

    @Override
    public void showDateInfo(String title, String dateBody) {
        // The period line is the label, a space, then the formatted date. With a six-character
        // label, the span covers indices 0 to 6 in themeColor34, and the rest of the line takes
        // themeColor12 from setTextColor.
        final String dateText = getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(title,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);
        final String message = dateText + " " + formatted;
        final SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor34),
                0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setText(spannableString);
        statusView.setTextColor(IOApp.themeColor12);
        // dateBody is shown as-is in themeColor32, with the action button visible and the info row
        // hidden.
        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor32);
        detailView.setText(dateBody);
        actionButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Not part of the view interface. It builds the same colored period line, shows
     * survey_status_open, hides the action button and repeats the formatted date in the info row
     * under survey_date_title.
     */
    public void showCategoryInfo(String body) {
        final String dateText = getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(body,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);

        final String message = dateText + " " + formatted;
        final SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor34),
                0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setText(spannableString);
        statusView.setTextColor(IOApp.themeColor12);

        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor12);
        detailView.setText(R.string.survey_status_open);
        actionButton.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoTitleView.setText(R.string.survey_date_title);
        infoValueView.setText(formatted);
    }

    /**
     * Same period line and open status as showCategoryInfo, but the action button stays visible
     * and the info row is hidden.
     */
    @Override
    public void showCategory(String category) {
        statusView.setTextColor(IOApp.themeColor12);
        final String dateText = context.getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(category,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);

        final String message = dateText + " " + formatted;
        final SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor34),
                0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setText(spannableString);

        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor12);
        detailView.setText(R.string.survey_status_open);
        actionButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Same period line, then formId is shown as-is in detailView in themeColor32; the category
     * argument is the date that gets formatted.
     */
    @Override
    public void showWriterInfo(String category, String formId) {
        statusView.setTextColor(IOApp.themeColor12);
        final String dateText = context.getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(category,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);
        final String message = dateText + " " + formatted;
        final SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor34),
                0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setText(spannableString);
        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor32);
        detailView.setText(formId);
        actionButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike the other status methods, the period line here is a plain String with no span, so the
     * whole line takes themeColor15. The closed status and the end date formatted from body fill
     * the info row, and the action button is hidden.
     */
    @Override
    public void showAttachmentInfo(String title, String body) {
        final String dateText = getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(title,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);
        final String message = dateText + " " + formatted;
        statusView.setText(message);
        statusView.setTextColor(IOApp.themeColor15);
        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor01);
        detailView.setText(R.string.survey_status_closed);
        actionButton.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoTitleView.setText(R.string.survey_end_date_title);
        infoValueView.setText(DateTimeUtils.formatLocalizedDateTime(body,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
    }

    /**
     * Same closed layout as showAttachmentInfo, but the label keeps its colored span and the line
     * uses themeColor12. The second argument is formatted as the end date, not used as a link.
     */
    @Override
    public void showTitleAndBody(String title, String url) {
        final String dateText = getString(R.string.survey_period_label);
        final String formatted = DateTimeUtils.formatLocalizedDateTime(title,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME);
        final String message = dateText + " " + formatted;
        final SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor34),
                0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setText(spannableString);
        statusView.setTextColor(IOApp.themeColor12);
        detailView.setVisibility(View.VISIBLE);
        detailView.setTextColor(IOApp.themeColor01);
        detailView.setText(R.string.survey_status_closed);
        actionButton.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoTitleView.setText(R.string.survey_end_date_title);
        infoValueView.setText(DateTimeUtils.formatLocalizedDateTime(url,
                DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
    }

    /**
     * The list is cast to List<String> inside the listener, so each element must be a String URL.
     */
    @Override
    public void showRecipients(List urls) {
        imagesView.setVisibility(View.VISIBLE);
        imagesView.setData(urls);
        imagesView.setListener(new IndexChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                // The ImageData list is rebuilt on every tap from the list captured here, and the
                // image page gets it with the tapped index.
                final ArrayList<ImageData> imageDataList = new ArrayList<>();
                for (String url : (List<String>) urls) {
                    imageDataList.add(new ImageData(url));
                }
                final Bundle args = new Bundle();
                args.putInt("EXTRA_KEY_TAP_INDEX", index);
                args.putSerializable("EXTRA_KEY_DATA_LIST", imageDataList);
                AppNavigator.openImageViewPage(getHostActivity(C2ESurveyDetailFragment.this), args);
            }
        });
    }

    @Override
    public void hideContent() {
        // The dialog's negative button finishes the activity through closeActivity.
        new InfoDialog(context, getString(R.string.notice_unavailable_title),
                getString(R.string.notice_unavailable_message)).setNegativeListener(view -> closeActivity(view)).show();
    }

    public final void closeActivity(View v) {
        requireActivity().finish();
    }

    /**
     * Used by onActivityResult when the result code is 1283.
     */
    public final void showInfoDialog() {
        new InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
                .setMessageAndSub(getString(R.string.workplace_info_title),
                        getString(R.string.workplace_info_message),
                        R.drawable.workplace_info_icon)
                .show();
    }

    @Override
    public void showPinState(Boolean isWriter) {
        // The Boolean is unboxed, so it must not be null; false hides the share layout and true
        // shows it.
        if (!isWriter) {
            actionLayout.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 8810 is handled. Result 6 with data opens the workplace, passing null
        // when the place extra is absent. Result 1283 shows the info dialog. Anything else,
        // including 6 with null data, shows the workplace_not_selected toast.
        if (requestCode == 8810) {
            if (resultCode == 6 &&
                    data != null) {
                WorkplaceLegacy place = null;
                if (data.hasExtra("EXTRA_KEY_PLACE_DATA")) {
                    place = (WorkplaceLegacy) data.getSerializableExtra("EXTRA_KEY_PLACE_DATA");
                }
                presenter.openWorkplace(activity, place);
            } else if (resultCode == 1283) {
                showInfoDialog();
            } else {
                IOToast.makeFromResource(context, R.string.workplace_not_selected).show();
            }
        }
    }

    @Override
    public boolean isActive() {
        // The fragment counts as active only while it is added to an activity.
        return isAdded();
    }

    @Override
    public void onClick(View view) {
        // The action button opens the presenter's share sheet; the profile icon calls the
        // presenter's showError.
        final int id = view.getId();
        if (id == R.id.m_reply_button) {
            presenter.showShareSheet(activity);
        } else if (id == R.id.view_icon) {
            presenter.showError();
        }
    }

    @Override
    public void onTypeSelected(int type) {
        // The dialog is shown first with a null argument, then a RecipientsPresenter is created
        // with it as its view, along with the recipients use case, the presenter's current C2E and
        // the selected type.
        RecipientsFragment dialogFragment = RecipientsFragment.newInstance(null);
        AppUtils.showDialogIfAbsent(getChildFragmentManager(), dialogFragment);
        new RecipientsPresenter
                (UseCaseProvider.getArchitectureInstance(),
                        dialogFragment, UseCaseProvider.createGetRecipients(getContext()), presenter.getC2e(), type);
    }

    /**
     * Asks the presenter for the permission request with true; rejectSurvey does the same with
     * false.
     */
    public final void acceptSurvey() {
        presenter.showPermissionRequest(activity, true);
    }

    public final void rejectSurvey() {
        presenter.showPermissionRequest(activity, false);
    }

    @Override
    public int getFragmentId() {
        // Identifies this screen to the base fragment.
        return FragmentIds.C2E_SURVEY_DETAIL;
    }

    /**
     * Delegates the reload to the presenter.
     */
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void showNoticeNotFound() {

        // Confirm leads to acceptSurvey and cancel to rejectSurvey; the null argument leaves the
        // dialog's second text unset.
        new ConfirmDialog(getContext(), getString(R.string.survey_participation_message),
                null, () -> acceptSurvey())
                .setCancelCallback(() -> rejectSurvey()).setConfirmTextRes(R.string.survey_participation_accept)
                .setCancelTextRes(R.string.survey_participation_decline).show();
    }

    @Override
    public void initViews() {
        // Binds views from the inherited rootView; this must happen before any presenter callback
        // writes to them.
        bindViews(rootView);
    }

    @Override
    public void onDestroy() {
        // The presenter is told to dismiss before the base class finishes destruction.
        presenter.onDismiss();
        super.onDestroy();
    }
}
