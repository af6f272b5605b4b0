/*
 * Holds a city entry's name, pinyin, short name, sort letters and province, and orders two entries
 * by their pinyin. isFrontof passes this entry's pinyin and the other entry's pinyin to
 * smalltobig, which walks both strings one character at a time and reports whether the first
 * belongs at or before the second.
 */
package com.cyvaza.education.jsonbean;

public class CitySortModel {

    private String name;
    private String sortLetters;
    private String pinyin;
    private String shortName;
    private String province;

    public CitySortModel() {

    }

    /**
     * Copies all five field references from m; m must be non-null.
     */
    public CitySortModel(CitySortModel m) {
        this.name = m.name;
        this.pinyin = m.pinyin;
        this.shortName = m.shortName;
        this.sortLetters = m.sortLetters;
        this.province = m.province;
    }

    public CitySortModel(String name, String pinyin, String shortName, String sortLetters, String province) {
        this.name = name;
        this.pinyin = pinyin;
        this.shortName = shortName;
        this.sortLetters = sortLetters;
        this.province = province;
    }

    /**
     * m must be non-null because m.pinyin is read directly; equal pinyin returns true, so two such
     * entries each count as in front of the other.
     */
    public boolean isFrontof(CitySortModel m) {
        return smalltobig(this.pinyin, m.pinyin);
    }

    // Case-insensitive, character-by-character check whether s1 sorts before s2
    public boolean smalltobig(String s1, String s2) {
        boolean result = true;
        // Enters only when s1 is non-empty, or when s1 is empty and s2 is null; a null s1, or an
        // empty s1 with a non-null s2, skips straight to true.
        if ((s1 != null && !"".equals(s1)) || (s2 == null && s1 != null)) {
            // s1 is non-null here, so this effectively tests whether s2 has text; a null or empty
            // s2 takes the else branch and gives false.
            if ((s2 != null && !"".equals(s2)) || s1 == null) {
                // Example: "beijing" against "Baoding" ties on B and recurses to "eijing" against
                // "aoding", where E > A gives false; equal strings recurse down to two empty
                // strings and end true.
                if (s1.toUpperCase().charAt(0) >= s2.toUpperCase().charAt(0)) {
                    if (s1.toUpperCase().charAt(0) > s2.toUpperCase().charAt(0))
                        result = false;
                    else
                        result = smalltobig(s1.substring(1), s2.substring(1));
                }
            } else {
                result = false;
            }
        }
        return result;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }


}
