/*
 * Keeps the current account's token and user id, reading an in-memory user first and falling back
 * to stored preferences. ensureTouristLogin posts a guest login when no token exists, and
 * LoginSuccessCallback then stores the returned user in memory and in preferences. refreshToken
 * asks for a new token at most once per calendar day, and RefreshSuccessCallback saves it and
 * records the time. All access to the cached user goes through one lock, and the request callbacks
 * are singleton function objects handed to ResponseHandler.
 */
package com.cmcm.cmgame.account

import android.text.TextUtils
import android.util.Log
import com.cmcm.cmgame.bean.LoginInfoBean
import com.cmcm.cmgame.bean.RefreshTokenBean
import com.cmcm.cmgame.bean.UserInfoBean
import com.cmcm.cmgame.gamedata.CmGameAppInfo
import com.cmcm.cmgame.httpengine.HttpEngine
import com.cmcm.cmgame.httpengine.LifecycleBinder
import com.cmcm.cmgame.httpengine.callback.ResponseHandler
import com.cmcm.cmgame.report.ReportLogger
import com.cmcm.cmgame.utils.PreferencesUtils
import com.cmcm.cmgame.utils.TimeUtils

internal object AccountManager {
    private const val TAG = "gamesdk_Request"
    /**
     * Guards every read and write of cachedUser, and also the whole store step in saveLoginInfo.
     */
    private val lock = Any()
    /**
     * Null until a guest login succeeds and again after logout; while null, token and uid come
     * from preferences.
     */
    private var cachedUser: UserInfoBean? = null

    /**
     * Returns the cached user's token if there is one, otherwise the stored token, and an empty
     * string when neither exists.
     */
    val token: String
        get() = getCachedUser()?.token 
            ?: PreferencesUtils.getString("key_biz_token_cache", "")

    /**
     * Same fallback as token. It is 0 when no user id was ever stored.
     */
    val uid: Long
        get() = getCachedUser()?.uid 
            ?: PreferencesUtils.getLong("key_user_id_cache", 0L)

    /**
     * A token written by saveAccountInfo counts as logged in even when no cached user exists.
     */
    val isLoggedIn: Boolean
        get() = token.isNotEmpty()

    /**
     * Writes only the fields that are non-null and leaves the other stored values as they are. It
     * does not touch cachedUser, so a cached user's token still wins over the newly stored one.
     */
    fun saveAccountInfo(accountInfo: CmGameAppInfo.AccountInfo) {
        accountInfo.uid?.let { PreferencesUtils.putLong("key_user_id_cache", it) }
        accountInfo.token?.let { PreferencesUtils.putString("key_biz_token_cache", it) }
        accountInfo.gameToken?.let { PreferencesUtils.putString("cmcp", it) }
    }

    /**
     * The login is asynchronous, so isLoggedIn stays false until the success callback stores a
     * non-empty token.
     */
    fun ensureTouristLogin() {
        if (!isLoggedIn) {
            requestLogin(createLoginRequest())
        }
    }

    /**
     * The POST carries no body, and the result reaches the handler's success or error listener.
     */
    private fun requestLogin(handler: ResponseHandler<LoginInfoBean>) {
        Log.d(TAG, "get tourist account")
        HttpEngine.tryRetryWhenHttpCodeNot200()
            .post(ApiUrls.touristLoginUrl)
            .enqueue(handler)
    }

    private fun createLoginRequest(): ResponseHandler<LoginInfoBean> {
        // Each call builds a new handler with its own LifecycleHost, and the reply is parsed into
        // LoginInfoBean.
        return ResponseHandler(LoginInfoBean::class.java, LifecycleBinder.LifecycleHost())
            .setSuccessListener(LoginSuccessCallback)
            .setErrorListener(LoginErrorCallback)
    }

    /**
     * Runs under the lock so the memory and preference updates happen as one step for other locked
     * readers. An empty token stores nothing and only reports, so any earlier login state stays.
     */
    private fun saveLoginInfo(bean: LoginInfoBean) {
        synchronized(lock) {
            if (bean.userInfo.token.isNotEmpty()) {
                setCachedUser(bean.userInfo)
                PreferencesUtils.putString("key_biz_token_cache", bean.userInfo.token)
                PreferencesUtils.putLong("key_user_id_cache", bean.userInfo.uid)
                PreferencesUtils.putBoolean("key_account_is_login", true)
                UserDataStore.markLoggedIn()
            } else {
                Log.e(TAG, "更新用户数据，token为空")
                ReportLogger().report(1, 2, "请求到的数据为空")
            }
        }
    }

    /**
     * Only the in-memory user is cleared here. The stored token and uid keys stay, so token, uid
     * and isLoggedIn then read those stored values.
     */
    fun logout() {
        UserDataStore.clear()
        synchronized(lock) { cachedUser = null }
    }

    /**
     * The timestamp is written only after a successful, non-empty reply, so a failed refresh is
     * tried again on the next call. Example: a refresh recorded today skips the request, one
     * recorded yesterday starts one, and 0 means none was ever recorded.
     */
    fun refreshToken() {
        if (!isLoggedIn) {
            Log.i(TAG, "未登录，不需要刷新token")
            return
        }

        val lastRefresh = PreferencesUtils.getLong("key_last_refresh_token", 0L)
        if (lastRefresh > 0 && TimeUtils.isToday(lastRefresh)) {
            Log.i(TAG, "今天刷新token已完成")
            return
        }

        Log.i(TAG, "开始刷新token")
        createRefreshRequest()
            .setSuccessListener(RefreshSuccessCallback)
            .setErrorListener(RefreshErrorCallback)
    }

    /**
     * Enqueues the POST inside also and returns that same handler instance.
     */
    private fun createRefreshRequest(): ResponseHandler<RefreshTokenBean> {
        return ResponseHandler(RefreshTokenBean::class.java, LifecycleBinder.LifecycleHost()).also {
            HttpEngine.tryRetryWhenHttpCodeNot200()
                .post(ApiUrls.refreshTokenUrl)
                .enqueue(it)
        }
    }

    /**
     * Updates the cached user's token in place, if there is one, and the stored key, so both
     * sources of token agree.
     */
    private fun saveToken(token: String) {
        getCachedUser()?.token = token
        PreferencesUtils.putString("key_biz_token_cache", token)
    }

    private fun getCachedUser(): UserInfoBean? {
        synchronized(lock) {
            return cachedUser
        }
    }

    private fun setCachedUser(userInfo: UserInfoBean) {
        synchronized(lock) {
            cachedUser = userInfo
        }
    }

    /**
     * The fromCache flag is ignored, and every reply is stored the same way.
     */
    private object LoginSuccessCallback : (LoginInfoBean, Boolean) -> Unit {
        override fun invoke(data: LoginInfoBean, fromCache: Boolean) {
            saveLoginInfo(data)
        }
    }

    private object LoginErrorCallback : (Int, Exception) -> Unit {
        override fun invoke(type: Int, e: Exception) {
            Log.e(TAG, "游客登录失败", e)
            ReportLogger().report(1, 3, "请求异常")
        }
    }

    /**
     * An empty refresh token leaves the last-refresh time unchanged, so the next refreshToken call
     * requests again.
     */
    private object RefreshSuccessCallback : (RefreshTokenBean, Boolean) -> Unit {
        override fun invoke(data: RefreshTokenBean, fromCache: Boolean) {
            if (!TextUtils.isEmpty(data.refreshToken)) {
                saveToken(data.refreshToken!!)
                PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis())
            } else {
                ReportLogger().report(2, 2, "请求到的数据为空")
            }
        }
    }

    private object RefreshErrorCallback : (Int, Exception) -> Unit {
        override fun invoke(type: Int, e: Exception) {
            Log.e(TAG, "请求刷新token接口异常了 type:$type", e)
            ReportLogger().report(2, 3, "请求异常")
        }
    }
}
