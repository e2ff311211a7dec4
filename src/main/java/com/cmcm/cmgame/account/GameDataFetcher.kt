/*
 * Loads the game info, classify tabs, ad config and quit recommend list on background tasks run
 * through ThreadUtils. Each parsed result is marked fromRemote, handed to GameInfoCache and
 * written as a JSON file in the cache directory. Game info and tabs are POSTs carrying the app id
 * and version 0. The ad and quit configs are GETs of a per-channel or default JSON file. Game info
 * and tabs also send a local broadcast once saved, so listeners can reload. Every failure is only
 * logged, and the cache keeps whatever it held before.
 */
package com.cmcm.cmgame.account

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.util.Log
import com.cmcm.cmgame.ad.GameInfoCache
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo
import com.cmcm.cmgame.gamedata.response.ClassifyTabsResponse
import com.cmcm.cmgame.gamedata.response.GameInfoResponse
import com.cmcm.cmgame.utils.CmGameSdkConstant
import com.cmcm.cmgame.utils.FileUtils
import com.cmcm.cmgame.utils.NetUtils
import com.cmcm.cmgame.utils.PathUtils
import com.cmcm.cmgame.utils.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

internal object GameDataFetcher {
    private const val TAG = "gamesdk_GameData"

    /**
     * Computed once when the object is first used, so a later change of the base URL is not seen.
     */
    private val gameInfoUrl: String = 
        "${CmGameSdkConstant.getBaseUrl()}/xyx_sdk/config/get_game_info"

    private val classifyTabsUrl: String = 
        "${CmGameSdkConstant.getBaseUrl()}/xyx_sdk/config/get_classify_tabs"

    fun fetchGameInfo() {
        ThreadUtils.execute(GameInfoTask())
    }

    fun fetchClassifyTabs() {
        ThreadUtils.execute(ClassifyTabsTask())
    }

    /**
     * When isDefault is false the channel id goes into the path as is. A null id gives a path
     * segment that reads null.
     */
    fun fetchAdConfig(channelId: String?, isDefault: Boolean) {
        val configUrl = if (isDefault) {
            "https://sdk-config.example/gamesdk/default/cmgamesdk_ad_config.json"
        } else {
            "https://sdk-config.example/gamesdk/$channelId/cmgamesdk_ad_config.json"
        }
        ThreadUtils.execute(AdConfigTask(configUrl))
    }

    @JvmStatic
    fun fetchQuitRecommendInfo(channelId: String?, isDefault: Boolean) {
        // Only this fetch checks the network switch, while fetchAdConfig always starts its task.
        if (!CmGameSdkConstant.isNetEnabled()) return

        val configUrl = if (isDefault) {
            "https://sdk-config.example/gamesdk/default/cmgamesdk_quit_recommend_info.json"
        } else {
            "https://sdk-config.example/gamesdk/$channelId/cmgamesdk_quit_recommend_info.json"
        }

        ThreadUtils.execute(object : ThreadUtils.Task {
            override fun run() {
                val responseStr = NetUtils.get(configUrl, null, null, null)
                Log.i(TAG, "getQuitRecommendInfoData got response ${responseStr?.length}")

                // A null or empty response skips parsing, the cache update and the file write
                // without logging an error.
                if (!TextUtils.isEmpty(responseStr)) {
                    try {
                        // A TypeToken keeps the element type of the list for Gson, which a plain
                        // List class cannot carry.
                        val listType = object : TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>() {}.type
                        val recommendList = Gson().fromJson<List<CmQuitRecommendInfo.QuitRecommendItemBean>>(responseStr, listType)

                        val info = CmQuitRecommendInfo().apply {
                            fromRemote = true
                            quitGameList = recommendList
                        }
                        GameInfoCache.setQuitRecommendInfo(info)

                        // 构建文件路径
                        val savePath = PathUtils.formatPath(FileUtils.getCacheDir(CmGameSdkConstant.getContext())?.path) + "cmgamenet_quit_recommend_info.json"
                        // The raw response text is saved, not a re-serialized object. It is
                        // reached only after parsing and the cache update succeed, so a parse
                        // error skips both.
                        FileUtils.write(savePath, responseStr!!)
                    } catch (e: Exception) {
                        Log.e(TAG, "parse net data error", e)
                    }
                }
            }

            override fun getTaskName(): String = "getQuitRecommendInfoData"
        })
    }

    private class AdConfigTask(private val configUrl: String) : ThreadUtils.Task {
        override fun run() {
            val responseStr = NetUtils.get(configUrl, null, null, null)
            Log.i(TAG, "getGameAdConfigData got response ${responseStr?.length}")

            if (!TextUtils.isEmpty(responseStr)) {
                try {
                    // The whole response is parsed as one CmGameAdConfig and marked as remote
                    // before it is cached and saved.
                    val config = Gson().fromJson<CmGameAdConfig>(responseStr!!, CmGameAdConfig::class.java)
                    config.fromRemote = true
                    GameInfoCache.setAdConfig(config)

                    val savePath = PathUtils.formatPath(FileUtils.getCacheDir(CmGameSdkConstant.getContext())?.path) + "cmgamenet_ad_config.json"
                    FileUtils.write(savePath, responseStr)
                } catch (e: Exception) {
                    Log.e(TAG, "parse net data error", e)
                }
            }
        }

        override fun getTaskName(): String = "getGameAdConfigData"
    }

    private class GameInfoTask : ThreadUtils.Task {
        override fun run() {
            try {
                // Both POST tasks send the same parameters, the app id and a version of 0.
                val requestParams = HashMap<String, Any>().apply {
                    put("app_id", CmGameSdkConstant.getAppId())
                    put("ver", 0)
                }

                val response = NetUtils.post(gameInfoUrl, requestParams, GameInfoResponse::class.java)

                if (response == null || !response.isSuccess()) {
                    // a missing response throws here and is logged by the catch below
                    Log.e(TAG, "Request $gameInfoUrl error and ret:${response!!.respCommon.ret}")
                    return
                }

                // The flag is set on the shared object before it goes to both the cache and the
                // file.
                response.cmGameSdkInfo.apply {
                    fromRemote = true
                }
                GameInfoCache.setGameSdkInfo(response.cmGameSdkInfo)

                val savePath = PathUtils.formatPath(FileUtils.getCacheDir(CmGameSdkConstant.getContext())?.path) + "cmgamenetinfo.json"
                // The file holds only the inner sdk info re-serialized from the parsed object, not
                // the full response.
                val jsonStr = Gson().toJson(response.cmGameSdkInfo)
                FileUtils.write(savePath, jsonStr)
                // Sent only after the cache update and file write finish, so any exception before
                // this means no broadcast.
                LocalBroadcastManager.getInstance(CmGameSdkConstant.getContext())
                    .sendBroadcast(Intent("action_game_info_update"))
            } catch (e: Exception) {
                Log.e(TAG, "GetGameData error", e)
            }
        }

        override fun getTaskName(): String = "getGameData"
    }

    private class ClassifyTabsTask : ThreadUtils.Task {
        override fun run() {
            try {
                val requestParams = HashMap<String, Any>().apply {
                    put("app_id", CmGameSdkConstant.getAppId())
                    put("ver", 0)
                }

                val response = NetUtils.post(classifyTabsUrl, requestParams, ClassifyTabsResponse::class.java)

                if (response == null || !response.isSuccess()) {
                    // a missing response throws here and is logged by the catch below
                    Log.e(TAG, "Request $classifyTabsUrl error and ret:${response!!.respCommon.ret}")
                    return
                }

                // Follows the same order as GameInfoTask: flag, cache, file and then broadcast.
                response.cmGameClassifyTabsInfo.apply {
                    fromRemote = true
                }
                GameInfoCache.setClassifyTabsInfo(response.cmGameClassifyTabsInfo)

                val savePath = PathUtils.formatPath(FileUtils.getCacheDir(CmGameSdkConstant.getContext())?.path) + "cmgamenet_classify_info.json"
                val jsonStr = Gson().toJson(response.cmGameClassifyTabsInfo)
                // Saves the re-serialized tabs object rather than the raw response.
                FileUtils.write(savePath, jsonStr)
                LocalBroadcastManager.getInstance(CmGameSdkConstant.getContext())
                    .sendBroadcast(Intent("action_game_classify_tabs_info_update"))
            } catch (e: Exception) {
                Log.e(TAG, "GetGameClassifyData error", e)
            }
        }

        override fun getTaskName(): String = "getGameClassifyData"
    }
}
