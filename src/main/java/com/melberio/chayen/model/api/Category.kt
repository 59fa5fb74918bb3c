/*
 * A category row in the Room table "category" that can also be passed between Android components
 * as a Parcel. CREATOR rebuilds it by reading the id and the three nullable strings back in the
 * same order writeToParcel wrote them.
 */
package com.melberio.chayen.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class Category(@PrimaryKey val id: Int = 0, val name: String?, val description: String?, val coverImage: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(coverImage)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            // Parcel values carry no names, so a field read out of order would land in the wrong
            // constructor slot.
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
