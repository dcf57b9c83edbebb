/*
 * Subclasses Gson's TypeToken, preserving the List<BrandData> type argument that erasure would
 * otherwise drop for deserialization.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.shared.fm.BrandData;

class CommonRemoteDataSourceClosure4 extends TypeToken<List<BrandData>> {
    public CommonRemoteDataSourceClosure4(CommonRemoteDataSource source) {
    }
}
