// Stands in for Android-Skin-Loader's cn.feng.skin.manager.base.BaseFragmentActivity (not on
// Maven Central): hands skinnable views on to the SkinManager stand-in.
package cn.feng.skin.manager.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.feng.skin.manager.entity.DynamicAttr;
import cn.feng.skin.manager.loader.SkinManager;

public class BaseFragmentActivity extends FragmentActivity {

    public void dynamicAddView(View view, List<DynamicAttr> attrs) {
        SkinManager.getInstance().addView(view, attrs);
    }

    public void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        List<DynamicAttr> attrs = new ArrayList<DynamicAttr>();
        attrs.add(new DynamicAttr(attrName, attrValueResId));
        dynamicAddView(view, attrs);
    }
}
