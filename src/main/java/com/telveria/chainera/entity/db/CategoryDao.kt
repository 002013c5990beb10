/*
 * Reads and writes the t_category table: save overwrites rows whose primary key already exists,
 * getCategoryList returns every row, and deleteAll empties it.
 */
package com.telveria.chainera.entity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telveria.chainera.entity.CategoryEntity

@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(list: List<CategoryEntity>)


    @Query("SELECT * FROM t_category")
    fun getCategoryList(): List<CategoryEntity>


    @Query("DELETE FROM t_category")
    fun deleteAll()
}
