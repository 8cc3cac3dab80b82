package com.jaltazo.integration.api;

import java.io.Serializable;

/**
 * Holds a fixed number of user element values, addressed by index.
 */
public class UserElements implements Serializable {
    public static final int NUM_ELEMENTS = 50;

    private static final long serialVersionUID = 2961688467954028802L;

    /**
     * There are exactly 50 slots. Indexes outside 0 to 49 throw ArrayIndexOutOfBoundsException,
     * and unset slots read as null.
     */
    private String[] _elements = new String[NUM_ELEMENTS];

    public String getElement(final int index) {
        return _elements[index];
    }

    public void setElement(final String element, final int index) {
        _elements[index] = element;
    }
}
