/*
 * Holds a product record, including _ru-suffixed copies of its text and attribute fields, and
 * converts it to and from an Android Parcel. writeToParcel writes the fields in declaration order,
 * and Creator.createFromParcel reads them back in exactly that order, so the two methods must
 * change together. Images, group, subcategory and attributes are handed to their own parcel code.
 * The companion CREATOR is how Android rebuilds instances.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Product (
        var id:Int,
        var title:String?,
        var title_ru:String?,
        var url:String?,
        var is_active:Boolean,
        var is_checked:Boolean,
        var subcategory_id:Int,
        var group_id:Int?,
        var created_at:String?,
        var updated_at:String?,
        var description:String?,
        var description_ru:String?,
        var images:List<Images>,
        var group:GroupOfRelatedProduct?,
        var sku:String?,
        var price:Float?,
        var subcategory:Category?,
        var attributes:ArrayList<Attributes>?,
        var attributes_ru:ArrayList<Attributes>? ): Parcelable {
    /**
     * Empty placeholder: the text fields are empty strings except url and sku, and images is an
     * empty list while the other nested objects and lists are null. group_id is 0 rather than
     * null, so it is still parcelled with a presence marker.
     */
    constructor(): this(0,"","",null,false,
            false,0,0,"","",
            "","", ArrayList(),null,
            null,null,null,null,null)

    // Nullable values are preceded by a 0/1 presence marker; lists by their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            writeString(title_ru)
            writeString(url)
            // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (is_active) 1 else 0)
            writeInt(if (is_checked) 1 else 0 )
            writeInt(subcategory_id)
            // The property is copied to a local val because a mutable property cannot be
            // smart-cast after the null check.
            val groupId = group_id
            // For example, group_id 7 writes 1 and then 7. A null writes only 0, so the reader
            // never makes the second readInt.
            if (groupId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groupId)
            }
            writeString(created_at)
            writeString(updated_at)
            writeString(description)
            writeString(description_ru)
            val imageList = images
            // images is never null, so it gets a size prefix with no presence marker, followed by
            // one record per image.
            writeInt(imageList.size)
            for (image in imageList) {
                image.writeToParcel(this, flags)
            }
            val productGroup = group
            if (productGroup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                productGroup.writeToParcel(this, flags)
            }
            writeString(sku)
            val productPrice = price
            if (productPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(productPrice)
            }
            val productSubcategory = subcategory
            if (productSubcategory == null) {
                writeInt(0)
            } else {
                writeInt(1)
                productSubcategory.writeToParcel(this, flags)
            }
            val attributeList = attributes
            if (attributeList == null) {
                writeInt(0)
            } else {
                // Two attributes write 1, then 2, then two attribute records. An empty list writes
                // 1 and then 0, which the reader keeps distinct from null.
                writeInt(1)
                writeInt(attributeList.size)
                for (attribute in attributeList) {
                    attribute.writeToParcel(this, flags)
                }
            }
            val attributeRuList = attributes_ru
            if (attributeRuList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(attributeRuList.size)
                for (attribute in attributeRuList) {
                    attribute.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Zero means the parcelled data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This mirrors writeToParcel step for step, and reading any field out of order would shift
     * every later value.
     */
    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return parcel.run {
                val id = readInt()
                val title = readString()
                val titleRu = readString()
                val url = readString()
                val isActive = readInt() != 0
                val isChecked = readInt() != 0
                val subcategoryId = readInt()
                // The presence marker is read first and the value only when the marker is nonzero.
                val groupId = if (readInt() == 0) null else readInt()
                val createdAt = readString()
                val updatedAt = readString()
                val description = readString()
                val descriptionRu = readString()
                val imageCount = readInt()
                // The list is presized to the written count, and repeat decodes exactly that many
                // image records.
                val images = ArrayList<Images>(imageCount)
                repeat(imageCount) { images.add(Images.CREATOR.createFromParcel(this)) }
                val group = if (readInt() == 0) null else GroupOfRelatedProduct.CREATOR.createFromParcel(this)
                val sku = readString()
                val price = if (readInt() == 0) null else readFloat()
                // parcelableCreator fetches Category's Parcelable creator to match the writer's
                // call to Category.writeToParcel.
                val subcategory = if (readInt() == 0) null else parcelableCreator<Category>().createFromParcel(this)
                val attributes: ArrayList<Attributes>?
                if (readInt() == 0) {
                    attributes = null
                } else {
                    val count = readInt()
                    attributes = ArrayList(count)
                    repeat(count) { attributes.add(Attributes.CREATOR.createFromParcel(this)) }
                }
                val attributesRu: ArrayList<Attributes>?
                if (readInt() == 0) {
                    attributesRu = null
                } else {
                    val count = readInt()
                    attributesRu = ArrayList(count)
                    repeat(count) { attributesRu.add(Attributes.CREATOR.createFromParcel(this)) }
                }
                Product(id,title,titleRu,url,isActive,isChecked,
                        subcategoryId,groupId,createdAt,updatedAt,description,descriptionRu,
                        images,group,sku,
                        price,subcategory,attributes,
                        attributesRu)
            }
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }


}
