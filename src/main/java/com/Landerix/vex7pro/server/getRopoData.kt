/*
 * Declares the Retrofit GET call that fetches the home list of Ropo items.
 */
package com.Landerix.vex7pro.server

import com.Landerix.vex7pro.Ropo
import retrofit2.Call
import retrofit2.http.GET

interface getRopoData {
    @GET("exec?action=home")
    fun getData(): Call<List<Ropo>>
}
