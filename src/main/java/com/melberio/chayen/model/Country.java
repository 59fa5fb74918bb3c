package com.melberio.chayen.model;

public class Country {

	// ========== Variables ==========
	// (Here we'll hold the json result)

	// The country ID
	private Integer id;
	// The country name
	private String countryName;
	// The image cover for the country
	private String coverImage;
	// The country native name
	private String nativeName;
	// The language code
	private String langCode;

	// ========== Methods ==========

	public Country() {
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Unboxes id, so calling it before id is set throws NullPointerException.
	 */
	public int getId() {
		return id;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCoverImage() {
		return coverImage;
	}

    /**
     * Equality is by id alone, and both ids must be set or unboxing throws.
     */
    @Override
    public boolean equals(Object object)
    {
        boolean sameSame = false;

        if (object instanceof Country)
        {
            sameSame = ((Country) object).getId() == id;
        }

        return sameSame;
    }

    public String getNativeName() {
        return nativeName;
    }

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}
}
