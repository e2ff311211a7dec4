/*
 * Contract an HTTP request drives: start, then the raw body with cache read/write hooks or an
 * error, then completion; clear releases held listeners.
 */
package com.cmcm.cmgame.httpengine.callback

interface ResponseCallback {
    /**
     * 启动
     */
    fun onStart()

    /**
     * 响应
     */
    fun handleResponse(responseBody: String, isFromCache: Boolean, writeCache: () -> Unit,
                       readCache: () -> String, allowAutoRetry: Boolean)

    /**
     * 错误
     */
    fun onError(errorCode: Int, e: Exception)

    /**
     * 完成
     */
    fun onComplete()

    /**
     * 清理持有的对象
     */
    fun clear()

}
