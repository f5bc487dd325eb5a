/*
 * Holds one status text, set once in the constructor.
 */
package com.dorraro.d;

public class Status {
    private String text;

    public Status(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
