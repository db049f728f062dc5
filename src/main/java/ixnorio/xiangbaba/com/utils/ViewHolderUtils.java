/*
 * Caches child-view lookups in a SparseArray kept as the root view's tag, so each id is searched
 * once per root. The root's tag must hold nothing else, or the cast fails.
 */
package ixnorio.xiangbaba.com.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View root, int viewId) {
        SparseArray<View> mViews = (android.util.SparseArray<View>) root.getTag();
        if (mViews == null) {
            mViews = new android.util.SparseArray<>();
            root.setTag(mViews);
        }
        View viewChild = mViews.get(viewId);
        if (viewChild == null) {
            viewChild = root.findViewById(viewId);
            mViews.put(viewId, viewChild);
        }
        return (T) viewChild;
    }

}
