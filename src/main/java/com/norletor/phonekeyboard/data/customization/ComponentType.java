package com.norletor.phonekeyboard.data.customization;

import D.q_2;

import F9.a_2;

public enum ComponentType {
    KEY, FONT, NORMAL;

    /**
     * Built once from values() when the enum class loads.
     */
    private static final a_2 entries = q_2.r(values());

    public static a_2 getEntries() {
        return entries;
    }
}
