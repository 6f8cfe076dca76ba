/*
 * Shows one follow-up report item passed in the intent, lets the user attach photos from the
 * camera or the gallery plus a note of at most 300 characters, and submits the image URLs and note
 * through UploadRptPresenter. The page runs in one of three modes kept in mState: 1 upload, 2
 * edit, 3 view-only, and in view mode the submit button switches to edit. Photos flow from
 * selectPicture to takePhoto or pickPhoto, come back in onActivityResult (camera shots go through
 * a media scan and the handler), are appended to the adapter, and setImgNum then recounts them and
 * refreshes the button. EventBus events are forwarded to the presenter, which reports back through
 * onUploadRptSuccess or onUploadRptFail.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.base.util.ToastUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.adapter.inspect.OfflineReportDetailAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.iview.IUploadRptView;
import com.vellator.doctor.presenter.visitrpt.UploadRptPresenter;
import com.vellator.doctor.util.BitmapUtils;
import com.vellator.doctor.util.UIUtils;
import com.vellator.doctor.view.GridDividerItemDecoration;
import com.vellator.doctor.view.window.ListViewPicker;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随访报告详情
 */
public class OfflineReportDetailActivity extends BaseActivity implements View.OnClickListener,
        OfflineReportDetailAdapter.OnItemClick, IUploadRptView{
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inspect_name)
    TextView tvInspectName;
    @BindView(R.id.feedback_lv)
    RecyclerView rv;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Intent extra keys shared by action2 and init; ITEM carries the report item as a
     * Serializable.
     */
    private static final String UPLOAD_STATE = "uploadState";//处理状态
    private static final String ITEM = "id";//随访详情
    private VisitRptListEntity.ActVisitInfo.VisitRptItem mItem;
    /**
     * 1 upload, 2 edit, 3 view; refreshState, refreshSubmitState and submitClick all switch on it.
     */
    private int mState;
    private OfflineReportDetailAdapter mAdapter;
    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    private final int SELECT_PIC_BY_TACK_PHOTO = 1111;
    private final int SELECT_PIC_BY_PICK_PHOTO = 2222;
    /**
     * Target file for the camera; named from the current time so separate shots get separate
     * files.
     */
    private File tempFile;
    private UploadRptPresenter mPresenterUpload;

    /**
     * uploadState 1 opens the page in view mode; any other value opens it in upload mode.
     */
    public static void action2(Context context, int uploadState, VisitRptListEntity.ActVisitInfo.VisitRptItem item) {
        Intent intent = new Intent(context, OfflineReportDetailActivity.class);
        intent.putExtra(UPLOAD_STATE, uploadState);
        intent.putExtra(ITEM,item);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread, so the presenter can touch views directly when it handles the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        mPresenterUpload.onEventMainThread(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_report);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mPresenterUpload = new UploadRptPresenter(this, this);
        init();
    }

    private void init() {
        // A missing extra yields -1 and thus upload mode; for example pageState 1 gives mState 3,
        // while 0 or -1 gives 1.
        int pageState = getIntent().getIntExtra(UPLOAD_STATE, -1);
        //如果是查看状态mState=3,其他的都是待上传
        mState = (pageState == 1 ? 3 : 1);
        // refreshState and refreshUI read this item without a null check, so the extra must always
        // be supplied.
        mItem = (VisitRptListEntity.ActVisitInfo.VisitRptItem) getIntent().getSerializableExtra(ITEM);

        String photoFileName = getPhotoFileName();
        tempFile = new File(Constants.FILE_PATH, photoFileName);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (input.length() > 300) {
                    etInput.setText(input.substring(0, 300));
                    etInput.setSelection(etInput.getText().length());
                    ToastUtil.showToast(getApplicationContext(), "最多输入300个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter after every change, for example "45/300".
                tvInputNum.setText(etInput.getText().length() + "/300");
            }
        });
        btnTitleLeft.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Four thumbnails per row with a 5dp gap between them.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 5.0F)));
        // The adapter starts in the initial mode; refreshState pushes later mode changes to it
        // through setState.
        mAdapter = new OfflineReportDetailAdapter(this, mState);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);

        // Mode first, then content: refreshUI fills the adapter and calls setImgNum, which sets
        // the button state again now that the photo count is known.
        refreshState();
        refreshUI(mItem);
    }

    //根据不同的状态展示不同的布局
    private void refreshState() {
        // The note title is shown by default; only view mode hides it, and only when the item has
        // no note.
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
     * The selected state serves as the button's active look; it does not block clicks, so
     * submitClick checks the photos itself.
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
                // View mode always shows an active button because it only switches to edit mode.
                tvSubmit.setSelected(true);
                break;
        }
    }

    private void selectPicture() {
        final ListViewPicker picker = new ListViewPicker(new String[]{"拍一张", "从图库选取"}, this);
        picker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });
        picker.setOnSelectListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera and any other position is the gallery; the picker is
                // dismissed after either choice.
                if (position == 0) {
                    takePhoto();
                } else {
                    pickPhoto();
                }
                picker.dismiss();
            }
        });
        picker.show();
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names look like IMG_yyyyMMdd_HHmmss.jpg, precise to
        // the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void takePhoto() {
        // If a previous shot already wrote tempFile, a fresh timestamped name is chosen so the new
        // capture does not overwrite it.
        if (tempFile.exists()) {
            tempFile = new File(Constants.FILE_PATH, getPhotoFileName());
        }
        UIUtils.takePictures(this, tempFile, SELECT_PIC_BY_TACK_PHOTO);
    }

    private void pickPhoto() {
        Intent groupIntent = new Intent(this, ChooseImageActivity.class);
        // Passes the remaining room as 21 minus the adapter's item count; for example 5 items
        // leave 16.
        groupIntent.putExtra("size", (21 - mAdapter.getItemCount()));
        startActivityForResult(groupIntent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PIC_BY_PICK_PHOTO:
                if (data != null) {
                    // The gallery screen returns its choices under the "items" key; each path is
                    // logged, then the whole batch is appended and the count refreshed.
                    ArrayList<PictureReportImageItem> items = (ArrayList<PictureReportImageItem>) data.getExtras().getSerializable("items");
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            Logger.e(items.get(i).getPath());
                        }
                        mAdapter.uploadList(items);
                        setImgNum();
                    }
                }
                break;
            case SELECT_PIC_BY_TACK_PHOTO:
                // The result code is not checked; instead, if the file cannot be decoded as an
                // image, for example because the capture was cancelled, nothing is added.
                if (null == BitmapFactory.decodeFile(tempFile.getPath())) {
                    return;
                }
                // The file is scanned into the media store first, and the photo is added only from
                // the scan callback.
                updateGallery(tempFile.toString());
                break;
        }
    }

    private void updateGallery(final String filename) {
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The scan callback may arrive off the main thread, so the path is handed
                        // to the handler, which updates the adapter on the main thread.
                        Message msg = handler.obtainMessage(100);
                        msg.obj = filename;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; code 100 is the only one it acts on, and it is sent by updateGallery.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    List<PictureReportImageItem> list = new ArrayList<>();
                    // Turns the scanned path into an adapter item and appends it like a gallery
                    // result.
                    PictureReportImageItem photoByPath = BitmapUtils.getPhotoByPath(OfflineReportDetailActivity.this, (String) msg.obj);
                    list.add(photoByPath);
                    mAdapter.uploadList(list);
                    setImgNum();
                    break;
            }
        }
    };

    private void setImgNum() {
        tvImgNum.setText(getString(R.string.total_img_num, getUploadImgSize()));
        refreshSubmitState();
    }

    /**
     * A trailing item with photoID -1 is the add-photo slot, not a photo, so it is left out; three
     * photos plus that slot give 4 items and a result of 3, and an empty adapter gives 0.
     */
    private int getUploadImgSize() {
        int size = mAdapter.getItemCount();
        if (size>0){
            if (mAdapter.getItem(size-1).getPhotoID()==-1){
                size--;
            }
        }
        return size;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_submit:
                submitClick();
                break;
        }
    }

    private void submitClick() {
        switch (mState) {
            case 1:
            case 2:
                // Joins the URLs of the real photos with commas, for example a, b, c into "a,b,c".
                // A photo without a URL is still uploading, so submission stops with a toast
                // naming its 1-based position.
                StringBuilder builder = new StringBuilder();
                List<PictureReportImageItem> data = mAdapter.getData();
                for (int i = 0; i < getUploadImgSize(); i++) {
                    PictureReportImageItem item = data.get(i);
                    String imageUrl = item.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtil.showToast(this,"正在上传第"+(i+1)+"张照片");
                        return;
                    }
                    builder.append(imageUrl);
                    if (i < getUploadImgSize() - 1) {
                        builder.append(",");
                    }
                }
                String imgUrls = builder.toString();
                // Empty only when there are no real photos, because each photo either adds a
                // non-empty URL or aborts the loop.
                if (TextUtils.isEmpty(imgUrls)) {
                    ToastUtil.showToast(this, "请上传图片~");
                    return;
                }
                // The note is trimmed before sending; the presenter answers through
                // onUploadRptSuccess or onUploadRptFail.
                mPresenterUpload.uploadRpt(mItem.id, imgUrls, etInput.getText().toString().trim());
                break;
            case 3:
                // Switching to edit mode reloads the item's original pictures and note into the
                // now editable views.
                mState = 2;
                refreshState();
                refreshUI(mItem);
                break;
        }
    }

    @Override
    public void onItemClick(int position, PictureReportImageItem item) {
        // Only the add-photo slot opens the picker; tapping an existing photo does nothing here.
        if (item.getPhotoID() == -1) {
            selectPicture();
        }
    }

    @Override
    public void onItemDel(int position, PictureReportImageItem item) {
        // The adapter has already removed the item, so this only recounts and refreshes the
        // button.
        setImgNum();
    }

    /**
     * Empty fields leave the views' current text. Each picture URL becomes an item with only its
     * URL set; with no pictures the adapter is asked to addPhoto instead.
     */
    private void refreshUI(VisitRptListEntity.ActVisitInfo.VisitRptItem item) {
        if (!TextUtils.isEmpty(item.userName)) {
            tvName.setText(item.userName);
        }
        if (!TextUtils.isEmpty(item.actVisitName)) {
            tvInspectName.setText(item.actVisitName);
        }
        if (!TextUtils.isEmpty(item.note)) {
            tvMsg.setText(item.note);
            etInput.setText(item.note);
        }
        List<String> picUrlList = item.picUrlList;
        if (null != picUrlList && !picUrlList.isEmpty()) {
            List<PictureReportImageItem> itemList = new ArrayList<>();
            for (int i = 0; i < picUrlList.size(); i++) {
                String url = picUrlList.get(i);
                PictureReportImageItem imageItem = new PictureReportImageItem();
                imageItem.setImageUrl(url);
                itemList.add(imageItem);
            }
            mAdapter.refresh(itemList);
        } else {
            mAdapter.addPhoto();
        }
        setImgNum();
    }

    @Override
    public void onUploadRptSuccess(String msg) {
        // On success the page closes; on failure it stays open with the user's input so they can
        // retry.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
        finish();
    }

    @Override
    public void onUploadRptFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "上传报告";
    }
}
