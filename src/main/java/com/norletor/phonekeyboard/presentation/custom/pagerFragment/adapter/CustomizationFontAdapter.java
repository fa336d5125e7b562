/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter;

public final class CustomizationFontAdapter {}
