/*
 * Downloads a PDF from the "url" intent extra and displays it, choosing a renderer by Android
 * version. onCreate starts the download through BFWDownLoadUtil with this activity as listener.
 * onDownloadSuccess then wraps the saved path in mFile and calls openPdf on API 21 and above, or
 * openPdfOld below it. openPdf builds a PDFViewPager inside ll, with the counter updated by
 * onPageSelected; openPdfOld uses the PDFView widget, with the counter updated by onPageChanged.
 * onCreate shows the matching container with the same version test, and onDestroy deletes the
 * downloaded file.
 */
package com.vellator.doctor.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.cache.UserCache;
import com.vellator.doctor.util.BFWDownLoadUtil;
import com.vellator.doctor.util.BFWFileUtil;
import com.githang.statusbar.StatusBarCompat;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PdfReportActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnPageChangeListener, BFWDownLoadUtil.OnDownloadListener {
    @BindView(R.id.text_title_center)
    TextView mTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.page)
    TextView page;

    /**
     * Overwritten in onCreate; if the intent has no "url" extra it becomes null and no download
     * starts.
     */
    String mUrl="";
    /**
     * Assigned only in onDownloadSuccess, so it stays null until a download completes.
     */
    private File mFile;

    private PDFViewPager pdfViewPager;
    /**
     * Page total from the pager adapter, used as the denominator in onPageSelected.
     */
    private int pageCount;

    /**
     * Built when the activity object is constructed, from the app's external files directory.
     */
    private String pdfPath = DoctorApplication.getContext().getExternalFilesDir(null).getPath() + "/pdf";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pdf);
        // Status bar tinting is applied only above API 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        ButterKnife.bind(this);
        mTitle.setText("PDF预览");
        mUrl=getIntent().getStringExtra("url");
        if (mUrl!=null) {
            // The name is the doctor id from UserCache followed by "0.pdf", so the same name is
            // reused for each download by that doctor.
            String fileName = UserCache.getInstance().getDoctorId() + "0.pdf";
            BFWFileUtil.isFileExists(pdfPath + fileName);
            BFWDownLoadUtil.getInstance().download(mUrl, pdfPath, fileName,this);
        }

        //判断手机系统5.0及以上
        if (Build.VERSION.SDK_INT >= 21){
            pdfView.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        }else {
            pdfView.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the URL stream on a background thread and hands it to pdfView on the main thread. If
     * opening throws IOException, the trace is printed and the null stream is passed to pdfView.
     */
    private final void loadPdfFromUrl(final String url){
        new AsyncTask<Object,Object,InputStream>(){
            @Override
            protected InputStream doInBackground(Object[] params) {
                InputStream inputStream=null;
                try {
                    URL url1=new URL(url);
                    inputStream=url1.openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return inputStream;
            }

            @Override
            protected void onPostExecute(InputStream is) {
                super.onPostExecute(is);
                pdfView.fromStream(is).load();
            }
    }.execute();
    }

    /**
     * 加载pdf5.0以上的手机
     */
    private void openPdf() {
        // Stamps the file with the current time before the pager reads it.
        mFile.setLastModified(System.currentTimeMillis());
        pdfViewPager = new PDFViewPager(this, mFile.getAbsolutePath());
        pageCount = pdfViewPager.getAdapter().getCount();
        // The counter starts at "1/N" before any page event, for example "1/5" for a five-page
        // document.
        page.setText("1/"+pageCount);
        //注册监听滑动
        pdfViewPager.addOnPageChangeListener(this);
        //添加一个过渡动画
        pdfViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = .95f;
            @Override
            public void transformPage(View page, float position) {
                // scale = max(0.95, 1 - |position|). The centred page (0) stays at 1.0, a page at
                // 0.03 gets 0.97, and a page at 0.5 is floored at 0.95.
                if (position <= 1) {
                    float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        });
        ll.addView(pdfViewPager);
        BFWFileUtil.deleteFiles(mFile);
    }

    /**
     * 加载5.0以下的手机
     */
    private void openPdfOld() {
        mFile.setLastModified(System.currentTimeMillis());
        // Horizontal swiping from page 0, with double-tap and annotation rendering on; page
        // changes go to onPageChanged.
        pdfView.fromFile(mFile)
                .enableSwipe(true)//滑动
                .swipeHorizontal(true)//水平滑动切换页面
                .enableDoubletap(true)//双击
                .defaultPage(0)//默认页面
                .onPageChange(this)//切换监听器
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时删除下载的文件
        BFWFileUtil.deleteFiles(mFile);
    }

    @OnClick({R.id.btn_title_left})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "pdf报告查询";
    }

    @Override
    public void onDownloadSuccess(String path) {
        mFile = new File(path);
        // Same version split as onCreate, so the document lands in the container that was made
        // visible.
        if (Build.VERSION.SDK_INT >= 21) {
            openPdf();
        }else {
            openPdfOld();
        }
    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onPageChanged(int i, int i1) {
        // The library passes a zero-based page and a total, shown one-based: page 0 of 4 displays
        // "1/4".
        page.setText(i+1+"/"+i1);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The ViewPager position is zero-based: position 2 with pageCount 5 shows "3/5".
        page.setText(position+1+"/"+pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
