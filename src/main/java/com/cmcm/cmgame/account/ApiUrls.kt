/*
 * Builds the two account endpoint URLs once from the SDK base URL.
 */
package com.cmcm.cmgame.account

import com.cmcm.cmgame.utils.CmGameSdkConstant

internal object ApiUrls {
    val touristLoginUrl: String = 
        "${CmGameSdkConstant.getBaseUrl()}/xyx_sdk/user/tourist_login"

    val refreshTokenUrl: String = 
        "${CmGameSdkConstant.getBaseUrl()}/xyx_sdk/user/refresh_token"
}
