package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.InputStream;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.mhiew:android-pdf-viewer, package
 * com.github.barteksc.pdfviewer). The served library renders through pdfium's Android-only native
 * code, which cannot run here, so this view renders nothing: load() keeps the document source and
 * the settings given, and no page or page-change callback follows.
 */
public class PDFView extends RelativeLayout {

    /** The settings of the last load(), or null before any. */
    private Configurator mLoaded;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** The document source and options of one load. */
    public class Configurator {
        private final Object source;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;

        private Configurator(Object source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            mLoaded = this;
        }
    }
}
