/*
 * Holds one authorization record (apply time, status, refusal cause and three *Ss strings) and
 * moves it between Android components as a Parcel. The writer and the CREATOR companion must use
 * the same field order and types, because a Parcel is read by position.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable
import com.telveria.chainera.base.BaseEntity

data class AuthInfoEntity(
    var applyTime: String = "",
    var authSs: String = "",
    var authStatus: Int = 0,
    var homePageSs: String = "",
    var refuseCause: String = "",
    var worksSs: String = ""
) : BaseEntity(), Parcelable {

    /**
     * Writes the fields in constructor order. Moving any write without matching createFromParcel
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyTime)
        parcel.writeString(authSs)
        parcel.writeInt(authStatus)
        parcel.writeString(homePageSs)
        parcel.writeString(refuseCause)
        parcel.writeString(worksSs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthInfoEntity> {
        override fun createFromParcel(parcel: Parcel): AuthInfoEntity {
            // Reads the values back in write order. A null string from the parcel becomes empty,
            // which matches the defaults.
            return AuthInfoEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<AuthInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
