/*
 * Turns raw JSON reply bodies into typed results and passes start, success, error and completion
 * to optional listeners, always on the main thread. The body is first parsed as ResponseCommonData
 * to read resp_common.ret; on ret 0 the full body is parsed into dataClass. For a ret listed in
 * HttpConstants.RetryCodes, when auto retry is allowed, the cached body from readCache is handled
 * in its place and reported as from cache. The handler is registered with LifecycleBinder for its
 * host when built and unregistered after onComplete.
 */
package com.cmcm.cmgame.httpengine.callback

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import com.cmcm.cmgame.httpengine.CacheFactory
import com.cmcm.cmgame.httpengine.HttpConstants
import com.cmcm.cmgame.httpengine.LifecycleBinder
import com.cmcm.cmgame.httpengine.ResponseBean
import com.cmcm.cmgame.httpengine.bean.ResponseCommonData
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

/**
 * dataClass is the type the full body is parsed into on success; host is the object the handler is
 * bound to and later unbound from.
 */
class ResponseHandler<DataBean>(private val dataClass: Class<DataBean>, private val host: Any) :
        ResponseCallback {

    private var successListener: ((data: DataBean, isFromCache: Boolean) -> Unit)? = null
    private var errorListener: ((errorCode: Int, e: Exception) -> Unit)? = null
    private var startListener: (() -> Unit)? = null
    private var completeListener: (() -> Unit)? = null

    /**
     * Every listener call is posted here, so listeners run on the main thread whatever thread
     * calls the callback methods.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        when (host) {
            is Activity, is Fragment, is LifecycleBinder.LifecycleHost -> LifecycleBinder.bindLifecycle(host, this)
            else -> RuntimeException("Host just can be Activity、Fragment or NaturalLife.")
        }
    }

    override fun onStart() {
        mainHandler.post {
            try {
                startListener?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun handleResponse(responseBody: String, isFromCache: Boolean,
                                writeCache: () -> Unit, readCache: () -> String,
                                allowAutoRetry: Boolean) {
        var body = responseBody
        // Starts as isFromCache, so a body that already came from the cache is reported as cached
        // and never written back.
        var hasAutoRetried = isFromCache
        var needRetry: Boolean

        // The loop repeats only when a retry code swapped body for a non-empty cached body.
        do {
            needRetry = false
            try {
                val gson = Gson()
                val responseData = gson.fromJson(body, ResponseCommonData::class.java)
                // With no resp_common block the method returns with no success or error call.
                val common = responseData.respCommon ?: return

                if (common.ret == 0) {
                    // 成功
                    if (dataClass == ResponseBean::class.java) {
                        // When the target type is ResponseBean itself, the body is not parsed into
                        // it; the instance comes from CacheFactory.create.
                        val data: DataBean = CacheFactory.create(dataClass)
                        mainHandler.post {
                            try {
                                successListener?.invoke(data, hasAutoRetried)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val data = gson.fromJson(body, dataClass)
                        mainHandler.post {
                            try {
                                successListener?.invoke(data, hasAutoRetried)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Only a fresh network body is cached; a cached body that succeeded is not
                    // written again.
                    if (!hasAutoRetried) {
                        writeCache()
                    }

                } else {
                    // 服务端错误，检查是否需要重试缓存数据
                    if (allowAutoRetry && HttpConstants.RetryCodes.retryCodes().contains(common.ret)) {
                        // With a retry code, a non-empty cached body is parsed in the next pass
                        // and reported as from cache; without one the code is reported as an error.
                        val cachedResponse = readCache()
                        if (cachedResponse.isNotEmpty()) {
                            hasAutoRetried = true
                            body = cachedResponse
                            needRetry = true
                        } else {
                            onError(common.ret, Exception(common.msg))
                        }
                    } else {
                        onError(common.ret, Exception(common.msg))
                    }
                }
            } catch (e: Exception) {
                // Gson parse failures report -104, any other exception -100; a listener throwing
                // inside a posted block is not caught here.
                when (e) {
                    is JsonParseException, is JsonIOException, is JsonSyntaxException -> {
                        onError(-104, e)
                    }
                    else -> {
                        onError(-100, e)
                    }
                }

            }
        } while (needRetry)
    }

    override fun onError(errorCode: Int, exception: Exception) {
        mainHandler.post {
            try {
                errorListener?.invoke(errorCode, exception)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Unbinding sits in finally so the host is released even if the complete listener throws.
     */
    override fun onComplete() {
        mainHandler.post {
            try {
                completeListener?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                LifecycleBinder.unbindLifecycle(host, this)
            }
        }
    }

    /**
     * Posted blocks read the listener fields when they run, so after clear any pending post does
     * nothing.
     */
    override fun clear() {
        errorListener = null
        successListener = null
        completeListener = null
        startListener = null
    }

    /**
     * 请求成功：Http请求响应成功并且有最终数据
     */
    fun setSuccessListener(listener: (data: DataBean, isFromCache: Boolean) -> Unit): ResponseHandler<DataBean> {
        // Returns this so setters can be chained after construction.
        this.successListener = listener
        return this
    }

    /**
     * 失败
     */
    fun setErrorListener(listener: (errorCode: Int, e: Exception) -> Unit): ResponseHandler<DataBean> {
        // Errors from a bad ret arrive with ret as the code and the server msg as the exception
        // message.
        this.errorListener = listener
        return this
    }

}
