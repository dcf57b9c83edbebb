/*
 * Captures List<RetailerData> as a Gson TypeToken subclass, letting Gson produce RetailerData
 * elements rather than untyped maps.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.net.data.RetailerData;

class CommonRemoteDataSourceClosure5 extends TypeToken<List<RetailerData>> {
    public CommonRemoteDataSourceClosure5(CommonRemoteDataSource source) {
    }
}
