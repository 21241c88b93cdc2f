/*
 * Defines the extra keys as index codes 0 to 39 and builds ExtraKeyItem entries from parallel
 * tables. It also saves and loads the user's chosen key codes as a JSON array in the config store.
 * Each code indexes KEY_NAMES, KEY_TITLE_IDS, KEY_TAGS and KEY_CLICKABLE, which all hold 40
 * entries in the same order, so a new key needs a constant, an entry at the same position in every
 * table and a case in getKeyEvents. getKeyEvents turns a code into key codes through KeyCodeTable,
 * and loadKeyCodes falls back to the default set when nothing usable is stored.
 */
package com.talletia.mspice.data;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.listener.KeyCodeTable;
import com.talletia.mspice.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class KeyManager {

    /**
     * Index 0 and KEY_ETC (39) have table entries but no key events, and ALL_KEY_CODES leaves both
     * out.
     */
    public static final int KEY_INVALID = 0;

    public static final int KEY_CTRL = 1;

    public static final int KEY_ALT = 2;

    public static final int KEY_TAB = 3;

    public static final int KEY_ESC = 4;

    public static final int KEY_SHIFT = 5;
    
    public static final int KEY_COPY = 6;

    public static final int KEY_CUT = 7;

    public static final int KEY_PASTE = 8;

    public static final int KEY_UNDO = 9;

    public static final int KEY_DELETE = 10;
    
    public static final int KEY_SELECT_ALL = 11;

    public static final int KEY_SAVE = 12;

    public static final int KEY_CLOSE = 13;
    
    public static final int KEY_MY_COMPUTER = 14;
    
    public static final int KEY_RUN = 15;

    public static final int KEY_START = 16;

    public static final int KEY_TASK_MANAGER = 17;

    public static final int KEY_ALT_TAB = 18;

    public static final int KEY_CTRL_SHIFT = 19;
    
    public static final int KEY_INSERT = 20;

    public static final int KEY_HOME = 21;
    
    public static final int KEY_END = 22;

    public static final int KEY_PAGE_UP = 23;

    public static final int KEY_PAGE_DN = 24;

    public static final int KEY_CTRL_HOME = 25;

    public static final int KEY_CTRL_END = 26;

    public static final int KEY_F1 = 27;

    public static final int KEY_F2 = 28;

    public static final int KEY_F3 = 29;

    public static final int KEY_F4 = 30;

    public static final int KEY_F5 = 31;

    public static final int KEY_F6 = 32;

    public static final int KEY_F7 = 33;

    public static final int KEY_F8 = 34;

    public static final int KEY_F9 = 35;

    public static final int KEY_F10 = 36;

    public static final int KEY_F11 = 37;

    public static final int KEY_F12 = 38;

    public static final int KEY_ETC = 39;

    /**
     * Entry n belongs to the constant with value n; for example, KEY_NAMES[KEY_F1] is "F1" at
     * index 27.
     */
    public static final String[] KEY_NAMES = new String[] { "Invalid", "Ctrl",
            "Alt", "Tab", "Esc", "Shift", "Copy", "Cut", "Paste", "Undo",
            "Delete", "SelectAll", "Save","Close","MyComputer", "Run",
            "Start", "TaskManager", "Alt+Tab", "Ctrl+Shift", "Insert","Home", "End", "PageUp",
            "PageDn", "Ctrl+Home","Ctrl+End", "F1", "F2", "F3",
            "F4", "F5", "F6", "F7", "F8",
            "F9","F10","F11","F12","ETC" };

    /**
     * Title strings in the same order as KEY_NAMES. getEntry and getEntries copy them into
     * titleRid.
     */
    public static final int[] KEY_TITLE_IDS = new int[] {
            R.string.extra_key_invalid, R.string.extra_key_ctrl,
            R.string.extra_key_alt, R.string.extra_key_tab,
            R.string.extra_key_esc, R.string.extra_key_shift,
            R.string.extra_key_copy, R.string.extra_key_cut,
            R.string.extra_key_paste, R.string.extra_key_undo,
            R.string.extra_key_delete, R.string.extra_key_select_all,
            R.string.extra_key_save, R.string.extra_key_close,
            R.string.extra_key_my_computer, R.string.extra_key_run,
            R.string.extra_key_start, R.string.extra_key_task_manager,
            R.string.extra_key_alt_tab, R.string.extra_key_ctrl_shift,
            R.string.extra_key_insert, R.string.extra_key_home,
            R.string.extra_key_end, R.string.extra_key_page_up,
            R.string.extra_key_page_dn, R.string.extra_key_ctrl_home,
            R.string.extra_key_ctrl_end, R.string.extra_key_f1,
            R.string.extra_key_f2, R.string.extra_key_f3,
            R.string.extra_key_f4, R.string.extra_key_f5,
            R.string.extra_key_f6, R.string.extra_key_f7,
            R.string.extra_key_f8, R.string.extra_key_f9,
            R.string.extra_key_f10, R.string.extra_key_f11,
            R.string.extra_key_f12, R.string.extra_key_etc };

    public static final String TAG = KeyManager.class.getSimpleName();
    /**
     * Every code from 1 to 38 in order, that is, all keys except Invalid and ETC.
     */
    private static final int[] ALL_KEY_CODES = new int[] { KEY_CTRL, KEY_ALT,
            KEY_TAB, KEY_ESC, KEY_SHIFT, KEY_COPY, KEY_CUT, KEY_PASTE, KEY_UNDO,
            KEY_DELETE, KEY_SELECT_ALL, KEY_SAVE, KEY_CLOSE,
            KEY_MY_COMPUTER, KEY_RUN, KEY_START, KEY_TASK_MANAGER,
            KEY_ALT_TAB, KEY_CTRL_SHIFT,  KEY_INSERT, KEY_HOME,
            KEY_END, KEY_PAGE_UP, KEY_PAGE_DN, KEY_CTRL_HOME,KEY_CTRL_END
            , KEY_F1, KEY_F2
            , KEY_F3, KEY_F4, KEY_F5
            , KEY_F6, KEY_F7, KEY_F8
            , KEY_F9, KEY_F10, KEY_F11,KEY_F12 };
    /**
     * Seven keys used when nothing has been saved, or when the saved array is empty.
     */
    private static final int[] DEFAULT_KEY_CODES = new int[] { KEY_ESC,
            KEY_TASK_MANAGER, KEY_COPY, KEY_PASTE, KEY_PAGE_UP, KEY_PAGE_DN,
            KEY_CTRL_SHIFT};
    /**
     * Detail strings in the same order, copied into each entry's detail field. Index 17
     * (KEY_TASK_MANAGER) holds "key.ctrl+alt+delete".
     */
    public static final String KEY_TAGS[] = new String[] { "Invalid",
            "key.ctrl", "key.alt", "key.tab", "key.esc", "key.shift", "key.ctrl+c",
            "key.ctrl+x", "key.ctrl+v", "key.ctrl+z", "key.delete", "key.ctrl+a", "key.ctrl+s",
            "key.alt+f4", "key.win+e", "key.win+r", "key.win",
            "key.ctrl+alt+delete", "key.alt+tab", "key.ctrl+shift", "key.insert",
            "key.home", "key.end","key.pgup",
            "key.pgdn", "key.ctrl+home","key.ctrl+end","key.f1",
            "key.f2", "key.f3", "key.f4",
            "key.f5", "key.f6", "key.f7",
            "key.f8","key.f9","key.f10",
            "key.f11","key.f12","ETC" };

    // Whether each key is released right after it is pressed
    public static final boolean KEY_CLICKABLE[] = new boolean[] { true, false,
            false, false, true, false,
            true, true, true, true,
            false, true, true, true,
            true, true, true, true,
            true, true, true, true, 
            true, true, true, true,
            true, true, true, true,
            true, true, true, true,
            true, true, true, true,
            true, true};

    /**
     * Config-store key shared by saveEntries, saveKeyCodes and loadKeyCodes.
     */
    public static final String EXTRA_KEY_ARRAY_KEY = "extrakeyArray";

    public static final int DEFAULT_KEY_CUT = 7;

    /**
     * Reused by every getEntries call.
     */
    private List<ExtraKeyItem> entries;

    private AppConfig settings;

    public KeyManager() {
        entries = new ArrayList<ExtraKeyItem>();
        // Each instance builds its own AppConfig and sets its base URL from the app's simple name
        // before the store is used.
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
    }

    /**
     * Returns a new entry for indexes 0 to 39 and null for any other index, so callers must check
     * for null. For example, getEntry(40) is null.
     */
    public ExtraKeyItem getEntry(int index) {
        ExtraKeyItem e = null;
        if (index >= 0 && index <= KEY_ETC) {
            e = new ExtraKeyItem(this);
            e.index = index;
            e.tag = KEY_NAMES[index];
            e.titleRid = KEY_TITLE_IDS[index];
            e.detail = KEY_TAGS[index];

            // Taken from KEY_CLICKABLE, which is false for Ctrl, Alt, Tab, Shift and Delete
            // (indexes 1, 2, 3, 5 and 10) and true for every other index.
            e.unholdWhenUp = KEY_CLICKABLE[index];
            e.keyEvents = getKeyEvents(index);
            e.ifClick = false;

        }
        return e;
    }

    public List<ExtraKeyItem> getEntries(int[] keys) {
        // The shared list is cleared and refilled, so a list returned by an earlier call changes
        // too. Unlike getEntry, keys are not range-checked: a value outside 0 to 39 throws
        // ArrayIndexOutOfBoundsException at the first table lookup.
        entries.clear();
        for (int i = 0; i < keys.length; i++) {
            ExtraKeyItem e = new ExtraKeyItem(this);
            e.index = keys[i];
            e.tag = KEY_NAMES[e.index];
            e.titleRid = KEY_TITLE_IDS[e.index];
            e.detail = KEY_TAGS[e.index];
            e.unholdWhenUp = KEY_CLICKABLE[e.index];
            e.keyEvents = getKeyEvents(e.index);
            e.ifClick = false;
            entries.add(e);
        }
        return entries;
    }

    public void saveEntries(Integer[] codes) {
        // Stores the codes as a JSON array string, overwriting any earlier choice, and commits at
        // once. For example, {4, 17, 6} is stored as "[4,17,6]".
        JSONArray array = new JSONArray();
        for (Integer code : codes) {
            array.put(code.intValue());
        }

        settings.getConfigStore().putString( EXTRA_KEY_ARRAY_KEY,
                                          array.toString());

        settings.getConfigStore().commit();

    }

    public int[] getAllKeyCodes() {
        return ALL_KEY_CODES;
    }

    /**
     * Single keys give a one-element list from KeyCodeTable.getKeyCode. Combinations return the
     * list from the matching KeyCodeTable method in place of the fresh one. Index 0, index 39 and
     * any unknown index give an empty list.
     */
    public List<Integer> getKeyEvents(int index) {
        List<Integer> results = new ArrayList<Integer>();
        Logger2.debug(TAG, "getExtraKeyEventes " + index);
        switch(index){
        case KEY_CTRL:
            results.add(KeyCodeTable.getInstance().getKeyCode(48));
            break;
        case KEY_ALT:
            results.add(KeyCodeTable.getInstance().getKeyCode(63));
            break;
        case KEY_TAB:
            results.add(KeyCodeTable.getInstance().getKeyCode(67));
            break;
        case KEY_ESC:
            results.add(KeyCodeTable.getInstance().getKeyCode(58));
            break;
        case KEY_SHIFT:
            results.add(KeyCodeTable.getInstance().getKeyCode(65));
            break;
        case KEY_COPY:
            results = KeyCodeTable.getInstance().getCopyKeys();
            break;
        case KEY_CUT:
            results = KeyCodeTable.getInstance().getCutKeys();
            break;
        case KEY_PASTE:
            results = KeyCodeTable.getInstance().getPasteKeys();
            break;
        case KEY_UNDO:
            results = KeyCodeTable.getInstance().getUndoKeys();
            break;
        case KEY_DELETE:
            results.add(KeyCodeTable.getInstance().getKeyCode(75));
            break;
        case KEY_SELECT_ALL:
            results = KeyCodeTable.getInstance().getSelectAllKeys();
            break;
        case KEY_SAVE:
            results = KeyCodeTable.getInstance().getSaveKeys();
            break;
        case KEY_CLOSE:
            results = KeyCodeTable.getInstance().getCloseKeys();
            break;
        case KEY_MY_COMPUTER:
            results = KeyCodeTable.getInstance().getMyComputerKeys();
            break;
        case KEY_RUN:
            results = KeyCodeTable.getInstance().getRunKeys();
            break;
        case KEY_START:
            results.add(KeyCodeTable.getInstance().getKeyCode(50));
            break;
        case KEY_TASK_MANAGER:
            results = KeyCodeTable.getInstance().getTaskManagerKeys();
            break;
        case KEY_ALT_TAB:
            results = KeyCodeTable.getInstance().getAltTabKeys();
            break;
        case KEY_CTRL_SHIFT:
            results = KeyCodeTable.getInstance().getCtrlShiftKeys();
            break;
        case KEY_INSERT:
            results.add(KeyCodeTable.getInstance().getKeyCode(55));
            break;
        case KEY_HOME:
            results.add(KeyCodeTable.getInstance().getKeyCode(57));
            break;
        case KEY_END:
            results.add(KeyCodeTable.getInstance().getKeyCode(56));
            break;
        case KEY_PAGE_UP:
            results.add(KeyCodeTable.getInstance().getKeyCode(61));
            break;
        case KEY_PAGE_DN:
            results.add(KeyCodeTable.getInstance().getKeyCode(62));
            break;
        case KEY_CTRL_HOME:
            results = KeyCodeTable.getInstance().getCtrlHomeKeys();
            break;
        case KEY_CTRL_END:
            results = KeyCodeTable.getInstance().getCtrlEndKeys();
            break;
        case KEY_F1:
            results.add(KeyCodeTable.getInstance().getKeyCode(36));
            break;
        case KEY_F2:
            results.add(KeyCodeTable.getInstance().getKeyCode(37));
            break;
        case KEY_F3:
            results.add(KeyCodeTable.getInstance().getKeyCode(38));
            break;
        case KEY_F4:
            results.add(KeyCodeTable.getInstance().getKeyCode(39));
            break;
        case KEY_F5:
            results.add(KeyCodeTable.getInstance().getKeyCode(40));
            break;
        case KEY_F6:
            results.add(KeyCodeTable.getInstance().getKeyCode(41));
            break;
        case KEY_F7:
            results.add(KeyCodeTable.getInstance().getKeyCode(42));
            break;
        case KEY_F8:
            results.add(KeyCodeTable.getInstance().getKeyCode(43));
            break;
        case KEY_F9:
            results.add(KeyCodeTable.getInstance().getKeyCode(44));
            break;
        case KEY_F10:
            results.add(KeyCodeTable.getInstance().getKeyCode(45));
            break;
        case KEY_F11:
            results.add(KeyCodeTable.getInstance().getKeyCode(46));
            break;
        case KEY_F12:
            results.add(KeyCodeTable.getInstance().getKeyCode(47));
            break;

        default:

            break;
        }

        return results;
    }

    

    /**
     * Same storage as saveEntries, taking a primitive array. An empty array is saved as "[]",
     * which loadKeyCodes treats as nothing saved and answers with the defaults.
     */
    public void saveKeyCodes(int[] keyCodes) {
        JSONArray array = new JSONArray();
        for (int keyCode : keyCodes) {
            array.put(keyCode);
        }

        settings.getConfigStore().putString( EXTRA_KEY_ARRAY_KEY,
                                          array.toString());
        settings.getConfigStore().commit();
    }

    /**
     * Returns the static array itself, not a copy, as getAllKeyCodes also does.
     */
    public int[] getDefaultKeyCodes() {
        return DEFAULT_KEY_CODES;
    }

    public int[] loadKeyCodes() {
        // Starts as the shared default array, which is returned as is when the key is missing
        // (read as "[]") or holds an empty array.
        int[] keyCodes = DEFAULT_KEY_CODES;
        try {
            String nameJson = settings.getConfigStore().getString( EXTRA_KEY_ARRAY_KEY,
                    "[]");
            if (!nameJson.equalsIgnoreCase("[]")) {
                // If the string fails to parse, the exception is printed and the defaults are
                // returned. If an element is not an int, the new array is returned only as far as
                // it was filled, with 0 (KEY_INVALID) in the remaining slots. For example,
                // "[4,"x",6]" gives {4, 0, 0}.
                JSONArray array = new JSONArray(nameJson);
                keyCodes = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    keyCodes[i] = array.getInt(i);
                   
                }
            }
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyCodes;

    }

   

}
