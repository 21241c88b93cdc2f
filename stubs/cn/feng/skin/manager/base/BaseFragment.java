// Stands in for Android-Skin-Loader's cn.feng.skin.manager.base.BaseFragment (not on Maven
// Central): hands skinnable views on to the SkinManager stand-in.
package cn.feng.skin.manager.base;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import cn.feng.skin.manager.entity.DynamicAttr;
import cn.feng.skin.manager.loader.SkinManager;

public class BaseFragment extends Fragment {

    public void dynamicAddView(View view, List<DynamicAttr> attrs) {
        SkinManager.getInstance().addView(view, attrs);
    }
}
