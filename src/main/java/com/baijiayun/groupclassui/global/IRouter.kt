/*
 * Exposes the LiveRoom that window components read live data from.
 */
package com.baijiayun.groupclassui.global

import com.baijiayun.livecore.context.LiveRoom

interface IRouter {
    val liveRoom: LiveRoom
}
