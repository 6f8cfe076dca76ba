package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageChangeListener. The served library draws through
 * pdfium's Android-only native code, which cannot run here.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
