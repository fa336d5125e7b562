/*
 * Holds the resume state for KeyboardMediaUtils.downloadUrlToFile: on resume it records the value,
 * sets the sign bit of label and calls that method again with null arguments and itself as the
 * continuation.
 */
package com.norletor.phonekeyboard.utils;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.coroutines.Continuation;

public final class FileLoadContinuation extends E9.c_2 {
    public boolean flag;
    public File file;
    public int index;
    public int label;
    public Object result;
    public Object resultValue;

    public FileLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) throws FileNotFoundException {
        this.resultValue = value;
        this.label |= Integer.MIN_VALUE;
        return KeyboardMediaUtils.downloadUrlToFile(null, null, null, false, 0, null, null, this);
    }
}
