package com.talletia.mspice.helper;

import java.util.List;

/** Receives the server addresses read by AddressLoader. */
public interface AddressCallback {

    void onAddressesLoaded(List<String> addresses);
}
