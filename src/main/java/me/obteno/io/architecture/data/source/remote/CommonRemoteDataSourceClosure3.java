/*
 * Captures List<ChannelData> as a Gson TypeToken subclass, so Gson can rebuild typed ChannelData
 * elements from JSON arrays.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.net.data.ChannelData;

class CommonRemoteDataSourceClosure3 extends TypeToken<List<ChannelData>> {
    public CommonRemoteDataSourceClosure3(CommonRemoteDataSource source) {
    }
}
