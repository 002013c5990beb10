/*
 * Stores user-rights rows, replacing any with the same primary key, and looks one up by
 * user_rights_type, returning null when no row matches.
 */
package com.telveria.chainera.entity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telveria.chainera.entity.UserRightsEntity

@Dao
interface UserRightsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(list: List<UserRightsEntity>)


    @Query("SELECT * FROM t_user_rights where user_rights_type=:type")
    fun queryRightsByType(type: Int): UserRightsEntity?
}
