/*
 * Describes one warehouse or pickup point with its optional agency, city, delivery type and
 * coordinates, and lets it travel through Android Parcels. writeToParcel and createFromParcel must
 * agree on field order. Each nullable field goes as an int presence flag followed by its value,
 * while title and typeId are written with no flag. equals and hashCode cover all nine constructor
 * fields, and toString yields only the title.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * title is the only var field, so changing it after the object is stored in a hash-based
 * collection changes its hashCode there.
 */
data class Warehouse (
    val id: Int?,
    @SerializedName("agency_id")
    val agencyId: Int?,
    var title: String,
    val agency: Agency?,
    val city: City?,
    val type: DeliveryType?,
    @SerializedName("type_id")
    val typeId: Int,
    val latitude: Float?,
    val longitude: Float?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Warehouse> {
        override fun createFromParcel(parcel: Parcel): Warehouse {
            // Reads the fields in exactly the order writeToParcel wrote them. Each readInt() == 0
            // check consumes the presence flag before the value, so dropping or reordering one
            // read shifts every later field. A warehouse with id 7 and a null agencyId starts the
            // parcel as 1, 7, 0. title is read with !!, so a null string in that slot throws.
            return Warehouse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<Agency>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<City>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DeliveryType>().createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        /**
         * Gives an array of nulls of the requested size for the platform to fill when unparcelling
         * arrays.
         */
        override fun newArray(size: Int): Array<Warehouse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any string conversion of a Warehouse shows only its title, not its other fields.
     */
    override fun toString(): String {
        return title
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (agencyId == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            parcel.writeInt(agencyId)
        }
        parcel.writeString(title)
        if (agency == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            agency.writeToParcel(parcel, flags)
        }
        if (city == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (type == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        // typeId is non-nullable, so it is written without a presence flag and read back with a
        // single readInt.
        parcel.writeInt(typeId)
        if (latitude == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            parcel.writeFloat(latitude)
        }
        if (longitude == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            parcel.writeFloat(longitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Warehouse) {
            return false
        }

        if (this.id != other.id) {
            return false
        }
        if (this.agencyId != other.agencyId) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.agency != other.agency) {
            return false
        }
        if (this.city != other.city) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.typeId != other.typeId) {
            return false
        }
        if (this.latitude != other.latitude) {
            return false
        }
        if (this.longitude != other.longitude) {
            return false
        }

        return true
    }


    /**
     * Folds each field into the result by multiplying by 31 and adding that field's hash, using 0
     * for null, in the same field order that equals checks.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (agencyId?.hashCode() ?: 0)
        result = 31 * result + (title.hashCode() ?: 0)
        result = 31 * result + (agency?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeId.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        return result
    }
}
