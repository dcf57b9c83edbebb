/*
 * Lists a set of attachments inside an expandable section, one AttachFileItemView per file, with a
 * count label beside it. Each call to setAttachments rebuilds the rows from scratch and gives
 * every row the same click listener. The layout's icon is hidden at setup.
 */
package me.obteno.io.architecture.c2e.detail.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.List;

import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.cps.R;

public class AttachView extends LinearLayout {
    public Context context;
    public LinearLayout attachContainer;
    public ImageView attachIcon;
    public TextView countText;
    public ExpandableLinearLayout expandLayout;

    public AttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void bindViews(View view) {
        attachContainer = view.findViewById(R.id.attach_container);
        attachIcon = view.findViewById(R.id.attach_icon);
        countText = view.findViewById(R.id.attach_count);
        expandLayout = view.findViewById(R.id.expand_layout);
    }

    public final void init(Context context) {
        // The context is kept so that setAttachments can create the row views.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_attach, this);

        bindViews(view);

        attachIcon.setVisibility(GONE);
    }

    public void setAttachments(List<AttachFileData> attachmentList, AttachFileItemView.AttachFileListener listener) {
        // Null or empty list sets the count to "0" and clears and hides rows from an earlier call.
        if (attachmentList == null || attachmentList.isEmpty()) {
            expandLayout.removeAllViews();
            expandLayout.setVisibility(GONE);
            countText.setText("0");
            return;
        }

        expandLayout.setVisibility(VISIBLE);
        // Clearing first keeps rows from an earlier call from piling up under the new ones.
        expandLayout.removeAllViews();

        for (AttachFileData fileData : attachmentList) {
            AttachFileItemView item = new AttachFileItemView(context);
            item.setData(fileData);
            item.setListener(listener);
            expandLayout.addView(item);
        }

        // Expands only when collapsed, so a section that is already open is left as it is.
        if (!expandLayout.isExpanded()) {
            expandLayout.expand();
        }

        // The count shows the number of entries in the list, for example "3" for three
        // attachments.
        countText.setText(String.valueOf(attachmentList.size()));
    }
}
