package com.norletor.phonekeyboard.utils;

/**
 * No overrides. All behaviour comes from the superclass.
 */
public final class GlideModule extends a.g_2 {
}
