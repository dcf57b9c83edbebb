/*
 * Shows a paged list of target users for one targetId and filter map in a dialog. onCreate sets
 * the layout and calls setupViews, which finds the views, obtains the use case executor and
 * GetTargetUsers, attaches a TargetUserAdapter with load-more support and requests the first page.
 * Each successful response updates the total count and hands the users to the adapter. onLoadMore
 * requests the next page until a response marks the last page, and the page field, shared by the
 * callback and onLoadMore, then holds -1.
 */
package me.obteno.io.architecture.common.dialog;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.injection.UseCaseProvider;

import text.AttendanceFormatter;

import listadapter.BaseListAdapter;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.tam.domain.usecase.GetTargetUsers;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.ui.base.BaseDialog;

import targetuser.TargetUserAdapter;
import me.obteno.io.cps.R;

public class TargetUserDialog extends BaseDialog implements BaseListAdapter.LoadMoreListener {

    public int page = 0, targetId;
    /**
     * Passed unchanged, together with targetId, into every page request.
     */
    public HashMap filters;
    public ImageView closeButton;
    public TextView titleView, summaryView;
    public IRecyclerView userList;
    public TargetUserAdapter adapter;

    public UseCaseExecutor useCaseExecutor;
    public GetTargetUsers getTargetUsers;

    public TargetUserDialog(Context context, int targetId, HashMap filters) {
        // Uses the dialogTheme style instead of the default dialog theme.
        super(context, R.style.dialogTheme);
        this.targetId = targetId;
        this.filters = filters;
    }

    private void initViews() {
        closeButton = findViewById(R.id.targetUserCloseButton);
        titleView = findViewById(R.id.targetUserTitleView);
        summaryView = findViewById(R.id.targetUserSummaryView);
        userList = findViewById(R.id.targetUserList);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }


    /**
     * Hands one response's users to the adapter; whether they replace or extend earlier pages is
     * decided by TargetUserAdapter.setItems.
     */
    private void setUsers(List users) {
        adapter.setItems(users);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.targetUserDialog);
        setAdjustPadding(false);
        // Together with the next line, both the back action and a touch outside close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setupViews();
    }

    public final void loadUsers() {
        // The request carries the current page: 0 on the first call, 2 after two load-more calls.
        GetTargetUsers.GetTargetUsersRequest requestValues = new GetTargetUsers.GetTargetUsersRequest(targetId, page, filters);
        useCaseExecutor.execute(getTargetUsers, requestValues, new UseCase.UseCaseCallback<GetTargetUsers.GetTargetUsersResponse>() {
            @Override
            public void onSuccess(GetTargetUsers.GetTargetUsersResponse response) {
                // A negative page stops further loading
                if (response.isLastPage()) {
                    // Set before the isShowing check, so paging stops even when the response
                    // arrives after the dialog has closed.
                    page = -1;
                }

                // A response may arrive after dismissal; the views are then left untouched.
                if (!isShowing()){
                    return;
                }

                // The count shown is the response's total count, not the number of users loaded so
                // far.
                summaryView.setText(AttendanceFormatter.formatNumberString(response.getTotalCount()));

                setUsers(response.getUsers());
            }

            @Override
            public void onError(String errorMessage) {
                // The same closed-dialog guard as on success, so onEmptyState runs only while the
                // dialog is visible.
                if (!isShowing()){
                    return;
                }

                onEmptyState();
            }
        });
    }

    public final void onEmptyState() {
    }


    public void setupViews() {
        initViews();
        closeButton.setOnClickListener(this::onCloseClicked);

        // The executor and use case must be in place before loadUsers runs at the end of this
        // method.
        useCaseExecutor = UseCaseProvider.getArchitectureInstance();
        getTargetUsers = UseCaseProvider.createGetTargetUsers(hostContext);

        // Must be created before setAdapter and setupLoadMore below, which both use it.
        adapter = new TargetUserAdapter(hostContext, userList);

        userList.setHasFixedSize(false);
        userList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(hostContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userList.setLayoutManager(manager);
        // Refresh the list once, after the first layout that gives it a size
        userList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A right edge of 0 means the list has no width yet, so those callbacks keep the
                // listener registered.
                if (right != 0){
                    userList.removeOnLayoutChangeListener(this);

                    // Posting defers the refresh until after the current layout pass, because
                    // RecyclerView rejects adapter changes while it computes a layout.
                    userList.post(this::notifyAdapterChanged);
                }
            }

            public final void notifyAdapterChanged() {
                adapter.notifyDataSetChanged();
            }
        });
        // The dialog itself is the LoadMoreListener, so scrolling near the end calls onLoadMore
        // below.
        adapter.setupLoadMore(userList, this);

        loadUsers();
    }


    @Override
    public void onLoadMore() {
        // Once page is -1, every further load-more returns early: after pages 0 and 1 with page 1
        // marked last, page becomes -1 and no third request is made.
        if (page < 0) {
            return;
        }

        ++page;
        loadUsers();
    }
}
