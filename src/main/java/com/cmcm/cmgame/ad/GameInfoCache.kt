/*
 * Keeps the latest game list, tabs, ad config and quit-recommend info in four volatile fields, and
 * each setter replaces its value whole. A getter returns the last value set, or null before any
 * set. Volatile makes a value set on a fetch thread visible to the UI thread without locking.
 */
package com.cmcm.cmgame.ad

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo

/** The game data last fetched, for the views to show. */
object GameInfoCache {
    @Volatile private var gameSdkInfo: CmGameSdkInfo? = null
    @Volatile private var classifyTabsInfo: CmGameClassifyTabsInfo? = null
    @Volatile private var adConfig: CmGameAdConfig? = null
    @Volatile private var quitRecommendInfo: CmQuitRecommendInfo? = null

    fun getGameSdkInfo(): CmGameSdkInfo? = gameSdkInfo

    fun getClassifyTabsInfo(): CmGameClassifyTabsInfo? = classifyTabsInfo

    fun setGameSdkInfo(info: CmGameSdkInfo) { gameSdkInfo = info }

    fun setClassifyTabsInfo(info: CmGameClassifyTabsInfo) { classifyTabsInfo = info }

    fun setAdConfig(config: CmGameAdConfig) { adConfig = config }

    fun setQuitRecommendInfo(info: CmQuitRecommendInfo) { quitRecommendInfo = info }
}
