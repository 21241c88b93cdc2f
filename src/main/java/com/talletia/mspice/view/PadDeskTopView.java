/*
 * Supplies the content view for an AVirtualDeskView by inflating the view_desk_top layout and
 * binding its name text and its two buttons into the inherited fields.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class PadDeskTopView extends AVirtualDeskView {

    @SuppressWarnings("unused")
    private static final String TAG = DeskTopView.class.getSimpleName();

    private RelativeLayout.LayoutParams layoutParams;

    public PadDeskTopView(Context context, int deskType,int width) {
        super(context,deskType,width);

    }

    @Override
    protected View createContentView() {
        // Inflated with a null root, so the layout root's own layout parameters are not applied at
        // this point.
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.view_desk_top, null);
        nameView = (TextView) view.findViewById(R.id.view_desk_top_name);
        typeButton = (Button) view.findViewById(R.id.view_desk_top_type);
        actionButton = (Button) view.findViewById(R.id.view_desk_top_button);
        return view;
    }

   

}
