/*
 * Holds one question's detail (its counts, review state, author, topic, forum, user lists and
 * nested recommendation data) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. Each
 * user list is written as a count followed by that many serialized entries. The nested
 * recommendation entity comes last, written and read through its own Parcelable methods. Two
 * read-only properties derive display values from stored fields.
 */
package com.telveria.chainera.entity

import android.os.Parcel
import android.os.Parcelable

import com.telveria.chainera.base.BaseEntity
import com.telveria.chainera.widget.datepicker.DateFormatUtils

data class QuestionDetailEntity (

    var  answerNumber : Int = 0 //回复数

    , var  authStatus : Int = 0 //0 待审核 1 审核通过 2 审核失败

    , var  content : String  = "" // 内容

    , var  createTime : String = "" // 创建时间

    , var  follow: Int = 0 // 关注标识 0是没关注 1是已关注

    , var  friends : ArrayList<UserInfoEntity> = ArrayList() // 关注用户列表

    , var  teachers : ArrayList<UserInfoEntity> = ArrayList() // 老师列表

    , var  id : String = "" //问题id

    , var  portrait : String = "" // 用户头像

    , var  refuseCause : String = "" // 失败原因

    , var  title : String = "" // 标题

    , var  userId : String = "" // 用户id

    , var  userLevel : Int = 0 // 用户等级Id

    , var  userLevelIcon : String = "" // 用户等级icon地址

    , var  userLevelName : String = "" // 用户等级名称

    , var  userNickname : String = "" // 用户昵称

    , var  topicId : String = "" // 话题id

    , var  topicName : String = "" // 话题名称

    , var  forumId : String = "" // 社区id

    , var  forumName : String = "" // 社区名称

    , var  vipIcon : String = ""

    , var  contentRecommendDetails : DetailRecommendEntity = DetailRecommendEntity()

) : BaseEntity(), Parcelable {

    /**
     * Reads the values in the order writeToParcel writes them, so adding, removing or reordering a
     * field means changing both methods together. Each !! throws NullPointerException if a string
     * slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<UserInfoEntity>().apply {
            // Reads the count written before the list, then that many entries: a count of 2 gives
            // two readSerializable calls, and 0 gives an empty list.
            repeat(parcel.readInt()) {
                // Each entry must have been written with writeSerializable as a UserInfoEntity, or
                // the cast throws.
                add(parcel.readSerializable() as UserInfoEntity)
            }
        } as ArrayList<UserInfoEntity>,
        mutableListOf<UserInfoEntity>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as UserInfoEntity)
            }
        } as ArrayList<UserInfoEntity>,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DetailRecommendEntity.CREATOR.createFromParcel(parcel)
    )

    /**
     * Computed on every access from createTime, so it follows any change to that field.
     */
    val createTimeShow: String
        get() = DateFormatUtils.formateTimeString(createTime, false)

    /**
     * The share image is simply the author's portrait.
     */
    val shareImg: String
        get() = portrait

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answerNumber)
        parcel.writeInt(authStatus)
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeInt(follow)
        // The size goes first so the constructor knows how many serialized users to read back.
        parcel.writeInt(friends.size)
        friends.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(teachers.size)
        teachers.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeString(id)
        parcel.writeString(portrait)
        parcel.writeString(refuseCause)
        parcel.writeString(title)
        parcel.writeString(userId)
        parcel.writeInt(userLevel)
        parcel.writeString(userLevelIcon)
        parcel.writeString(userLevelName)
        parcel.writeString(userNickname)
        parcel.writeString(topicId)
        parcel.writeString(topicName)
        parcel.writeString(forumId)
        parcel.writeString(forumName)
        parcel.writeString(vipIcon)
        // The nested entity writes its own fields inline, after everything else, with the same
        // flags; the constructor reads them back last through DetailRecommendEntity.CREATOR.
        contentRecommendDetails.writeToParcel(parcel, flags)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this factory through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<QuestionDetailEntity> {
        override fun createFromParcel(parcel: Parcel): QuestionDetailEntity {
            return QuestionDetailEntity(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<QuestionDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
