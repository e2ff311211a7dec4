/*
 * Plain data classes for the tourist login and token-refresh answers; only token can be changed.
 */
package com.cmcm.cmgame.bean

/** tourist_login's answer. */
class LoginInfoBean(val userInfo: UserInfoBean)

class UserInfoBean(var token: String, val uid: Long)

/** refresh_token's answer. */
class RefreshTokenBean(val refreshToken: String?)
