// Stands in for the key generator's listener (ConnectBot's pubkeygenerator): told once enough
// entropy has been gathered.
package com.drasano.pubkeygenerator;

public interface OnEntropyGatheredListener {
    void onEntropyGathered(byte[] data);
}
