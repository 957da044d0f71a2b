package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's id holder, not available here: what the SDK hands to its
 * listener. Only the member the app calls is here.
 */
public interface IdSupplier {

    /**
     * The device's OAID (open anonymous device identifier).
     */
    String getOAID();
}
