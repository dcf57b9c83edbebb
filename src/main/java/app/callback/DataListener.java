/*
 * Callback that hands a OneDepthData and a TwoDepthData to its listener in one call.
 */
package app.callback;

import me.obteno.io.architecture.common.fragment.data.OneDepthData;
import me.obteno.io.architecture.common.fragment.data.TwoDepthData;

public interface DataListener {
    void onDataLoaded(OneDepthData oneDepthData, TwoDepthData twoDepthData);
}
