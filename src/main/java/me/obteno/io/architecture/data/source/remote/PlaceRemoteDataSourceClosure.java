/*
 * Combines several response objects into one WorkplaceDetail, in the Function<Object[], R> shape
 * that RxJava's zip uses for a list of sources.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.functions.Function;

import me.obteno.io.architecture.data.WorkplaceDetail;
import me.obteno.io.architecture.data.source.remote.response.ResponseWorkplaceTodo;
import me.obteno.io.net.data.PlaceDetail;

class PlaceRemoteDataSourceClosure implements Function<Object[], WorkplaceDetail> {
    @Override
    public WorkplaceDetail apply(Object[] objects) {

        // Merges the place detail and todo responses into one WorkplaceDetail.
        WorkplaceDetail pd = new WorkplaceDetail();

        // Elements are matched by type, not position, so response order in the array does not
        // decide which handler runs. Anything else, including null, is skipped.
        for (Object o : objects) {
            if (o instanceof PlaceDetail) {
                PlaceDetail.BODY body = ((PlaceDetail) o).body;
                if (body != null) {
                    pd.applyBody(body);
                }

            } else if (o instanceof ResponseWorkplaceTodo) {
                ResponseWorkplaceTodo.BODY body = (((ResponseWorkplaceTodo) o).body);
                if (body != null) {
                    // Each matching element is applied in array order, so a second response of the
                    // same type is applied after the first.
                    pd.setTodoTasks(body.content, body.totalElements);
                }
            }
        }

        // A WorkplaceDetail is returned even when no element matched or every body was null,
        // holding only what its constructor sets.
        return pd;

    }
}
