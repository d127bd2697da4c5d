/*
 * Lists the four transition kinds a TransitionRecord can carry.
 */
package com.solrodex.utils.transition;

public enum TransitionType {
    UP,
    LEFT,
    RIGHT,
    FADEIN
}
