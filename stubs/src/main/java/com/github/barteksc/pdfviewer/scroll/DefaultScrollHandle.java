package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/** Stand-in for the PDF viewer's scroll handle (see PDFView): the stand-in draws nothing to scroll. */
public class DefaultScrollHandle {

    /**
     * Keeps nothing of the context, unlike the library's handle, which is a view built from it.
     */
    public DefaultScrollHandle(Context context) {
    }
}
