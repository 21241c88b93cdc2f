/*
 * Password prompt built on a custom dialog style, with its views taken from an inflated layout.
 * Callers set the message text and the click handlers for the confirm button and the close icon,
 * then read the entry with getPassword.
 */
package com.talletia.mspice.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class PasswordDialog extends Dialog {
    
    private Button okButton;
    private ImageView quitView;
    private EditText passwordEdit;
    private TextView titleView;
    private TextView contentView;
    
    public PasswordDialog(Context context) {
        super(context,R.style.CustomDialog);
        initViews();
    }
    
    /**
     * The layout is inflated without a parent and then set as the dialog content. It must contain
     * all five ids; a missing one leaves its field null, and the matching setter or getter then
     * throws.
     */
    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.popupwindow_inputpwd,null);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        contentView = (TextView) view.findViewById(R.id.content_tv);
        quitView = (ImageView) view.findViewById(R.id.quit_iv);
        passwordEdit = (EditText) view.findViewById(R.id.pwd_et);
        okButton = (Button) view.findViewById(R.id.ok_bt);
        super.setContentView(view);
    }
    
    public EditText getPasswordEdit(){
        return passwordEdit;
    }
    
    public void setOkClickListener(View.OnClickListener clickListener){
        okButton.setOnClickListener(clickListener);
    }
    
    public void setContentText(String tip){
        contentView.setText(tip);
    }
    
    public String getPassword(){
        // Gives an empty string instead of null when the field has no text.
        return passwordEdit.getText() == null ? "" : passwordEdit.getText().toString();
    }
    
    public void setQuitClickListener(View.OnClickListener clickListener){
        quitView.setOnClickListener(clickListener);
    }
}
