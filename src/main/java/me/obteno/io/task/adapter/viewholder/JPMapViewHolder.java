package me.obteno.io.task.adapter.viewholder;

import jn.TaskViewHolder;

public class JPMapViewHolder extends TaskViewHolder {

    protected JPMapViewHolder() {
        super(null);
    }
}
