/*
 * Stores one user right as a Room row in t_user_rights, keyed by rightsType, the value
 * UserInfoEntity.rightsTypes lists.
 */
package com.telveria.chainera.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telveria.chainera.base.BaseEntity

/**
 * Since rightsType is the primary key, each rights type can have only one row in this table.
 */
@Entity(tableName = "t_user_rights")
data class UserRightsEntity(@PrimaryKey @ColumnInfo(name = "user_rights_type") var rightsType : Int
                            , var got : Int
                            , var rightsIcon: String
                            , var rightsIntro : String
                            , var rightsName: String
                            , var rightsOnline : Int
                            , var rightsStatus : Int
                            , var rightsVisible: Int
                            , var rightsLevel: Int
): BaseEntity()
