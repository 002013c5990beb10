/*
 * Room row for table t_category, keyed by id, with equality narrowed to a few identifying fields.
 */
package com.telveria.chainera.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telveria.chainera.base.BaseEntity

/**
 * articleAmount has no default, so every construction must pass it. The other fields fall back to
 * 0, empty or a sortNum of 1.
 */
@Entity(tableName = "t_category")
data class CategoryEntity(
    /**
     * 分类id
     * */
    @PrimaryKey var id: Int = 0,

    /**
     * 分类名称
     * */
    var categoryName: String = "",
    /**
     * 文章数量
     * */
    var articleAmount: Int,

    /**
     * 分类图标
     * */
    var imgUrl: String = "",

    /**
     * 浏览量
     * */
    var pageView: Int = 0,

    /**
     * 排序
     * */
    var sortNum: Int = 1
) : BaseEntity() {

    // Only id, categoryName and imgUrl take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals a CategoryEntity.
        if (javaClass != other?.javaClass) return false

        other as CategoryEntity

        if (id != other.id) return false
        if (categoryName != other.categoryName) return false
        if (imgUrl != other.imgUrl) return false

        return true
    }

    /**
     * Hash built with multiplier 31 over the same fields equals checks. Two rows that differ only
     * in pageView or sortNum therefore collapse together in a hash set.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + imgUrl.hashCode()
        return result
    }
}
