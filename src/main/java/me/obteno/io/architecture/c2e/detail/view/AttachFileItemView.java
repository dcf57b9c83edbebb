/*
 * Shows one attachment as a clickable text row: the file name, optionally followed by its size
 * text drawn in the app theme colour, with an attach icon on the left. A click hands the currently
 * bound AttachFileData to the listener, if one is set. Data arrives either directly as
 * AttachFileData or as ExpenseData, which is turned into AttachFileData from its file path.
 */
package me.obteno.io.architecture.c2e.detail.view;


import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.DownloadUtils;
import app.text.AppUtils;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.cps.R;

public class AttachFileItemView extends ConstraintLayout {
    public AttachFileData data;
    public TextView nameText;
    public AttachFileListener listener;

    public AttachFileItemView(Context context) {
        super(context);
        init(context);
    }

    private void bindViews(View view) {
        nameText = view.findViewById(R.id.attach_name);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups in bindViews search this view.
        View view = inflater.inflate(R.layout.layout_attach_file_item, this);

        bindViews(view);

        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before setListener are ignored. The data passed on is whatever setData
                // stored last, or null if nothing was bound yet.
                if(listener != null) {
                    listener.onFileClick(data);
                }
            }
        });
    }

    public void setData(AttachFileData data) {
        this.data = data;
        if(!TextUtils.isEmpty(data.ATTACH_FILE_SIZE)) {
                String sizeStr = AppUtils.wrapParentheses(DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(data.ATTACH_FILE_NAME).append(sizeStr);

                SpannableString spannableString = new SpannableString(stringBuilder);

                // Tints from the index of the size text to the end of the label, so the name keeps
                // the default colour.
                spannableString.setSpan(new ForegroundColorSpan(IOApp.themeColor),
                        stringBuilder.toString().indexOf(sizeStr), stringBuilder.toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                nameText.setText(spannableString);
        } else {
            nameText.setText(data.ATTACH_FILE_NAME);
        }
        // Set on both branches, so the icon is present whether or not a size was shown.
        nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach_file, 0, 0, 0);
    }

     public void setData(ExpenseData expenseData) {
        AttachFileData data = new AttachFileData();
        data.ATTACH_FILE = expenseData.getFile_path();
        // Uses the text after the last slash as the display name. For example, "docs/report.pdf"
        // gives "report.pdf", and a path without a slash is used whole.
        String[] names = expenseData.getFile_path().split("/");
        data.ATTACH_FILE_NAME = names[names.length-1];
        setData(data);
    }

    public void setListener(AttachFileListener listener) {
        this.listener = listener;
    }

    public interface AttachFileListener {
        void onFileClick(AttachFileData data);
    }
}
