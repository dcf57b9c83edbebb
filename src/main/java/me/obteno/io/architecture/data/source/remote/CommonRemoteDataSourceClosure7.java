/*
 * Captures List<RegionData> as a Gson TypeToken subclass, so deserialized arrays hold RegionData
 * elements instead of generic maps.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.net.data.RegionData;

class CommonRemoteDataSourceClosure7 extends TypeToken<List<RegionData>> {
    public CommonRemoteDataSourceClosure7(CommonRemoteDataSource source) {
    }
}
