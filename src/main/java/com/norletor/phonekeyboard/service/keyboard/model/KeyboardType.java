package com.norletor.phonekeyboard.service.keyboard.model;

import D.q_2;

import F9.a_2;

public enum KeyboardType {
    NORMAL,
    IMAGE,
    CIRCULAR_COLOR,
    CIRCULAR_COLOR_INCLUDE_NUMBER,
    CIRCULAR_ROW_COLOR
    ;
    public static a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * The entries follow declaration order, so inserting a constant shifts the position of every
     * later one.
     */
    private static final a_2 ENTRIES = q_2.r(values());
}
