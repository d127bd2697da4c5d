package com.baidu.mobad.feeds;

/** Stand-in for Baidu's native-ad request options (not served by any registry): they change nothing here. */
public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder confirmDownloading(boolean confirm) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
