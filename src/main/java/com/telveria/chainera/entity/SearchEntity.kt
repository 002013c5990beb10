/*
 * Bundles one page for each kind of search result: users, forums, articles, posts and questions.
 */
package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

data class SearchEntity(
        var users: PageEntity<SearchUserEntity> = PageEntity(),
        var forums: PageEntity<SearchForumEntity> = PageEntity(),
        var articles: PageEntity<PostEntity> = PageEntity(),
        var posts: PageEntity<PostEntity> = PageEntity(),
        var qas: PageEntity<SearchQuestionEntity> = PageEntity()
) : BaseEntity()
