/*
 * Exception carrying a code and a display message, kept apart from the detail message held by
 * Exception.
 */
package com.evvemex.base.http.Exception;

public class ApiException extends Exception {

    public String code;

    public String displayMessage;

    /**
     * The detail message stays null here, so getMessage returns null; only the display message is
     * set.
     */
    public ApiException(String code, String message) {
        this.code = code;
        this.displayMessage = message;
    }

    public ApiException(String code, String detailMessage, String displayMessage) {
        super(detailMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        // Shows the code and the display message but not the detail message.
        return "ApiException{" +
                "code='" + code + '\'' +
                ", displayMessage='" + displayMessage + '\'' +
                '}';
    }
}
