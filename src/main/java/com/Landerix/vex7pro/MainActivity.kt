/*
 * A full-screen home screen that downloads the Ropo list and shows it in a single-column
 * RecyclerView. onCreate wires up the views and starts the first fetch. retrofitDada builds a
 * Retrofit client and queues the request. When the reply arrives, it copies each item into
 * modilList and attaches a fresh MainAadpter. A missing body or a network failure shows the reload
 * panel, and its button runs the same fetch again.
 */
package com.Landerix.vex7pro

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.Landerix.vex7pro.Aadpter.MainAadpter
import com.Landerix.vex7pro.server.Urls
import com.Landerix.vex7pro.server.getRopoData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MainActivity : AppCompatActivity() {
    /**
     * Lives as long as the activity; the adapter is handed this same list through setData.
     */
    var modilList : ArrayList<Ropo> = ArrayList<Ropo>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_main)
        var reloading: Button = findViewById(R.id.reloading)
        var reloadingConstraintLayout: ConstraintLayout = findViewById(R.id.reloadingConstraintLayout)
        // One span in vertical orientation lays the items out as a single column.
        var gridLayoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        var myRecyclerView: RecyclerView = findViewById(R.id.My_recyclerView)
        // Hidden at start and shown only by onFailure.
        reloadingConstraintLayout.setVisibility(View.GONE)
        myRecyclerView.layoutManager = gridLayoutManager
            retrofitDada(myRecyclerView,reloadingConstraintLayout)
        reloading.setOnClickListener{
            retrofitDada(myRecyclerView,reloadingConstraintLayout)
        }

    }
    fun retrofitDada(myRecyclerView: RecyclerView, reloadingConstraintLayout: ConstraintLayout) {
        var retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Urls.getMainUrls)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        var getRopoData: getRopoData = retrofit.create(getRopoData::class.java)
        var call: Call<List<Ropo>> = getRopoData.getData()
        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so views can be changed inside them.
        call.enqueue(object : Callback<List<Ropo>> {
            override fun onResponse(
                call: Call<List<Ropo>>,
                response: Response<List<Ropo>>
            ) {

                // Hidden first, so the null-body branch just below can show it again.
                reloadingConstraintLayout.setVisibility(View.GONE)
                // Retrofit gives a null body for an unsuccessful status, so that case goes through
                // onFailure and shows the reload panel; onFailure returns Unit, so this return
                // also ends onResponse.
                var size: Int = response.body()?.size ?: return onFailure(call, Throwable())
                // A do-while runs its body before testing, so without this guard an empty list
                // would call get(0) and throw; with a size of 3 it reads indices 0, 1 and 2.
                if (size > 0) {
                    var index: Int = 0
                    do {

                        var item: Ropo? = response.body()?.get(index)

                        modilList.add(
                            Ropo(
                                item!!.image,
                                item.mainUrl,
                                item.title
                            )
                        )
                        index += 1
                    } while (index < size)
                }
                Log.d("ContentValues", "onResponse1: ${modilList.size}")
                // The activity is passed as the context so the adapter can start SooActivity from
                // a click.
                var adapter: MainAadpter = MainAadpter(this@MainActivity)
                adapter.setData(modilList)
                myRecyclerView.adapter = adapter
            }

            override fun onFailure(call: Call<List<Ropo>>, t: Throwable) {
                reloadingConstraintLayout.setVisibility(View.VISIBLE)
            }
        })
    }

}
