// Stand-in for the StartApp ad SDK, an ad service: it keeps the app id.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    var appId: String? = null

    fun init(context: Context, appId: String, returnAds: Boolean) {
        // Only stores the id and ignores context and returnAds, whereas the real init starts the
        // SDK.
        this.appId = appId
    }
}
