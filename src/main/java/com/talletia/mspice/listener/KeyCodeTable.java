/*
 * Maps positions on the extended keyboard to Android key codes, and builds the key-code sequences
 * that shortcut buttons send. One lazily created instance is shared. Its map is filled once in the
 * constructor and only read afterwards.
 */
package com.talletia.mspice.listener;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扩展键盘的按键表：位置对应的 Android 键值，以及组合键的键值序列
 */
public class KeyCodeTable {

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two tables.
     */
    private static KeyCodeTable instance;

    /**
     * Keys are keyboard positions, values are KeyEvent codes. Positions left out, such as 49 or 51
     * to 54, have no entry.
     */
    private final Map<Integer, Integer> codes = new HashMap<Integer, Integer>();

    private KeyCodeTable() {
        // 36-47: F1-F12
        for (int i = 0; i < 12; i++) {
            // The F-key codes are consecutive in KeyEvent, so i = 0 maps position 36 to F1 and i =
            // 11 maps position 47 to F12.
            codes.put(36 + i, KeyEvent.KEYCODE_F1 + i);
        }
        codes.put(48, KeyEvent.KEYCODE_CTRL_LEFT);
        codes.put(50, KeyEvent.KEYCODE_META_LEFT);
        codes.put(55, KeyEvent.KEYCODE_INSERT);
        codes.put(56, KeyEvent.KEYCODE_MOVE_END);
        codes.put(57, KeyEvent.KEYCODE_MOVE_HOME);
        codes.put(58, KeyEvent.KEYCODE_ESCAPE);
        codes.put(61, KeyEvent.KEYCODE_PAGE_UP);
        codes.put(62, KeyEvent.KEYCODE_PAGE_DOWN);
        codes.put(63, KeyEvent.KEYCODE_ALT_LEFT);
        codes.put(65, KeyEvent.KEYCODE_SHIFT_LEFT);
        codes.put(67, KeyEvent.KEYCODE_TAB);
        codes.put(75, KeyEvent.KEYCODE_FORWARD_DEL);
    }

    public static synchronized KeyCodeTable getInstance() {
        if (instance == null) {
            instance = new KeyCodeTable();
        }
        return instance;
    }

    /**
     * Returns null for an unmapped position such as 49; unboxing that result without a check
     * throws NullPointerException.
     */
    public Integer getKeyCode(int position) {
        return codes.get(position);
    }

    /**
     * Copies into a new ArrayList because Arrays.asList is fixed-size, so each caller gets its own
     * mutable list in argument order.
     */
    private static List<Integer> keys(Integer... keyCodes) {
        return new ArrayList<Integer>(Arrays.asList(keyCodes));
    }

    /**
     * Each shortcut lists its modifier first, then the key, in the order they are to be pressed.
     */
    public List<Integer> getCopyKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_C); }
    public List<Integer> getCutKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_X); }
    public List<Integer> getPasteKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_V); }
    public List<Integer> getUndoKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_Z); }
    public List<Integer> getSelectAllKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_A); }
    public List<Integer> getSaveKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_S); }
    public List<Integer> getCloseKeys() { return keys(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_F4); }
    public List<Integer> getMyComputerKeys() { return keys(KeyEvent.KEYCODE_META_LEFT, KeyEvent.KEYCODE_E); }
    public List<Integer> getRunKeys() { return keys(KeyEvent.KEYCODE_META_LEFT, KeyEvent.KEYCODE_R); }
    public List<Integer> getTaskManagerKeys() {
        // The only three-key sequence: Ctrl, Shift, then Escape.
        return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_ESCAPE);
    }
    public List<Integer> getAltTabKeys() { return keys(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_TAB); }
    public List<Integer> getCtrlShiftKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_SHIFT_LEFT); }
    public List<Integer> getCtrlHomeKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_MOVE_HOME); }
    public List<Integer> getCtrlEndKeys() { return keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_MOVE_END); }
}
