package activity;

import com.norletor.phonekeyboard.R;

/**
 * Each array is in ascending order, which Android's styled-attribute lookup expects. Keep that
 * order when adding ids.
 */
public abstract class AttrIds {
  public static final int[] styleAttrs = R.styleable.KeyboardLayout;

  public static final int[] fontAttrs = {2130903745};

  /**
   * What a Key tag puts out: codes, repeatable, icon id, icon, label, popup characters, popup
   * keyboard and output text, in this order.
   */
  public static final int[] keyOutputAttrs = R.styleable.KeyboardKey;

  public static final int[] colorAttrs = {2130903289, 2130903708, 2130903740, 2130903742, 2130903743, 2130904085, 2130904086,
      2130904449};

  public static final int[] shapeAttrs = {2130903229, 2130903597, 2130903840, 2130904110, 2130904327, 2130904389, 2130904390};

  public static final int[] sizeAttrs = {2130904042, 2130904043};
}
