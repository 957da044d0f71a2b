package com.dormelin.go2.bean.event;

/**
 * Posted by the shake game's first-envelope and guide dialogs when they close: the shake screen
 * then opens a basic red envelope, or, when openAd is set, only clears the round's end flag.
 */
public class BasicRedEnvelopeEvent {

    private final boolean openAd;

    public BasicRedEnvelopeEvent(boolean openAd) {
        this.openAd = openAd;
    }

    public boolean isOpenAd() {
        return openAd;
    }
}
