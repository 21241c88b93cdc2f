// Stands in for the key generator's entropy view (ConnectBot's pubkeygenerator): gathers one byte
// from each finger move until 20 are in, then hands them to the listeners.
package com.drasano.pubkeygenerator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EntropyView extends View {
    static final int SHA1_MAX_BYTES = 20;
    private final List<OnEntropyGatheredListener> listeners = new ArrayList<OnEntropyGatheredListener>();
    private final byte[] entropy = new byte[SHA1_MAX_BYTES];
    private int count;

    public EntropyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnEntropyGatheredListener(OnEntropyGatheredListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count < SHA1_MAX_BYTES && event.getAction() == MotionEvent.ACTION_MOVE) {
            entropy[count++] = (byte) (((int) event.getX() << 4) ^ (int) event.getY() ^ (int) event.getEventTime());
            if (count == SHA1_MAX_BYTES) {
                for (OnEntropyGatheredListener listener : listeners) {
                    listener.onEntropyGathered(entropy.clone());
                }
            }
        }
        return true;
    }
}
