/*
 * Mutable int width and height, both zero until assigned, with no constructor, equality or checks.
 */
package com.norletor.phonekeyboard.utils;

public final class Size2 {
    public int height;
    public int width;
}
