/*
 * A word deck that can be sent in a Parcel and sorted by weight. getNextWord deals its words one
 * at a time, shuffling the list in place at the start of each pass and keeping the position in
 * index, which is parceled so a rebuilt deck resumes where it stopped. getDateCreated turns the
 * createdAt text into a Date with fallbacks for missing or bad input.
 */
package com.melberio.chayen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Deck implements Parcelable, Comparable<Deck> {

    private static final String TAG = "Deck";

    public static final Creator<Deck> CREATOR = new Creator<Deck>() {
        @Override
        public Deck createFromParcel(Parcel source) {
            return new Deck(source);
        }

        @Override
        public Deck[] newArray(int size) {
            return new Deck[size];
        }
    };
    private int coin;
    private String check;
    private String coverImage;
    private String createdAt;
    private String description;
    private String name;
    /**
     * Decks that never set a weight sort with 200.
     */
    private int weight = 200;
    private String id;
    /**
     * Position of the next word to deal; always 0 when a new pass starts.
     */
    private int index;
    private ArrayList<Integer> categoryIds;
    private ArrayList<String> words;

    public Deck() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misaligns every later field. weight is not parceled, so a rebuilt deck has 200.
     */
    protected Deck(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        coverImage = in.readString();
        check = in.readString();
        createdAt = in.readString();
        coin = in.readInt();
        categoryIds = new ArrayList<>();
        in.readList(categoryIds, Integer.class.getClassLoader());
        words = in.createStringArrayList();
        index = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCheck() {
        return check;
    }

    public int getCoin() {
        return coin;
    }

    public int getWeight() {
        return weight;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Date getDateCreated() {

        // The pattern has no zone, so the text is read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date date;
        try {
            date = sdf.parse(createdAt);
        } catch (ParseException | NullPointerException e) {
            // An absent or unparseable createdAt falls back to a fixed date, and then to the
            // current time.
            try {
                date = sdf.parse("2015-01-01T00:00:00.000");
            } catch (ParseException e1) {
                date = new Date();
            }
        }
        return date;
    }

    public ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public ArrayList<String> getWords() {
        return words;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Wraps to 0 after the last word, so the next getNextWord call shuffles again.
     */
    private void incrementIndex() {
        index++;
        if (index == words.size()) {
            // Reset index
            index = 0;
        }
    }

    /**
     * With three words, calls at index 0, 1 and 2 return each word once, then index wraps to 0 and
     * the fourth call reshuffles. An empty list makes words.get throw.
     */
    public String getNextWord() {
        if (index == 0) {
            shuffle();
        }
        String word = words.get(index);
        incrementIndex();
        return word;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    private void shuffle() {
        Collections.shuffle(this.words);
    }

    public void setWords(ArrayList<String> words) {
        this.words = words;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(coverImage);
        dest.writeString(check);
        dest.writeString(createdAt);
        dest.writeInt(coin);
        dest.writeList(categoryIds);
        dest.writeStringList(words);
        dest.writeInt(index);
    }

    /**
     * Orders by ascending weight: weights 150 and 200 give -50, so the lighter deck sorts first.
     */
    @Override
    public int compareTo(Deck other) {
        int result = 0;
        try {
            result = getWeight() - other.getWeight();
        } catch (NullPointerException ignore) {
        }
        return result;
    }

    /**
     * Same ascending-weight order as compareTo, usable where a Comparator object is needed.
     */
    public static final Comparator<Deck> ASCENDING_COMPARATOR_WEIGHT = new Comparator<Deck>() {
        @Override
        public int compare(Deck d1, Deck d2) {
            int result = 0;
            try {
                result = d1.getWeight() - d2.getWeight();
            } catch (NullPointerException ignore) {
            }
            return result;
        }
    };

}
