// Stand-in for the AdvancedWebView library, not served here: a plain WebView.
package im.delight.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Adds nothing to WebView, unlike the real library's listener and upload support.
 */
class AdvancedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
