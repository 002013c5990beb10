/*
 * Reads and writes the t_plate table: save overwrites rows with a matching primary key,
 * getCategoryList returns every plate row, and deleteAll empties it.
 */
package com.telveria.chainera.entity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telveria.chainera.entity.PlateEntity

@Dao
interface PlateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(list: List<PlateEntity>)


    @Query("SELECT * FROM t_plate")
    fun getCategoryList(): List<PlateEntity>


    @Query("DELETE FROM t_plate")
    fun deleteAll()
}
