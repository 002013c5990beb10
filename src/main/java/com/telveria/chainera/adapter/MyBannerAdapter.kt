/*
 * Binds each banner page's image view with Glide, choosing per item between a resource image and a
 * remote cover; refresh swaps the list the banner shows.
 */
package com.telveria.chainera.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.telveria.chainera.entity.BannerEntity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner pages: a local image when localImg is set, otherwise coverImage loaded with Glide.
 */
class MyBannerAdapter(val context: Context?, list: ArrayList<BannerEntity>) :
    BannerImageAdapter<BannerEntity>(list) {

    override fun onBindView(holder: BannerImageHolder, data: BannerEntity, position: Int, size: Int) {
        val request = Glide.with(holder.imageView)
        // -1 means no local image is set; any other value is loaded as a resource id.
        if (data.localImg != -1) {
            request.load(data.localImg).into(holder.imageView)
        } else {
            request.load(data.coverImage).into(holder.imageView)
        }
    }

    fun refresh(list: ArrayList<BannerEntity>) {
        setDatas(list)
    }
}
