/*
 * Four websocket connection outcomes: authenticated, connected, failed and still connecting.
 */
package com.zenvafen.luckygold.utils.websocket;

public enum WebSocketStatues {
    AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
}
