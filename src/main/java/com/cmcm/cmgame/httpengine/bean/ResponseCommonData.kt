/*
 * Wraps the whole reply body to reach its resp_common block.
 */
package com.cmcm.cmgame.httpengine.bean

import com.google.gson.annotations.SerializedName

data class ResponseCommonData(
        @SerializedName("resp_common") var respCommon: CommonRes?
)
