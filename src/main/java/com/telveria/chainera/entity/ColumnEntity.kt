/*
 * Carries one column's summary, price, pay flag and subscription data between Android components
 * as a Parcel. CREATOR rebuilds an instance by reading values in exactly the order writeToParcel
 * writes them, since the Parcel stores no field names.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable
import com.telveria.chainera.base.BaseEntity

data class ColumnEntity(
    var articleNumber: Int = 0,     //文章数量
    var columnAbstract: String = "",    //专栏摘要
    var columnCoverImage: String = "",  //专栏封面
    var columnName: String = "",        //专栏栏目名称
    var columnPay: Int = 0,     //专栏收费
    var columnAmount: Float = 0.00f,        //专栏价格
    var subscribeNumber: Int = 0,   //订阅人数
    var id: String = "",      //专栏ID
    var subscribe: Int = 0  //是否订阅
) : BaseEntity(), Parcelable {

    /**
     * The order here is the wire format. Four strings interleave with ints and a float, so one
     * swapped write makes createFromParcel read wrong types and misalign every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(articleNumber)
        parcel.writeString(columnAbstract)
        parcel.writeString(columnCoverImage)
        parcel.writeString(columnName)
        parcel.writeInt(columnPay)
        parcel.writeFloat(columnAmount)
        parcel.writeInt(subscribeNumber)
        parcel.writeString(id)
        parcel.writeInt(subscribe)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColumnEntity> {
        /**
         * Null strings read from the parcel fall back to empty, which matches the constructor
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): ColumnEntity {
            return ColumnEntity(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt()
            )
        }

        /**
         * Returns an all-null array of the requested size for Parcelable array unmarshalling.
         */
        override fun newArray(size: Int): Array<ColumnEntity?> {
            return arrayOfNulls(size)
        }
    }

}
