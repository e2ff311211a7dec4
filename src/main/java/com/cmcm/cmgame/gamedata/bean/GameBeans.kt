package com.cmcm.cmgame.gamedata.bean

/** The games the server offers. */
class CmGameSdkInfo(var fromRemote: Boolean = false, var gameList: List<GameInfo>? = null)

class GameInfo(val gameId: String?, val name: String?, val iconUrl: String?, val gameUrl: String?)

/** The game tabs: each names the games it shows. */
class CmGameClassifyTabsInfo(var fromRemote: Boolean = false, var tabs: List<ClassifyTab>? = null)

class ClassifyTab(val name: String?, val gameIds: List<String>?)

class CmGameAdConfig(var fromRemote: Boolean = false)

class CmQuitRecommendInfo(var fromRemote: Boolean = false, var quitGameList: List<QuitRecommendItemBean>? = null) {
    class QuitRecommendItemBean(val gameId: String?, val name: String?)
}
