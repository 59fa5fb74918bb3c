/*
 * A word deck stored as a Room row in "deck" that can also be passed as a Parcel and sorted by
 * weight. getNextWord walks index through words and reshuffles the list each time index is back at
 * 0. Because of that, index and the current word order are shared state, and writeToParcel keeps
 * both. createdAt stays text until dateCreated parses it.
 */
package com.melberio.chayen.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/** A deck of words with its metadata and play statistics.  */
@Entity(tableName = "deck")
data class Deck(
    @PrimaryKey val id: String = "",
    val name: String? = null,
    val description: String? = null,
    var coverImage: String? = null,
    var check: String? = null,
    val createdAt: String? = null,
    val weight: Int = 200,
    val coin: Int = 0,
    val categoryIds: List<Int>? = null,
    var words: List<String>? = null,
    var index: Int = 0,
    var playAllTime: Int = 0,
    var playLastSevenDays: Int = 0
) : Parcelable, Comparable<Deck> {

    /**
     * The pattern has no zone, so createdAt is read in the device's default time zone. Text that
     * is absent or fails to parse yields the fixed fallback date.
     */
    val dateCreated: Date
        get() {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            return try {
                // A null createdAt becomes the empty string, which throws ParseException and so
                // takes the fallback path.
                dateFormatter.parse(createdAt ?: "")
            } catch (pe: ParseException) {
                try {
                    dateFormatter.parse("2015-01-01T00:00:00.000")
                } catch (pe2: ParseException) {
                    // Reached only if the fixed fallback text itself fails to parse; gives the
                    // current time.
                    Date()
                }
            }
        }

    /**
     * words must be non-null and non-empty, or words!! or the lookup at index 0 throws. With three
     * words, calls return positions 0, 1 and 2, then reshuffle before position 0 again.
     */
    fun getNextWord(): String {
        if (index == 0) shuffle()

        val word = words!![index]
        incrementIndex()
        return word
    }

    /**
     * Wraps index to 0 after the last word, so the next getNextWord reshuffles.
     */
    private fun incrementIndex() {
        index++
        if (index == words!!.size) index = 0
    }

    /**
     * Copies words into a mutable list, shuffles the copy and then swaps it in; a null words stays
     * null.
     */
    private fun shuffle() {
        val word = words?.toMutableList()
        word?.apply { Collections.shuffle(this) }
        words = word
    }

    /**
     * Sorts by ascending weight: weight 100 against 200 gives -100, so the lighter deck comes
     * first.
     */
    override fun compareTo(other: Deck): Int {
        return weight - other.weight
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(coverImage)
        dest.writeString(check)
        dest.writeString(createdAt)
        dest.writeInt(weight)
        dest.writeInt(coin)
        // The flag keeps null apart from an empty list. Null writes only 0, while [3, 5] writes 1,
        // 2, 3, 5.
        if (categoryIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryIds.size)
            for (categoryId in categoryIds) {
                dest.writeInt(categoryId)
            }
        }
        dest.writeStringList(words)
        // Comes after the already shuffled words, so a restored deck carries on its current pass
        // and reshuffles only when index is 0.
        dest.writeInt(index)
        dest.writeInt(playAllTime)
        dest.writeInt(playLastSevenDays)
    }

    companion object {

        private const val TAG = "Deck"

        @JvmField
        val CREATOR: Parcelable.Creator<Deck> = object : Parcelable.Creator<Deck> {
            // Reads fields in the order writeToParcel wrote them. id!! relies on the non-null id
            // always having been written.
            override fun createFromParcel(parcel: Parcel): Deck {
                val id = parcel.readString()
                val name = parcel.readString()
                val description = parcel.readString()
                val coverImage = parcel.readString()
                val check = parcel.readString()
                val createdAt = parcel.readString()
                val weight = parcel.readInt()
                val coin = parcel.readInt()
                val categoryIds: ArrayList<Int>?
                if (parcel.readInt() == 0) {
                    categoryIds = null
                } else {
                    val categoryCount = parcel.readInt()
                    categoryIds = ArrayList<Int>(categoryCount)
                    for (i in 0 until categoryCount) {
                        categoryIds.add(parcel.readInt())
                    }
                }
                val words = parcel.createStringArrayList()
                val index = parcel.readInt()
                val playAllTime = parcel.readInt()
                val playLastSevenDays = parcel.readInt()
                return Deck(
                    id!!,
                    name,
                    description,
                    coverImage,
                    check,
                    createdAt,
                    weight,
                    coin,
                    categoryIds,
                    words,
                    index,
                    playAllTime,
                    playLastSevenDays
                )
            }

            override fun newArray(size: Int): Array<Deck?> {
                return arrayOfNulls(size)
            }
        }
    }
}
