/*
 * Holds one recommended item, with its type, object id, title and link, for the detail screen's
 * recommendation list.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 文章推荐
 */
class ContentRecommendEntity : Parcelable {

    var contentType = 1 // 1: 文章 2: 课程 3: 小节 4: 具体课程页面 5: 推广页面
    var objectId = ""
    var title = ""
    var url = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single marker int is written here. createFromParcel reads it back and returns a fresh
     * instance, so a parceled copy has default field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ContentRecommendEntity> {
        override fun createFromParcel(parcel: Parcel): ContentRecommendEntity {
            parcel.readInt()
            return ContentRecommendEntity()
        }

        override fun newArray(size: Int): Array<ContentRecommendEntity?> {
            return arrayOfNulls(size)
        }
    }
}
