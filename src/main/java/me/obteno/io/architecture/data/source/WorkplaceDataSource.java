/*
 * Declares paged workplace loading plus deleteAllWorkplaces and saveWorkplace, which
 * WorkplaceRepository calls on its local source to replace the stored rows.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.WorkplaceDao;

public interface WorkplaceDataSource {

    void loadWorkplaces(HashMap params, LoadWorkplacesCallback callback);

    void deleteAllWorkplaces();

    void saveWorkplace(WorkplaceDao workplace);

    interface LoadWorkplacesCallback {

        void onWorkplacesLoaded(List workplaces, boolean hasMoreData);

        void onEmpty();
    }

    interface LoadWorkplaceCallback {

    }
}
