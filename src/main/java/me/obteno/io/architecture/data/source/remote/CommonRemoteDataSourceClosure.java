/*
 * Subclasses Gson's TypeToken so the full List<BrandData> generic type survives erasure for JSON
 * parsing.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.shared.fm.BrandData;

class CommonRemoteDataSourceClosure extends TypeToken<List<BrandData>> {
    public CommonRemoteDataSourceClosure(CommonRemoteDataSource source) {
    }
}
