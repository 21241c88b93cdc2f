package com.drasano.pubkeygenerator;

/**
 * Stands in for the key generator's listener (ConnectBot's pubkeygenerator): told once enough
 * entropy has been gathered.
 */
public interface OnEntropyGatheredListener {
    void onEntropyGathered(byte[] data);
}
