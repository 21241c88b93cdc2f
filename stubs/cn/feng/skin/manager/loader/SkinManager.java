// Stands in for Android-Skin-Loader's cn.feng.skin.manager.loader.SkinManager (not on Maven
// Central). No external skin packages: the skin is the app's own resources. It keeps the views
// added through the base classes with their attributes and applies them again on load().
package cn.feng.skin.manager.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cn.feng.skin.manager.entity.DynamicAttr;

public class SkinManager {

    private static SkinManager instance;

    private Context context;

    private final Map<View, List<DynamicAttr>> views = new WeakHashMap<View, List<DynamicAttr>>();

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load() {
        for (Map.Entry<View, List<DynamicAttr>> entry : new ArrayList<Map.Entry<View, List<DynamicAttr>>>(views.entrySet())) {
            for (DynamicAttr attr : entry.getValue()) {
                apply(entry.getKey(), attr);
            }
        }
    }

    /** Applies the attributes to the view now and again on each load(); a later attribute of the same name replaces an earlier one. */
    public void addView(View view, List<DynamicAttr> attrs) {
        List<DynamicAttr> kept = views.get(view);
        if (kept == null) {
            kept = new ArrayList<DynamicAttr>();
            views.put(view, kept);
        }
        for (DynamicAttr attr : attrs) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).attrName.equals(attr.attrName)) {
                    kept.remove(i);
                }
            }
            kept.add(attr);
            apply(view, attr);
        }
    }

    private void apply(View view, DynamicAttr attr) {
        Resources res = (context != null ? context : view.getContext()).getResources();
        if ("background".equals(attr.attrName)) {
            view.setBackground(res.getDrawable(attr.refResId, null));
        } else if ("textColor".equals(attr.attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(res.getColorStateList(attr.refResId, null));
        }
    }
}
