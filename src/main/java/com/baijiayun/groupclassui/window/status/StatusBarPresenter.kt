/*
 * Forwards live network statistics from the router's LiveRoom to the status bar view. subscribe
 * registers one stored listener that passes on each link's loss rate, quality and bitrates, and
 * destroy removes that same listener object.
 */
package com.baijiayun.groupclassui.window.status

import android.content.Context
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livecore.context.NetworkListener

class StatusBarPresenter(view: StatusBarContract.View, context: Context) : StatusBarContract.Presenter {

    /**
     * Set this before subscribe; while it is null, both subscribe and destroy do nothing.
     */
    var router: IRouter? = null

    private val networkListener: NetworkListener = { upLink, downLink ->
        view.showUpLinkLossRate(upLink.lossRate, upLink.quality)
        view.showDownLinkLossRate(downLink.lossRate, downLink.quality)
        view.showUpLinkBitrate(upLink.videoBitrate, upLink.audioBitrate)
        view.showDownLinkBitrate(downLink.videoBitrate, downLink.audioBitrate)
    }

    override fun subscribe() {
        router?.liveRoom?.addNetworkListener(networkListener)
    }

    override fun destroy() {
        router?.liveRoom?.removeNetworkListener(networkListener)
    }
}
