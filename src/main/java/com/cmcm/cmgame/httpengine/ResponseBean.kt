package com.cmcm.cmgame.httpengine

/** A response whose body carries nothing beyond resp_common. */
class ResponseBean
