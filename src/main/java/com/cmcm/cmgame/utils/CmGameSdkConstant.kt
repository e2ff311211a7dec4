package com.cmcm.cmgame.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

/**
 * What the host app hands the SDK at start: its context, app id and the game server's base URL.
 */
@SuppressLint("StaticFieldLeak")
object CmGameSdkConstant {
    private lateinit var context: Context
    private var appId = ""
    private var baseUrl = ""

    @JvmStatic
    fun init(context: Context, appId: String, baseUrl: String) {
        this.context = context.applicationContext
        this.appId = appId
        this.baseUrl = baseUrl
    }

    fun getContext(): Context = context

    fun getAppId(): String = appId

    fun getBaseUrl(): String = baseUrl

    /** Whether a network is connected now. */
    @Suppress("DEPRECATION")
    fun isNetEnabled(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
