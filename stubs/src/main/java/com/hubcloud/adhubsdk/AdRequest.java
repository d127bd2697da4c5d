package com.hubcloud.adhubsdk;

/** Stand-in for AdHub's ad request (not served by any registry): it carries no options here. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
