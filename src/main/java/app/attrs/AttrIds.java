/*
 * Holds five fixed tables of attribute resource ids, built once when the class is initialized and
 * read through its public static fields. The class is abstract and has no instance members.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] styleAttrs;
    public static final int[] colorAttrs;
    public static final int[] layoutAttrs;
    public static final int[] textAttrs;
    public static final int[] iconAttrs;

    static {
        // Every table lists its ids in ascending numeric order.
        styleAttrs = new int[]{
                0x10101a5, 0x101031f, 0x1010647,
                0x7f030039, 0x7f0302c5
        };

        colorAttrs = new int[]{
                0x7f030222, 0x7f030223, 0x7f030224, 0x7f030225,
                0x7f030226, 0x7f030227, 0x7f030228, 0x7f030229
        };

        layoutAttrs = new int[]{
                0x1010532, 0x1010533, 0x101053f, 0x101056f,
                0x1010570, 0x7f030220, 0x7f03022a, 0x7f03022b,
                0x7f03022c, 0x7f03059c
        };

        textAttrs = new int[]{
                0x101019d, 0x101019e, 0x10101a1, 0x10101a2,
                0x10101a3, 0x10101a4, 0x1010201, 0x101020b,
                0x1010510, 0x1010511, 0x1010512, 0x1010513
        };

        // Its first id is also the first entry of styleAttrs.
        iconAttrs = new int[]{
                0x10101a5, 0x1010514
        };
    }
}
