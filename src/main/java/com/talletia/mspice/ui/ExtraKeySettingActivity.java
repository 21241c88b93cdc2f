/*
 * Lets the user pick extra keys from a grid. Every available key is loaded from KeyManager, the
 * saved key codes mark which items start selected, and the adapter shows that list. Saving,
 * closing and toggling are handled by the listener objects attached in onCreate, which receive
 * this activity. Back only finishes the screen.
 */
package com.talletia.mspice.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.ExtraKeySettingAdapter;
import com.talletia.mspice.data.ExtraKeyItem;
import com.talletia.mspice.data.KeyManager;
import com.talletia.mspice.util.Toaster;

import java.util.List;

public class ExtraKeySettingActivity extends ABinderActivity
{
    public static final String TAG = ExtraKeySettingActivity.class
            .getSimpleName();

    Toaster dialogHelper;
    private ImageView okButton;
    private ImageView closeButton;
    private GridView keyGrid;
    KeyManager keyManager;
    ExtraKeySettingAdapter keyAdapter;
    List<ExtraKeyItem> keyList;
    int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_extra_key_setting);
        this.okButton = ((ImageView) findViewById(R.id.function_setting_ok_bt));
        this.closeButton = ((ImageView) findViewById(R.id.function_setting_close_bt));
        this.keyGrid = ((GridView) findViewById(R.id.function_key_show));
        this.dialogHelper = new Toaster();
        this.keyManager = new KeyManager();
        // keyList must be filled before getHandler marks it, and marked before the adapter is
        // built from it.
        this.keyList = this.keyManager.getEntries(this.keyManager.getAllKeyCodes());
        this.selectedCount = getHandler();
        this.keyAdapter = new ExtraKeySettingAdapter(this.keyList);
        this.okButton.setOnClickListener(new SaveKeysClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.keyGrid.setAdapter(this.keyAdapter);
        this.keyGrid.setOnItemClickListener(new KeyItemClickListener(this));
    }

    // Marks the items whose key code is already selected and returns how many are selected.
    private int getHandler()
    {
        int[] keysCode = this.keyManager.loadKeyCodes();
        for (ExtraKeyItem key : this.keyList) {
            // Each saved code is compared with every item, so the work grows as items times codes,
            // and one item can match several codes.
            for (int i = 0; i < keysCode.length; i++) {
                if (keysCode[i] == key.index)
                {
                    key.ifClick = true;
                }
            }
        }

        // Returns the number of saved codes, not the number of matched items. Saved codes {3, 7,
        // 99} with no item of index 99 mark two items yet return 3, and a code saved twice counts
        // twice.
        return keysCode.length;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode)
        {
        // Back closes the screen and reports the key as handled.
        case KeyEvent.KEYCODE_BACK:
            finish();
            result = true;
            break;
        default:
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
