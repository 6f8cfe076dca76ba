package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for PDFViewPager (es.voghdev.pdfviewpager:library), which no registry here serves.
 * <p>
 * A ViewPager over a local PDF file with one page per page of the document. Drawing a page needs
 * the Android-native renderer (pdfium), which does not run here, so each page is a blank sheet.
 * The file is read in the constructor (so it may be deleted afterwards); a file that cannot be
 * read or is no PDF throws.
 */
public class PDFViewPager extends ViewPager {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PdfPagerAdapter(pageCount(pdfPath)));
    }

    private static int pageCount(String pdfPath) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(pdfPath)), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open PDF " + pdfPath, e);
        }
        if (!text.startsWith("%PDF-")) {
            throw new IllegalArgumentException("not a PDF: " + pdfPath);
        }
        int pages = 0;
        // The pages are counted by matching "/Type /Page" in the raw bytes, not excluding
        // "/Pages". A file with three such page dictionaries and one "/Type /Pages" gives 3. Page
        // dictionaries inside compressed object streams are not seen, so such a file can give
        // fewer pages, or 0. The library takes the page count from the PDF renderer, which reads
        // the whole document structure.
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        return pages;
    }

    private static class PdfPagerAdapter extends PagerAdapter {
        private final int mPageCount;

        PdfPagerAdapter(int pageCount) {
            mPageCount = pageCount;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // a white sheet with a grey edge, inset from the pager's sides
            GradientDrawable sheet = new GradientDrawable();
            sheet.setColor(Color.WHITE);
            sheet.setStroke(3, Color.LTGRAY);
            View paper = new View(container.getContext());
            paper.setBackground(sheet);
            FrameLayout page = new FrameLayout(container.getContext());
            page.setPadding(24, 24, 24, 24);
            page.addView(paper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
