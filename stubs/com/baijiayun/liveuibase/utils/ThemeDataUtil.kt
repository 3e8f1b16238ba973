// Stand-in for the UI-base library's ThemeDataUtil.
package com.baijiayun.liveuibase.utils

import android.content.Context
import android.util.TypedValue

object ThemeDataUtil {
    fun getColorFromThemeConfigByAttrId(context: Context, attrId: Int) =
            TypedValue().also { context.theme.resolveAttribute(attrId, it, true) }.data
}
