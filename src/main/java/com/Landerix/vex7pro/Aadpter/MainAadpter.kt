/*
 * Shows a list of Ropo items as rows, each with a picture and a title, and opens SooActivity with
 * an item's MainUrl when its picture is tapped. MainActivity fills it through setData. The
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder, which read the
 * shared list by position.
 */
package com.Landerix.vex7pro.Aadpter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Landerix.vex7pro.R
import com.Landerix.vex7pro.Ropo
import com.Landerix.vex7pro.SooActivity
import com.squareup.picasso.Picasso

class MainAadpter(var context:Context) : RecyclerView.Adapter<MainAadpter.PostViewHolder>() {
    /**
     * Replaced wholesale by setData and empty until then, so the list starts with no rows.
     */
    private var modilRopo: ArrayList<Ropo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        var view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_adapter, parent, false)
        return PostViewHolder(view)
    }
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Picasso loads the image off the main thread; fit waits until the ImageView is measured,
        // and centerCrop fills it by trimming the edges.
        Picasso.get().load(modilRopo[position].getImage()).centerCrop().fit().into(holder.image)
        holder.title.setText(modilRopo [position].getTitle().toString())
        holder.image.setOnClickListener{
            var intent:Intent = Intent(context,SooActivity::class.java)
            intent.putExtra("MainUrl",modilRopo[position].getMainUrl())
            context.startActivity(intent)
        }
    }
    override fun getItemCount(): Int {
        return modilRopo.size
    }
    /**
     * Keeps the caller's list rather than a copy, and notifyDataSetChanged makes every visible row
     * bind again.
     */
    fun setData(modil: ArrayList<Ropo>) {
        modilRopo = modil
        notifyDataSetChanged()
    }

    inner class PostViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var image: ImageView = item.findViewById(R.id.image)
        var title: TextView = item.findViewById(R.id.titleView)
    }
}
