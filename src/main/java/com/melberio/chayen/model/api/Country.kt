/*
 * A country row in the Room table "country" that can be passed as a Parcel. writeToParcel writes a
 * flag before the nullable id so that createFromParcel can give back null instead of a number. The
 * four strings then follow in a fixed order.
 */
package com.melberio.chayen.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class Country(
    @PrimaryKey val id: Int? = null,
    val countryName: String? = null,
    val nativeName: String? = null,
    val coverImage: String? = null,
    val langCode: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The also block runs before the outer writeInt. An id of 7 writes 1 and then 7, while a
        // null id writes only 0.
        dest.writeInt(id?.also { dest.writeInt(1) } ?: let { 0 })
        dest.writeString(countryName)
        dest.writeString(nativeName)
        dest.writeString(coverImage)
        dest.writeString(langCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                // A leading 0 means the id is null; any other value means the next int is the id.
                return Country(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
