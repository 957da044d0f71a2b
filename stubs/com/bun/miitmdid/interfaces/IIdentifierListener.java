package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's listener, not available here: told once the ids are known.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
