package com.github.barteksc.pdfviewer.scroll;

/**
 * Stand-in for android-pdf-viewer's ScrollHandle type (the app passes only null). The served
 * library draws through pdfium's Android-only native code, which cannot run here.
 */
public interface ScrollHandle {
}
