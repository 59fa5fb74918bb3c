/*
 * Holds a country check string with lists of decks and categories. Nothing here sets them, and the
 * getters return the stored lists themselves, not copies.
 */
package com.melberio.chayen.model;

import java.util.ArrayList;

public class CountryData {

    private String countryCheck;
    private ArrayList<Deck> decks;
    private ArrayList<Category> categories;

    public CountryData() {
    }

    public String getCountryCheck() {
        return countryCheck;
    }

    public ArrayList<Deck> getDecks() {
        return decks;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
