package com.bun.miitmdid.core;

/**
 * Stand-in for the result codes of the MSA (China Mobile Security Alliance) device-id SDK, not
 * available here. Only the code the app looks at is here.
 */
public final class ErrorCode {

    /**
     * The ids are being looked up; they arrive later through the listener.
     */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private ErrorCode() {
    }
}
