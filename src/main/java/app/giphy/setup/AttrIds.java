/*
 * Groups attribute resource ids for three kinds of custom views. Each array keeps its ids in a
 * fixed order, so an id's position in its array is its index.
 */
package app.giphy.setup;

import com.norletor.phonekeyboard.R;

public abstract class AttrIds {
    public static final int[] chipAttrs = new int[]{R.attr.isImageSelector};
    public static final int[] searchBarAttrs = new int[]{R.attr.emptyImage, R.attr.isFullSearchBar, R.attr.searchIconColor, R.attr.titleLabel};
    public static final int[] gifViewAttrs = new int[]{R.attr.autoAnimate, R.attr.errorImage, R.attr.isStaticView, R.attr.loadingImage, R.attr.spanWidth};
}
