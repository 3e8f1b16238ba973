// Stand-in for the live SDK's LPConstants.
package com.baijiayun.livecore.context

object LPConstants {
    enum class MediaNetworkQuality { UNKNOWN, GOOD }
}
