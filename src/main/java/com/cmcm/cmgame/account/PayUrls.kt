package com.cmcm.cmgame.account

/**
 * Returns a fixed token endpoint, independent of the SDK base URL.
 */
internal object PayUrls {
    fun getTokenUrl(): String = "https://pay.example/v1/thirdgame/getToken"
}
