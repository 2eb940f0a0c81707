/*
 * Reports an input character that is not allowed, with its zero-based position, as an unchecked
 * IllegalArgumentException.
 */
package com.selratro.jzsy.exeception;

public class InvalidCharacter extends IllegalArgumentException {

    public InvalidCharacter(char character, int position) {
        super("Invalid character '"
                + Character.toString(character)
                + "' at position " + position);
    }
}
