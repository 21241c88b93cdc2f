/*
 * Item handler for a color model list. It closes the dialog and maps the clicked row to a
 * ColorModel. It applies that model to both the canvas and the connection, then saves the
 * connection and shows a toast that names the choice.
 */
package com.drasano.bVNC;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zhejiang.mobile.R;

class ColorModelItemClickListener implements AdapterView.OnItemClickListener {
    final RemoteCanvasActivity activity;
    final Dialog dialog;

    ColorModelItemClickListener(RemoteCanvasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog.dismiss();
        // The row index must match the declaration order of ColorModel, or a different model is
        // chosen.
        ColorModel cm = ColorModel.values()[position];
        activity.canvas.setColorModel(cm);
        activity.connection.setColorModel(cm.nameString());
        activity.connection.save(activity.database.getWritable());
        activity.database.close();
        Toast.makeText(activity, activity.getString(R.string.info_update_color_model_to) + cm.toString(), Toast.LENGTH_SHORT).show();
    }
}
