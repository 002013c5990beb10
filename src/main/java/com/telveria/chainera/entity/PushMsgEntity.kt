/*
 * Carries a push message's type, content id and target url. It implements Parcelable by hand, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order: the
 * int, then the two strings.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable
import com.telveria.chainera.base.BaseEntity

/**
 * 推送消息实体类
 */
data class PushMsgEntity(

    /** 消息类型 */
    val type: Int = -1,
    /** 内容id  */
    val id: String = "",
    /** 跳转url   */
    val url: String = "",

) : BaseEntity(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(id)
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PushMsgEntity> {
        override fun createFromParcel(parcel: Parcel): PushMsgEntity {
            return PushMsgEntity(parcel)
        }

        override fun newArray(size: Int): Array<PushMsgEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields back in write order. The !! assumes both strings were written non-null,
     * which the non-null properties ensure.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readInt(),
        id = parcel.readString()!!,
        url = parcel.readString()!!
    )

}
