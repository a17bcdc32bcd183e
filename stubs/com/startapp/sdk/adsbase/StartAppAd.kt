// Stand-in for the StartApp ad SDK, an ad service: an ad asked for is only logged.
package com.startapp.sdk.adsbase

import android.content.Context
import android.util.Log

object StartAppAd {
    fun showAd(context: Context) {
        // Only logs, whereas the real SDK displays an ad.
        Log.i("StartAppAd", "ad asked for by ${context.javaClass.simpleName}, app id ${StartAppSDK.appId}")
    }
}
