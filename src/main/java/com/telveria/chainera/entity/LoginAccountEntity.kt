/*
 * Holds an account and password with equality based on the account alone.
 */
package com.telveria.chainera.entity

data class LoginAccountEntity(
        var account : String,
        var pass : String
){
    /**
     * The password is ignored, so two entries with the same account but different pass compare
     * equal; hashCode uses the account too, to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LoginAccountEntity
        if (account != other.account) return false
        return true
    }

    override fun hashCode(): Int {
        return account.hashCode()
    }
}
