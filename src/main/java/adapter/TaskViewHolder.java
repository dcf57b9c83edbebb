package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.shared.task.TaskData;

/**
 * A row of a task list (the journey plan's visits) that binds one task item.
 */
public abstract class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(TaskData item);
}
