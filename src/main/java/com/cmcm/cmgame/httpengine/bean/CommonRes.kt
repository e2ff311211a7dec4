/*
 * Holds the resp_common block of a server reply; ret 0 means success and -100 is kept when none is
 * set.
 */
package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName

data class CommonRes(
        @SerializedName("ret") var ret: Int = -100,
        @SerializedName("msg") var msg: String = "",
        @SerializedName("request_id") var requestId: String = "",
        @SerializedName("retry_ms") var retryMs: String = "",
        @SerializedName("echo_token") var echoToken: String = ""
)
