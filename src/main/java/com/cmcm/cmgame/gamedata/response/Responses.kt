/*
 * Gson-bound envelopes for the game info and tab answers: resp_common carries the status and data
 * carries the payload.
 */
package com.cmcm.cmgame.gamedata.response

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo
import com.cmcm.cmgame.httpengine.bean.CommonRes
import com.google.gson.annotations.SerializedName

class GameInfoResponse(
        @SerializedName("resp_common") val respCommon: CommonRes,
        @SerializedName("data") val cmGameSdkInfo: CmGameSdkInfo) {
    /**
     * True only when ret is 0; any other code, including the retry codes 1001 and 1002, counts as
     * failure.
     */
    fun isSuccess(): Boolean = respCommon.ret == 0
}

class ClassifyTabsResponse(
        @SerializedName("resp_common") val respCommon: CommonRes,
        @SerializedName("data") val cmGameClassifyTabsInfo: CmGameClassifyTabsInfo) {
    fun isSuccess(): Boolean = respCommon.ret == 0
}
