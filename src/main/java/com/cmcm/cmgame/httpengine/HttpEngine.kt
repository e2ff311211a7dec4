package com.cmcm.cmgame.httpengine

import com.cmcm.cmgame.account.AccountManager
import com.cmcm.cmgame.httpengine.callback.ResponseCallback
import com.cmcm.cmgame.utils.CmGameSdkConstant
import com.cmcm.cmgame.utils.NetUtils
import com.cmcm.cmgame.utils.ThreadUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * Sends the SDK's account requests: a POST of the app id and the stored account as JSON, on a
 * background thread, driving the callback's onStart, handleResponse or onError, then onComplete.
 * The last good body of each URL is kept for the callback's readCache.
 */
object HttpEngine {
    private const val NETWORK_ERROR = -101
    private const val RETRIES = 2
    private val cache = HashMap<String, String>()

    /** A request that is sent again, up to twice, while the HTTP code is not 200. */
    fun tryRetryWhenHttpCodeNot200(): Request = Request(RETRIES)

    class Request internal constructor(private val retries: Int) {
        private var url = ""

        fun post(url: String): Request {
            this.url = url
            return this
        }

        fun enqueue(callback: ResponseCallback) {
            ThreadUtils.execute(object : ThreadUtils.Task {
                override fun run() = send(callback)
                override fun getTaskName(): String = "http $url"
            })
        }

        private fun readCache(): String = synchronized(cache) { cache[url] ?: "" }

        private fun send(callback: ResponseCallback) {
            callback.onStart()
            var code = NETWORK_ERROR
            var error = Exception("no answer")
            try {
                for (attempt in 0..retries) {
                    try {
                        val params = mapOf("app_id" to CmGameSdkConstant.getAppId(),
                                "token" to AccountManager.token, "uid" to AccountManager.uid)
                        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
                        NetUtils.client.newCall(okhttp3.Request.Builder().url(url).post(body).build()).execute().use { response ->
                            code = response.code()
                            if (code == 200) {
                                val text = response.body()?.string() ?: ""
                                callback.handleResponse(text, false, { synchronized(cache) { cache[url] = text } }, ::readCache, true)
                                return
                            }
                            error = Exception("HTTP $code")
                        }
                    } catch (e: IOException) {
                        code = NETWORK_ERROR
                        error = e
                    }
                }
                callback.onError(code, error)
            } finally {
                callback.onComplete()
            }
        }
    }
}
