/*
 * Screen where a doctor uploads, edits or views a visit report made of photos and a note of up to
 * 300 characters. The launching intent carries a report item and a state, and the state picks
 * detail mode (3) or upload mode (1); in detail mode the submit button switches to edit mode (2).
 * Photos come from the camera, through a media scan and a main-thread handler, or from
 * ChooseImageActivity, and are appended to the grid adapter, whose last item can be an add-photo
 * slot with photo ID -1. Submitting joins the server URLs of the real photos with commas and sends
 * them to UploadRptPresenter with the report id and trimmed note, which answers through
 * onUploadRptSuccess or onUploadRptFail.
 */
package com.vellator.doctor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.DoctorConfig;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.OfflineReportDetailAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.iview.IUploadRptView;
import com.vellator.doctor.presenter.visitrpt.UploadRptPresenter;
import com.vellator.doctor.util.BitmapUtils;
import com.vellator.doctor.util.DensityUtil;
import com.vellator.doctor.util.ToastUtil;
import com.vellator.doctor.util.UIUtils;
import com.vellator.doctor.view.GridDividerItemDecoration;
import com.vellator.doctor.view.ListViewPicker;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 医生上传报告
 */
public class OfflineReportDetailActivity extends BaseActivity implements View.OnClickListener,
        OfflineReportDetailAdapter.OnItemClick, IUploadRptView {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inspect_name)
    TextView tvInspectName;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Report taken from the launching intent; its id is sent on submit, and its note and picture
     * URLs fill the screen in refreshUI.
     */
    private VisitRptListEntity.ActVisitInfo.VisitRptItem mItem;
    /**
     * Set only to 1 or 3 in init and to 2 from submitClick; refreshState, refreshSubmitState and
     * submitClick all switch on it.
     */
    private int mState;//当前操作状态：1 上传，2 修改，3 详情
    //上传状态
    private static final String UPLOAD_STATE = "uploadState";
    private static final String ITEM = "id";
    @BindView(R.id.feedback_lv)
    RecyclerView rv;

    private OfflineReportDetailAdapter mAdapter;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;

    private UploadRptPresenter mPresenterUpload;


    /**
     * An uploadState of 1 opens the screen in detail mode and any other value opens it in upload
     * mode; the item travels as a serializable extra.
     */
    public static void action2(Context context, int uploadState,
                               VisitRptListEntity.ActVisitInfo.VisitRptItem id) {
        Intent in = new Intent(context, OfflineReportDetailActivity.class);
        in.putExtra(UPLOAD_STATE, uploadState);//状态
        in.putExtra(ITEM, id);//数据项
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Each event is forwarded to the upload presenter, which is assigned in onCreate before
        // init runs.
        mPresenterUpload.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "上传报告";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_report);

        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this,
                    getResources().getColor(R.color.white), true);
        }

        // The presenter is created before init so it already exists once listeners are attached
        // and submit can be tapped.
        mPresenterUpload = new UploadRptPresenter(this, this);

        init();
    }


    private void init() {
        int uploadState = getIntent().getIntExtra(UPLOAD_STATE, -1);
        // The intent value 1 maps to detail mode 3, and anything else, including the -1 default
        // for a missing extra, maps to upload mode 1.
        mState = uploadState == 1 ? 3 : 1;
        mItem = (VisitRptListEntity.ActVisitInfo.VisitRptItem) getIntent().getSerializableExtra(ITEM);

        // A first camera file is named now; takePhoto switches to a fresh name when this file
        // already exists.
        String photoName = getPhotoFileName();
        tempFile = new File(DoctorConfig.FILE_PATH, photoName);

        //输入内容监听
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                // Text longer than 300 characters is cut back and the cursor moved to the end.
                // setText re-enters this watcher with at most 300 characters, so the cut happens
                // once; for example, pasting 310 characters keeps the first 300.
                if (value.length() > 300) {
                    etInput.setText(value.substring(0, 300));
                    etInput.setSelection(etInput.getText().length());
                    ToastUtil.showToast(getApplicationContext(), "最多输入300个字符");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length, so 42 characters gives "42/300"; it also
                // runs when refreshUI puts the stored note into the field.
                tvInputNum.setText(etInput.getText().length() + "/300");

            }
        });

        btnTitleLeft.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Four-column photo grid with 5dp spacing converted to pixels.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 5)));
        // The adapter gets the starting mode here, and refreshState passes later modes 2 and 3
        // through setState.
        mAdapter = new OfflineReportDetailAdapter(this, mState);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);

        // refreshState needs mAdapter for setState and getUploadImgSize, so the adapter must be
        // set up first; refreshUI then loads the report data.
        refreshState();
        refreshUI(mItem);
    }

    /**
     * 状态更新
     */
    private void refreshState() {
        // The note title is visible by default and is hidden only in detail mode when the report
        // has no note.
        tvNoteTitle.setVisibility(View.VISIBLE);
        switch (mState) {
            case 1:
                textTitleCenter.setText("上传报告");
                etInput.setVisibility(View.VISIBLE);
                tvInputNum.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                break;
            case 2:
                textTitleCenter.setText("修改报告");
                etInput.setVisibility(View.VISIBLE);
                tvInputNum.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                mAdapter.setState(mState);
                break;
            case 3:
                textTitleCenter.setText("报告详情");
                etInput.setVisibility(View.GONE);
                tvInputNum.setVisibility(View.GONE);
                mAdapter.setState(mState);

                if (!TextUtils.isEmpty(mItem.note)) {
                    tvNoteTitle.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    tvNoteTitle.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.GONE);
                }
                break;
        }

        refreshSubmitState();
    }


    /**
     * Selection styles the button: upload and edit modes need at least one real photo, and detail
     * mode's edit button is always selected. The view still receives clicks either way, and
     * submitClick does its own empty check.
     */
    private void refreshSubmitState() {
        switch (mState) {
            case 1:
                tvSubmit.setText("提交");
                tvSubmit.setSelected(getUploadImgSize() > 0);
                break;
            case 2:
                tvSubmit.setText("完成");
                tvSubmit.setSelected(getUploadImgSize() > 0);
                break;
            case 3:
                tvSubmit.setText("编辑");
                tvSubmit.setSelected(true);
                break;
        }
    }


    //拍照上传图片
    private final int SELECT_PIC_BY_TACK_PHOTO = 1111;
    //从图库选取图片
    private final int SELECT_PIC_BY_PICK_PHOTO = 2222;

    private File tempFile;

    /**
     * 选择图片
     */
    private void selectPicture() {
        // Index 0 opens the camera and any other index opens the gallery picker; the picker is
        // dismissed after either choice.
        String[] strs = new String[]{"拍一张", "从图库选取"};
        final ListViewPicker picker = new ListViewPicker(strs, this);
        picker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });
        picker.setOnSelectListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View listItemView,
                                    int position, long id) {
                if (position == 0) {
                    //走相机
                    takePhoto();
                } else {
                    //走图库
                    pickPhoto();
                }
                picker.dismiss();
            }

        });
        picker.show();
    }

    /**
     * 生成图片名称
     */
    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        // The name is IMG_ followed by the date and time to the second, plus .jpg, so two calls
        // within the same second give the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 使用照相机拍摄照片
     */
    private void takePhoto() {
        // An existing file means an earlier shot already used this name, so a new time-based name
        // is taken to avoid writing over that photo.
        if (tempFile.exists()) {
            tempFile = new File(DoctorConfig.FILE_PATH, getPhotoFileName());
        }
        UIUtils.takePictures(this, tempFile, SELECT_PIC_BY_TACK_PHOTO);
    }

    /**
     * 从图库中选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent(this, ChooseImageActivity.class);
        // The picker is told how many more images it may return: 21 minus the grid's item count,
        // the add slot included. With 4 photos plus the slot this is 21 - 5 = 16.
        int size = 21 - mAdapter.getItemCount();
        intent.putExtra("size", size);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is not checked. A file at tempFile that decodes to a bitmap counts
            // as a new photo, and it goes through the media scanner before it reaches the grid.
            case SELECT_PIC_BY_TACK_PHOTO: {
                //拍一张
                Bitmap photo = BitmapFactory.decodeFile(tempFile.getPath());
                if (photo != null) {
                    //通知图库扫描新照片
                    updateGallery(tempFile.toString());

                }
                break;
            }
            case SELECT_PIC_BY_PICK_PHOTO:
                //从图库中读取图片
                if (data != null) {
                    // ChooseImageActivity returns its picks as a serializable list under "items";
                    // each path is logged, then the whole list is appended to the grid and the
                    // count refreshed.
                    Bundle bundle = data.getExtras();
                    List<PictureReportImageItem> items = (ArrayList<PictureReportImageItem>) bundle.getSerializable("items");
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            Logger.e(items.get(i).getPath());
                        }
                        mAdapter.uploadList(items);
                        setImgNum();
                    }
                }
                break;
        }
    }

    /**
     * The scan completion callback does not touch the views itself; it posts message 100 with the
     * path, and the handler does the grid update.
     */
    private void updateGallery(String filename) {
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Message me = handler.obtainMessage(100);
                        me.obj = filename;
                        handler.sendMessage(me);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String filename = (String) msg.obj;
                PictureReportImageItem item = BitmapUtils.getPhotoByPath(OfflineReportDetailActivity.this, filename);
                List<PictureReportImageItem> list = new ArrayList<>();
                list.add(item);
                mAdapter.uploadList(list);
                setImgNum();
            }
        }
    };

    /**
     * 设置图片数量
     */
    private void setImgNum() {
        // Shows the real photo count through R.string.total_img_num, then re-evaluates the submit
        // button, so every add, delete or reload goes through here.
        tvImgNum.setText(getString(R.string.total_img_num, getUploadImgSize()));

        refreshSubmitState();
    }


    /**
     * Counts grid items minus a trailing add slot with photo ID -1. Two photos plus the slot give
     * 3 - 1 = 2, and an empty grid gives 0.
     */
    private int getUploadImgSize() {
        int size = mAdapter.getItemCount();
        if (size > 0) {
            PictureReportImageItem item = mAdapter.getItem(size - 1);
            if (item.getPhotoID() == -1) {
                size -= 1;
            }
        }

        return size;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left://返回
                finish();
                break;
            case R.id.tv_submit://提交，完成，编辑
                submitClick();
                break;
        }
    }


    /**
     * 提交，完成，编辑
     */
    private void submitClick() {
        // Upload and edit modes submit the same way; detail mode only switches to editing.
        switch (mState) {
            case 2:
            case 1:
                //上传或修改状态
                List<PictureReportImageItem> list = mAdapter.getData();
                // Sends the report id, the comma-joined URLs and the trimmed note to the
                // presenter, which answers through onUploadRptSuccess or onUploadRptFail.
                StringBuilder sb = new StringBuilder();
                // Only the real photos are walked. Any photo still without a server URL stops the
                // submit with its 1-based position, and URLs a and b produce "a,b", with no comma
                // after the last.
                for (int i = 0; i < getUploadImgSize(); i++) {
                    PictureReportImageItem item = list.get(i);
                    String url = item.getImageUrl();
                    if (TextUtils.isEmpty(url)) {
                        //还未上传完成
                        ToastUtil.showToast(this, "正在上传第" + (i + 1) + "张照片");
                        return;
                    }
                    sb.append(url);
                    if (i < (getUploadImgSize() - 1)) {
                        sb.append(",");
                    }
                }

                String mPicUrls = sb.toString();
                // Each appended URL is non-empty, so this is empty only when there are no real
                // photos.
                if (TextUtils.isEmpty(mPicUrls)) {
                    ToastUtil.showToast(this, "请上传图片~");
                    return;
                }

                //上传
                mPresenterUpload.uploadRpt(mItem.id, mPicUrls, etInput.getText().toString().trim());
                break;
            // Edit switches to mode 2, redraws the controls, and reloads mItem so the note fills
            // the input and the grid is rebuilt from its picture URLs.
            case 3:
                //编辑
                mState = 2;
                refreshState();
                refreshUI(mItem);
                break;
        }
    }


    @Override
    public void onItemClick(int position, PictureReportImageItem item) {
        // Only the add slot opens the photo source picker; taps on real photos do nothing here.
        if (item.getPhotoID() == -1) {
            //选择图片
            selectPicture();
        }
    }

    /**
     * Only the count and the submit button are refreshed here after the adapter reports a
     * deletion.
     */
    @Override
    public void onItemDel(int position, PictureReportImageItem item) {
        //更新数量
        setImgNum();
    }


    /**
     * Text fields keep their layout defaults when a value is empty. Non-empty picture URLs become
     * items holding only a URL and replace the adapter's list; with no URLs, the adapter's
     * addPhoto is called instead.
     */
    private void refreshUI(VisitRptListEntity.ActVisitInfo.VisitRptItem data) {
        //刷新数据

        //基本信息
        if (!TextUtils.isEmpty(data.userName)) {
            tvName.setText(data.userName);
        }

        if (!TextUtils.isEmpty(data.actVisitName)) {
            tvInspectName.setText(data.actVisitName);
        }

        if (!TextUtils.isEmpty(data.note)) {
            tvMsg.setText(data.note);
            etInput.setText(data.note);
        }

        List<String> picUrlList = data.picUrlList;
        if (picUrlList != null && !picUrlList.isEmpty()) {
            List<PictureReportImageItem> list = new ArrayList<>();
            for (int i = 0; i < picUrlList.size(); i++) {
                String url = picUrlList.get(i);
                PictureReportImageItem item = new PictureReportImageItem();
                item.setImageUrl(url);
                list.add(item);
            }
            mAdapter.refresh(list);
        } else {
            //添加图片
            mAdapter.addPhoto();
        }
        setImgNum();
    }

    //上传报告成功
    @Override
    public void onUploadRptSuccess(String message) {
        // Empty messages are not shown; on success the screen closes either way.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(OfflineReportDetailActivity.this, message);
        }
        finish();
    }

    //上传报告失败
    @Override
    public void onUploadRptFail(String message) {
        // The screen stays open after a failure, so the user can submit again.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(OfflineReportDetailActivity.this, message);
        }
    }
}
