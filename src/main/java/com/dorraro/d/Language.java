/*
 * Holds a language's id and name, set only in the constructor; the id keys category lookups.
 */
package com.dorraro.d;

public class Language {
    private int id;
    private String name;

    public Language(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
