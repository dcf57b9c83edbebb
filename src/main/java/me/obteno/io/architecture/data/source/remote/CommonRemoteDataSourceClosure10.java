/*
 * Captures List<ProductData> as a Gson TypeToken subclass, keeping the element type available at
 * runtime for deserialization.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.shared.telnolor.ProductData;

class CommonRemoteDataSourceClosure10 extends TypeToken<List<ProductData>> {
    public CommonRemoteDataSourceClosure10(CommonRemoteDataSource source) {
    }
}
