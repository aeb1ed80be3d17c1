package com.galratra.android.pdfviewer.repository;

import app.util.lazy.FetchResult;

import java.io.File;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PdfFileSource {
    /**
     * Kotlin suspend signature: returns the FetchResult, or the coroutine suspension marker.
     */
    Object fetchFile(String str, Map<String, String> map, Continuation<? super FetchResult<? extends File>> continuation);

    void deleteFile(String str);
}
