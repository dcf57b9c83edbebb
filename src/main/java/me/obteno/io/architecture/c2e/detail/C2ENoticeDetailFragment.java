/*
 * Notice detail screen driven by an injected C2ENoticeDetailPresenter. initData registers this
 * fragment with the presenter and starts it with the C2E item and auth-mode flag from the
 * activity's intent; the presenter then fills the screen through the view setters. Taps go back
 * out through the presenter. A profile tap asks for user details, which return through
 * showNoticeDetail as a profile dialog. The comment count opens the comment screen and updates
 * itself on return, attachments are downloaded, and the statistics detail asks before resending
 * the push. The scroll listener is removed in onDestroyView and the presenter is released in
 * onDestroy.
 */
package me.obteno.io.architecture.c2e.detail;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import app.callbacks.IndexChangeListener;
import app.datetime.DateTimeUtils;
import app.injection.UseCaseProvider;
import app.resources2.StringIds;
import app.text.AppUtils;

import listadapter.BaseListAdapter;

import dagger.hilt.android.AndroidEntryPoint;
import app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.obteno.core.common.legacy_config.Comment;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.c2e.detail.view.AttachFileItemView;
import me.obteno.io.architecture.c2e.detail.view.AttachView;
import me.obteno.io.architecture.c2e.detail.view.StatisticsView;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.view.IOMultiFrameImageView;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.comment.CommentActivity;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

/**
 * C2E 图文详情
 */
@AndroidEntryPoint(BaseFragment.class)
public class C2ENoticeDetailFragment extends Hilt_C2ENoticeDetailFragment implements
        NoticeDetailView, BaseListAdapter.LoadMoreListener, View.OnClickListener,
        StatisticsView.StatisticsListener, AttachFileItemView.AttachFileListener {
    /**
     * Remembers whether comments are enabled, so the count refresh after returning from the
     * comment screen keeps the same visibility.
     */
    public boolean commentCountVisible = false;

    public NestedScrollView scrollView;
    public IProfileView profileView;
    public TextView titleView;
    public TextView bodyView;
    public TextView summaryView;
    public TextView replyCountView;
    public StatisticsView statisticsView;
    public AttachView attachView;
    public IOTranslatableView translatableView;
    public IOMultiFrameImageView imageView;
    public IOTextView commentCountView;

    /**
     * Kept in a field so that onDestroyView can unregister exactly this listener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    @Inject
    public C2ENoticeDetailPresenter presenter;

    /**
     * Hilt builds this fragment through this constructor; the activity receives the instance by
     * field injection.
     */
    @Inject
    public C2ENoticeDetailFragment() {
    }

    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        profileView = view.findViewById(R.id.profile_view);
        profileView.setOnClickListener(this);
        // Field names don't follow the ids: titleView holds the category, bodyView the title,
        // summaryView the send date and replyCountView the recall notice.
        titleView = view.findViewById(R.id.tv_category);
        bodyView = view.findViewById(R.id.tv_title);
        summaryView = view.findViewById(R.id.tv_send_date);
        replyCountView = view.findViewById(R.id.tv_recall);
        statisticsView = view.findViewById(R.id.statistics_view);
        attachView = view.findViewById(R.id.attach_view);
        translatableView = view.findViewById(R.id.translatable_view);
        imageView = view.findViewById(R.id.image_view);
        commentCountView = view.findViewById(R.id.tv_comment_count);
        commentCountView.setOnClickListener(this);
    }

    @Override
    public void onTypeSelected(final int type) {
        // The dialog is shown only if one isn't already present. It is then paired with a new
        // presenter built from the shared use-case provider, the current item and the chosen type.
        RecipientsFragment fragment = RecipientsFragment.newInstance(null);
        AppUtils.showDialogIfAbsent(getChildFragmentManager(), fragment);

        new RecipientsPresenter(
                UseCaseProvider.getArchitectureInstance(),
                fragment,
                UseCaseProvider.createGetRecipients(getContext()),
                presenter.getC2E(),
                type
        );
    }

    @Override
    public void initData() {
        presenter.onResult(this);

        // Both extras must be present; otherwise the hosting activity is finished.
        if (requireActivity().getIntent().hasExtra("EXTRA_KEY_NOTICE_DATA") && requireActivity().getIntent().hasExtra("EXTRA_KEY_AUTH_MODE")) {
            presenter.start(getContext(), (C2E) requireActivity().getIntent().getSerializableExtra("EXTRA_KEY_NOTICE_DATA"), requireActivity().getIntent().getBooleanExtra("EXTRA_KEY_AUTH_MODE", false));
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        bindViews(rootView);

        // Load more once the content has been scrolled to the very bottom
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The viewport bottom is height plus scroll offset, and load-more fires only when
                // it lands exactly on the last child's bottom. For example, height 800 and scrollY
                // 1200 against a child bottom of 2000 give t = 0.
                int scrollY = scrollView.getHeight() + scrollView.getScrollY();
                int t = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollY;
                if (t == 0) {
                    onLoadMore();
                }
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void setProfileImage(String imageUrl) {
    }

    @Override
    public void setCategoryName(String wrtNm) {
        titleView.setText(wrtNm);
    }

    @Override
    public void setTitle(String contents) {
        bodyView.setText(contents);
    }

    @Override
    public void setContents(String cntsDtl) {
        // Null or empty text hides the translatable view entirely.
        if (TextUtils.isEmpty(cntsDtl)) {
            translatableView.setVisibility(View.GONE);
        } else {
            translatableView.setVisibility(View.VISIBLE);
            translatableView.setText(cntsDtl, false);
        }
    }

    @Override
    public void showLoadError() {
        // The progress indicator is stopped here as well, so a load error also ends it.
        stopProgress();
        IOToast.makeFromText(context, getString(R.string.load_failed)).show();
    }

    @Override
    public void showAttachImages(final List images) {
        // The list is untyped; the tap handler below treats every element as an image URL string.
        imageView.setVisibility(View.VISIBLE);
        imageView.setData(images);

        imageView.setListener(new IndexChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                // Each tap rebuilds the full ImageData list, so the viewer opens on the tapped
                // index within the whole set, for example index 2 of five images.
                ArrayList<ImageData> list = new ArrayList<>();

                for (String image : (List<String>) images) {
                    list.add(new ImageData(image));
                }

                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_KEY_TAP_INDEX", index);
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", list);

                AppNavigator.openImageViewPage(activity, bundle);
            }
        });
    }

    @Override
    public void setAttachFiles(List files) {
        attachView.setVisibility(View.VISIBLE);
        attachView.setAttachments(files, this);
    }

    @Override
    public void setRecallDate(String rclDate) {
        // Only the fixed recalled text is shown, and the body is recolored with themeColor15.
        String recallString = getString(R.string.notice_recalled);
        replyCountView.setVisibility(View.VISIBLE);
        replyCountView.setText(recallString);
        bodyView.setTextColor(IOApp.themeColor15);
    }

    @Override
    public void setSendDate(String sndDt) {
        summaryView.setVisibility(View.VISIBLE);
        // The raw send date is reformatted as a localized full date-time before display.
        summaryView.setText(DateTimeUtils.formatLocalizedDateTime(sndDt, DateTimeUtils.LOCALIZED_FULL_DATE_TIME));
    }

    @Override
    public void setSendPushState(boolean sentEnabled, int sentCnt) {
        statisticsView.setDetailVisible(sentEnabled, sentCnt);
    }

    @Override
    public void setAnswerCounts(int inputCnt, int noInputCnt) {
        // The statistics view is relabelled for answered and unanswered counts, and its callbacks
        // come back to this fragment.
        statisticsView.setVisibility(View.VISIBLE);
        statisticsView.setInTextResource(R.string.answered);
        statisticsView.setOutTextResource(R.string.not_answered);
        statisticsView.setCounts(inputCnt, noInputCnt);

        statisticsView.setListener(this);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.C2E_NOTICE_DETAIL;
    }

    @Override
    public boolean isActive() {
        // Active means the fragment is currently added to an activity.
        return isAdded();
    }

    @Override
    public void showPushSent() {
        IOToast.makeFromResource(context, R.string.push_sent).show();
    }

    @Override
    public void showPushError(String contents) {
        IOToast.makeFromText(context, contents).show();
    }

    @Override
    public void showNotFound() {
        // The negative button finishes the hosting activity through closeOnError.
        new InfoDialog(context, getString(R.string.not_found_title), getString(R.string.not_found_message)).setNegativeListener(this::closeOnError).show();
    }

    public final void closeOnError(View v) {
        requireActivity().finish();
    }

    @Override
    public void setCommentCount(int commentCount, boolean c2eCommentYn) {
        commentCountVisible = c2eCommentYn;

        if (c2eCommentYn) {
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        // Zero or negative shows nothing, and 1000 or more is capped to 999+. Anything else prints
        // as is, so 42 shows 42.
        if (commentCount <= 0) {
            commentCountView.setText("");
        } else if (commentCount >= 1000) {
            commentCountView.setText("999+");
        } else {
            commentCountView.setText(String.valueOf(commentCount));
        }
    }

    @Override
    public void setUserRegImage(String userRegImage) {
        profileView.setVisibility(View.VISIBLE);
        // The badge argument is always the fixed value 1 here.
        profileView.setImageWithBadge(userRegImage, "1");
    }

    @Override
    public void onDetailClicked(int allCount) {
        // The confirm message includes allCount; accepting calls onRetry, which asks the presenter
        // to resend the push.
        new ConfirmDialog(context, getString(R.string.push_resend_confirm, allCount), () -> onRetry()).show();
    }

    public final void onRetry() {
        presenter.sendPushAgain();
    }

    @Override
    public void showNoticeDetail(NoticeDetailData data) {
        // The profile dialog is built from the detail's user id, name and image, and is shown only
        // if not already present.
        ProfileDialogFragment fragment = ProfileDialogFragment.newInstance(new UserLegacy(data.USER_ID, data.USER_NAME, data.USER_REG_IMG));
        AppUtils.showFragmentIfAbsent(getChildFragmentManager(), fragment);
    }

    public void onStatisticsClicked() {
    }

    @Override
    public void onFileClick(AttachFileData data) {
        presenter.downloadAttachment(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_view) {
            presenter.showNoticeDetail();

        } else if (v.getId() == R.id.tv_comment_count) {
            // The comment screen gets the C2E content type and this item's id. It is started
            // through commentLauncher, so its result comes back to onCommentResult.
            Intent intent = new Intent(requireActivity(), CommentActivity.class);
            intent.putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.C2E);
            intent.putExtra("EXTRA_KEY_ID", presenter.getC2eId());
            commentLauncher.launch(intent);
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    public ActivityResultLauncher commentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCommentResult);

    public final void onCommentResult(ActivityResult result) {
        // A missing result resets the count to 0, which setCommentCount shows as blank; visibility
        // is kept from commentCountVisible.
        if (result.getData() != null) {
            setCommentCount(result.getData().getIntExtra("EXTRA_KEY_DATA_COUNT", 0), commentCountVisible);
        } else {
            setCommentCount(0, commentCountVisible);
        }
    }

    @Override
    public void onDestroyView() {
        if (scrollView != null && scrollChangedListener != null) {
            ViewTreeObserver observer = scrollView.getViewTreeObserver();
            // A dead observer can't be modified, so removal is attempted only while it is alive;
            // the field is cleared either way.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own destruction runs.
        presenter.onDismiss();
        super.onDestroy();
    }
}
