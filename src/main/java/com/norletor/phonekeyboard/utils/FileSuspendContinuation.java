/*
 * Holds the saved state of a suspended Bitmap.downloadFile call and re-enters that call when
 * resumed.
 */
package com.norletor.phonekeyboard.utils;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.coroutines.Continuation;

public final class FileSuspendContinuation extends E9.c_2 {
    public boolean flag;
    public int index;
    public int label;
    public Object result;
    public Object secondResult;
    public File file;

    public FileSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException {
        this.secondResult = obj;
        // Resumption stores the incoming value in secondResult, sets the top bit of label, and
        // re-enters downloadFile with null arguments and this object last.
        this.label |= Integer.MIN_VALUE;
        return Bitmap.downloadFile(null, null, null, false, 0, null, null, this);
    }
}
