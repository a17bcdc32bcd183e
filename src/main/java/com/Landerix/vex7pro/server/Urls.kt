/*
 * Holds the base URL that MainActivity passes to the Retrofit builder.
 */
package com.Landerix.vex7pro.server

object Urls {

    var getMainUrls : String = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/"
}
