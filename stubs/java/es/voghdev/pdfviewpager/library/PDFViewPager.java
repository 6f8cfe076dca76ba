package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for PDFViewPager (es.voghdev.pdfviewpager:library), which no registry here serves.
 * <p>
 * A ViewPager over a local PDF file, one page per item, drawn with the platform's PdfRenderer at
 * the pager's width. The file is opened in the constructor and stays open (so it may be deleted
 * afterwards) until the pager leaves the window. A file that cannot be opened throws.
 */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PdfPagerAdapter(pdfPath));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((PdfPagerAdapter) getAdapter()).close();
    }

    private static class PdfPagerAdapter extends PagerAdapter {
        private final PdfRenderer mRenderer;

        PdfPagerAdapter(String pdfPath) {
            try {
                mRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath),
                        ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot open PDF " + pdfPath, e);
            }
        }

        @Override
        public int getCount() {
            return mRenderer.getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int width = container.getWidth() > 0
                    ? container.getWidth()
                    : container.getResources().getDisplayMetrics().widthPixels;
            PdfRenderer.Page page = mRenderer.openPage(position);
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageBitmap(bitmap);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void close() {
            mRenderer.close();
        }
    }
}
