package todo;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.net.data.SegmentData;

/**
 * The staff detail's list dialog (its toolbar's list button): the target's segments with their
 * achievement rate, one line each.
 */
public class PagedTodoTaskContent {

    private final Context context;
    private final List items;

    public PagedTodoTaskContent(Context context, List items) {
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
    }

    public void show() {
        List<String> lines = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof SegmentData) {
                SegmentData s = (SegmentData) o;
                lines.add((TextUtils.isEmpty(s.SEGMENT_NAME) ? "" : s.SEGMENT_NAME) + "  " + s.ACHIEVE_RATE + "%");
            } else if (o != null) {
                lines.add(o.toString());
            }
        }
        new AlertDialog.Builder(context)
                .setItems(lines.toArray(new String[0]), null)
                .show();
    }
}
