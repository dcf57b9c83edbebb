/*
 * Subclassing TypeToken keeps the type HashMap<String, LegoReport> available at runtime, so Gson
 * can deserialize into that map.
 */
package me.obteno.io.architecture.legoreport.detail

import com.google.gson.reflect.TypeToken
import java.util.HashMap
import me.obteno.io.net.data.LegoReport

class LGRDetailFragmentOnCreateTypeClosure3x1 : TypeToken<HashMap<String, LegoReport>>()
