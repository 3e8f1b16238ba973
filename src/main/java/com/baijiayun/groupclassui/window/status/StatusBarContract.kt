/*
 * Defines the status bar's view and presenter pair: the view only displays values it is handed
 * (class name and time, each link's loss rate with its quality rating, and video and audio
 * bitrates), while the presenter is told when to start feeding it and when to stop.
 */
package com.baijiayun.groupclassui.window.status

import com.baijiayun.livecore.context.LPConstants

interface StatusBarContract {
    interface View {
        fun initViewDataHashMap()
        fun showClassName(className: String)
        fun showClassTime(classTime: String)
        fun showDownLinkLossRate(downLossRate: Double, downLinkNetStatus: LPConstants.MediaNetworkQuality)
        fun showUpLinkLossRate(upLossRate: Double, upLinkNetStatus: LPConstants.MediaNetworkQuality)
        fun showUpLinkBitrate(videoBitrate: Double, audioBitrate: Double)
        fun showDownLinkBitrate(videoBitrate: Double, audioBitrate: Double)
        fun showResetStatusBarText()
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun subscribe()
        fun destroy()
    }
}
