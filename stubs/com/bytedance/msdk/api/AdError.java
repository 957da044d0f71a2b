package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore (mediation) SDK's error, not available here: GroMore's code and message,
 * and the code and message of the ad network that failed.
 */
public class AdError {

    public final int code;
    public final String message;
    public final int thirdSdkErrorCode;
    public final String thirdSdkErrorMessage;

    public AdError(int code, String message, int thirdSdkErrorCode, String thirdSdkErrorMessage) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = thirdSdkErrorCode;
        this.thirdSdkErrorMessage = thirdSdkErrorMessage;
    }
}
