package com.telveria.chainera.entity

import com.telveria.chainera.base.BaseEntity

/**
 * No parameter has a default, so every field must be supplied when constructing this.
 */
data class UserRightsEntity(var rightsType : Int
                            , var got : Int
                            , var rightsIcon: String
                            , var rightsIntro : String
                            , var rightsName: String
                            , var rightsOnline : Int
                            , var rightsStatus : Int
                            , var rightsVisible: Int
                            , var rightsLevel: Int
): BaseEntity()
