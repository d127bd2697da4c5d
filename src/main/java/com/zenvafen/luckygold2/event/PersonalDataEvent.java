/*
 * Holds one string fixed by the constructor, with no setter and no null check.
 */
package com.zenvafen.luckygold2.event;

/**
 * A profile setting was saved; message is the simple name of the screen that saved it.
 */
public class PersonalDataEvent {
    private String message;

    public PersonalDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
