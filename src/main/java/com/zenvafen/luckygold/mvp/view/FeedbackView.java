/*
 * onFeedbackSent carries no data; the screen decides what follows a sent message.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * The feedback screen, told when a message has been sent.
 */
public interface FeedbackView {

    void onFeedbackSent();
}
