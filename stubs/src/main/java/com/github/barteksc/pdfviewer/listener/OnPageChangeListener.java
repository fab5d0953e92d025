package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's listener (see PDFView): told the shown page and the page count. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
