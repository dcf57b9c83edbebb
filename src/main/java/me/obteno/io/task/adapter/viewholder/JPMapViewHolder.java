/*
 * Abstract view holder base whose constructor always passes null to TaskViewHolder.
 */
package me.obteno.io.task.adapter.viewholder;

import adapter.TaskViewHolder;

public abstract class JPMapViewHolder extends TaskViewHolder {

    protected JPMapViewHolder() {
        super(null);
    }
}
