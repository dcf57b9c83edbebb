package me.obteno.io.architecture.data.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Type token for a list of strings
class ConvertersClosure extends TypeToken<ArrayList<String>> {
    /**
     * Captures ArrayList<String> as a reusable Type, which a plain class literal cannot express.
     */
    public ConvertersClosure() {}
}
