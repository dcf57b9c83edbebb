/*
 * Captures List<OptionSummary> as a Gson TypeToken subclass, letting Gson turn a JSON array into
 * typed OptionSummary elements.
 */
package me.obteno.io.architecture.data.source.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.obteno.io.net.data.fm.OptionSummary;

class CommonRemoteDataSourceClosure9 extends TypeToken<List<OptionSummary>> {
    public CommonRemoteDataSourceClosure9(CommonRemoteDataSource source) {
    }
}
