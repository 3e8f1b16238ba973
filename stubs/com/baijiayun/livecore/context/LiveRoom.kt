// Plain stand-in for the live SDK's live room: no media engine or server.
package com.baijiayun.livecore.context

typealias NetworkListener = (LiveRoom.LinkStats, LiveRoom.LinkStats) -> Unit

class LiveRoom {
    class LinkStats(val lossRate: Double = -1.0, val quality: LPConstants.MediaNetworkQuality = LPConstants.MediaNetworkQuality.UNKNOWN,
                    val videoBitrate: Double = -1.0, val audioBitrate: Double = -1.0)

    private var latest = LinkStats() to LinkStats()
    private val listeners = ArrayList<NetworkListener>()

    fun addNetworkListener(listener: NetworkListener) {
        listeners.add(listener)
        listener(latest.first, latest.second)
    }

    fun removeNetworkListener(listener: NetworkListener) = listeners.remove(listener)

    fun reportNetworkStats(upLink: LinkStats, downLink: LinkStats) {
        latest = upLink to downLink
        listeners.toList().forEach { it(upLink, downLink) }
    }
}
