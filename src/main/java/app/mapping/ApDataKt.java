/*
 * Converts a network legacy ApData into the shared workplace ApData, copying MAC, SSID and
 * VALID_CNT; null input gives those fields null.
 */
package app.mapping;

import me.obteno.io.shared.workplace.ApData;

public abstract class ApDataKt {
    public static final ApData convert(me.obteno.data.network.model.legacy.ApData apData) {
        ApData converted = new ApData();
        converted.MAC = apData != null ? apData.MAC : null;
        converted.SSID = apData != null ? apData.SSID : null;
        converted.VALID_CNT = apData != null ? apData.VALID_CNT : null;
        return converted;
    }
}
