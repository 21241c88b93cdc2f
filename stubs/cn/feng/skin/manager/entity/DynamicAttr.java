// Stands in for Android-Skin-Loader's cn.feng.skin.manager.entity.DynamicAttr (not on Maven
// Central): an attribute name ("background", "textColor") and the resource it takes.
package cn.feng.skin.manager.entity;

public class DynamicAttr {

    public String attrName;

    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
