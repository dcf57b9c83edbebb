/*
 * Dialog that lists selectable items for a SelectionPresenter and reports the choice back to it.
 * The presenter registers itself through addContextListener. initData then calls attachContext,
 * which lets the presenter push title, search mode and items into this view. setSearchEnabled
 * creates the adapter that setItems needs. Tapping a row toggles it, and confirm sends the checked
 * items and input text to the listener.
 */
package me.obteno.io.architecture.common.fragment;

import approval.adapter.ApprovalDataAdapter;

import base.AppDialog;


import app.injection.ContextListener;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import me.obteno.io.architecture.common.fragment.data.SelectionItem;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.cps.R;

public class MemberSelectDialogFragment extends AppDialog implements FragmentView, View.OnClickListener {

    public IOSubToolBarView toolbar;
    public LinearLayout contentLayout;
    public TextView titleView, subtitleView, confirmButton, cancelButton;
    public IRecyclerView listView;
    public ApprovalDataAdapter adapter;

    /**
     * Set through addContextListener. It must be set before initData and before confirm is tapped,
     * because both call it without a null check.
     */
    public SelectionListener selectionListener;

    private void bindViews(View v) {
        toolbar = v.findViewById(R.id.toolbarContainer);
        contentLayout = v.findViewById(R.id.selectionContainer);
        titleView = v.findViewById(R.id.titleTextView);
        subtitleView = v.findViewById(R.id.subtitleTextView);
        listView = v.findViewById(R.id.listView);
        confirmButton = v.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        cancelButton = v.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
    }

    @Override public int getFragmentId() {
        return FragmentIds.MEMBER_SELECT_DIALOG;
    }

    public MemberSelectDialogFragment() {
    }

    public static MemberSelectDialogFragment newInstance(Intent intent) {
        MemberSelectDialogFragment selectDialog = new MemberSelectDialogFragment();
        if (intent != null) {
            // The intent's extras become the fragment arguments. A null intent leaves the
            // arguments unset.
            selectDialog.setArguments(intent.getExtras());
        }
        return selectDialog;
    }
    // For FragmentView

    @Override public void setTitle(String title) {
        // Setting a title also reveals the content area if it was hidden.
        showContent();
        titleView.setText(title);
    }

    @Override public void setItems(List items) {
        // Items are dropped until setSearchEnabled has created the adapter. SelectionPresenter
        // calls that first.
        if (adapter != null) {
            adapter.setData(items);
        }
    }

    @Override public boolean isActive() {
        // Counts as active only while the fragment is added, which SelectionPresenter checks
        // before rendering.
        return isAdded();
    }

    @Override public void addContextListener(ContextListener listener) {
        // The listener must be a SelectionListener, otherwise the cast throws ClassCastException.
        setSelectionListener((SelectionListener) listener);
    }

    @Override public void setSubtitle(String subtitle) {
        // An empty or null subtitle leaves the subtitle view unchanged.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
    }

    @Override public void setSearchEnabled(boolean enable) {
        // Only the first call creates the adapter and layout manager. Later calls are ignored,
        // even with a different flag.
        if (adapter == null) {
            if (enable) {
                adapter = new ApprovalDataAdapter(context, this, searchWatcher);
            } else {
                adapter = new ApprovalDataAdapter(context, this);
            }
            listView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayout.VERTICAL);
            listView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Passed to the adapter only in search mode. Confirm is enabled while the typed text is
     * non-empty.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            setConfirmEnabled(!TextUtils.isEmpty(s.toString()));
        }
    };

    @Override
    public void initData() {
        // Triggers the presenter's first render. This needs the views bound in initView and a
        // registered listener.
        selectionListener.attachContext(context);
    }

    @Override
    public void initView() {
        bindViews(rootView);
        // Confirm starts disabled until a row is toggled or search text is typed.
        setConfirmEnabled(false);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void setHeaderText(String text) {
        toolbar.setTitle(text);
    }

    public final void showContent() {
        if (contentLayout.getVisibility() == View.GONE) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmEnabled(boolean enable) {
        confirmButton.setEnabled(enable);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirmButton) {
            // Hands over the checked items and typed text. The dialog stays open, so closing it is
            // up to the listener.
            selectionListener.onSelected(adapter.getCheckedItems(), adapter.getInputText());
        } else if (id == R.id.cancelButton) {
            dismiss();
        } else if (id == R.id.approvalItemLayout) {
            // Each row's tag holds its adapter position. The row is toggled and redrawn, and
            // confirm follows adapter.hasContent.
            int pos = (int) v.getTag();
            SelectionItem item = adapter.getItem(pos);
            if (item != null) {
                item.setChecked(!item.isChecked());
                adapter.notifyItemChanged(pos);
                setConfirmEnabled(adapter.hasContent());
            }
        }
    }
}
