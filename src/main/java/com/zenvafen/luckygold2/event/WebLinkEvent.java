/*
 * Carries no data; it can only signal through its type.
 */
package com.zenvafen.luckygold2.event;

public class WebLinkEvent {
}
