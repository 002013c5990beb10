/*
 * Data record of a portrait string and an id, made Parcelable by hand so it can be written to and
 * rebuilt from an Android Parcel.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable

import com.telveria.chainera.base.BaseEntity

data class LikeEntity(
        val portrait: String = "",
        var id: String = ""
) : BaseEntity(
), Parcelable {

        /**
         * Writes portrait before id; createFromParcel reads in the same order, so both must change
         * together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(portrait)
                parcel.writeString(id)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<LikeEntity> {
                override fun createFromParcel(parcel: Parcel): LikeEntity {
                        // The !! throws if either string read back is null.
                        return LikeEntity(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LikeEntity?> {
                        return arrayOfNulls(size)
                }
        }

}
