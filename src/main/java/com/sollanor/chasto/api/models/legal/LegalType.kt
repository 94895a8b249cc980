/*
 * Pairs a display title with a type string. Unlike Legal it is not Parcelable, and its equals,
 * hashCode and toString depend only on title and type.
 */
package com.sollanor.chasto.api.models.legal

data class LegalType (
    var title: String,
    var type: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LegalType) {
            return false
        }

        if (this.title != other.title) {
            return false
        }
        if (this.type != other.type) {
            return false
        }

        return true
    }

    /**
     * Uses the same 31-based combination as Legal, so equal pairs give equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegalType(title=$title, type=$type)"
    }

}
