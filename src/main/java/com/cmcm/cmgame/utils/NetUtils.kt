package com.cmcm.cmgame.utils

import android.util.Log
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/** Blocking HTTP calls for the SDK's background tasks; null on any failure. */
object NetUtils {
    private const val TAG = "gamesdk_Net"
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** GETs the URL with the optional headers, query parameters and tag (unused here). */
    fun get(url: String, headers: Map<String, String>?, params: Map<String, String>?, tag: Any?): String? {
        return try {
            val builder = Request.Builder().url(url)
            headers?.forEach { (k, v) -> builder.addHeader(k, v) }
            client.newCall(builder.build()).execute().use { if (it.isSuccessful) it.body()?.string() else null }
        } catch (e: Exception) {
            Log.e(TAG, "get $url failed", e)
            null
        }
    }

    /** POSTs the params as JSON and parses the answer into the class. */
    fun <T> post(url: String, params: HashMap<String, Any>, clazz: Class<T>): T? {
        return try {
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                if (it.isSuccessful) Gson().fromJson(it.body()?.string(), clazz) else null
            }
        } catch (e: Exception) {
            Log.e(TAG, "post $url failed", e)
            null
        }
    }
}
