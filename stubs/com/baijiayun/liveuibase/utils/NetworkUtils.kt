// Stand-in for the UI-base library's NetworkUtils.
package com.baijiayun.liveuibase.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    fun getIPAddress(context: Context): String = NetworkInterface.getNetworkInterfaces().asSequence()
            .flatMap { it.inetAddresses.asSequence() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
}
