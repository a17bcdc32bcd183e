/*
 * A full-screen screen that shows an ad and loads the MainUrl extra sent by MainAadpter into a web
 * view. Another ad is shown when the user goes back.
 */
package com.Landerix.vex7pro

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import im.delight.android.webview.AdvancedWebView

class SooActivity : AppCompatActivity() {
   lateinit var My_WebView : AdvancedWebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_soo)

        // The ad SDK is initialised here, before showAd is called.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true)
        StartAppAd.showAd(this)
        My_WebView = findViewById(R.id.My_WebView)
        var url:String = intent.getStringExtra("MainUrl").toString()
        // Pages may run JavaScript, while file access from the web view is turned off.
        My_WebView.settings.javaScriptEnabled = true
        My_WebView.getSettings().setAllowContentAccess(true)
        My_WebView.getSettings().setAllowFileAccess(false)
        My_WebView.loadUrl(url)


    }
    override fun onBackPressed() {
        // Shows an ad, then leaves the screen as usual
        StartAppAd.showAd(this)
        super.onBackPressed()
    }
}
