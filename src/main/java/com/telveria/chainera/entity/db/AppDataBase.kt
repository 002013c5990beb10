/*
 * Declares the Room database holding the category, plate and user-rights tables and hands out one
 * shared instance through getInstance(). Every DAO call in the app goes through that instance,
 * which allows queries on the main thread.
 */
package com.telveria.chainera.entity.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.entity.CategoryEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserRightsEntity

@Database(
    entities = [CategoryEntity::class, PlateEntity::class, UserRightsEntity::class],
    version = 9,
)
abstract class AppDataBase: RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun plateDao(): PlateDao
    abstract fun userRightsDao(): UserRightsDao

    companion object {
        /**
         * Holder.database is built on first access, so the database is opened once and shared by every
         * caller.
         */
        private val instance: AppDataBase = Holder.database

        fun getInstance(): AppDataBase = instance
    }
    private object Holder{
        /**
         * When the stored schema version differs from 9 and no migration is supplied,
         * fallbackToDestructiveMigration drops and recreates all tables, so cached rows are lost.
         */
        val database: AppDataBase = Room
                .databaseBuilder(
                    MyApplication.getInstance(),
                    AppDataBase::class.java,
                    "ChainEra.db"
                ).fallbackToDestructiveMigration()
                .allowMainThreadQueries().build()
    }
}
