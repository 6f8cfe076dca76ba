/*
 * Shows every image in the device gallery in a grid and lets the user pick up to a limit. It
 * returns the picks, in the order they were picked, to the caller. onCreate builds the title bar
 * and grid, then asks for the storage permission. Only after the permission is granted does
 * loadImages fill mImages from MediaStore. Tapping a cell calls toggle, which edits mSelected,
 * refreshes the "完成(n/max)" counter and redraws the grid. The adapter reads both lists on every
 * bind, so the check marks always follow mSelected.
 */
package com.vellator.doctor.activity.photo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：最多选 "size" 张（默认 9），点"完成"把选中的图片以 "items"
 * （ArrayList&lt;PictureReportImageItem&gt;）返回，结果码为 RESULT_CODE。
 * Also started through the action "doctor.ChooseImageActivity" by the web page file chooser.
 */
public class ChooseImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code of a confirmed choice; callers check for it instead of RESULT_OK.
     */
    public static final int RESULT_CODE = 100;

    /**
     * This is the "完成" button. Its text shows the count as selected/limit and is rewritten after
     * every change to the selection.
     */
    private TextView btnTitleRight;
    private ImageAdapter mAdapter;
    /**
     * 相册中的全部图片，按修改时间从新到旧
     */
    private final List<PictureReportImageItem> mImages = new ArrayList<>();
    /**
     * 已选图片，按选择顺序
     */
    private final ArrayList<PictureReportImageItem> mSelected = new ArrayList<>();
    /**
     * mMaxSize is the selection limit, read once from the "size" extra, and toggle compares
     * mSelected.size() against it.
     */
    private int mMaxSize;

    @Override
    protected String getBaiduCountPageName() {
        return "选择图片页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);
        // If the caller sends no "size" extra, the limit is 9, so the counter starts at "完成(0/9)".
        mMaxSize = getIntent().getIntExtra("size", 9);

        TextView textTitleCenter = (TextView) findViewById(R.id.text_title_center);
        textTitleCenter.setText("选择图片");
        findViewById(R.id.btn_title_left).setOnClickListener(this);
        btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
        btnTitleRight.setOnClickListener(this);
        // The counter is set before any image is loaded, so it reads 0 of the limit while the grid
        // is still empty.
        updateTitleRight();

        GridView gvImage = (GridView) findViewById(R.id.gv_image);
        mAdapter = new ImageAdapter(this);
        gvImage.setAdapter(mAdapter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes mImages directly, which matches the adapter's getItem.
                // Tapping the third cell toggles mImages.get(2).
                toggle(mImages.get(position));
            }
        });

        // The gallery can only be read with the storage permission; without it the screen closes.
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // loadImages runs only from this callback, so the grid stays empty until
                        // the permission is granted.
                        loadImages();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(ChooseImageActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setDeniedMessage(getString(R.string.permission_tips))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * 读取相册图片
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // Clearing first means that a repeated load replaces the list instead of appending
        // duplicates.
        mImages.clear();
        // query returns null when no media provider answers.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PictureReportImageItem item = new PictureReportImageItem();
                // The cursor indexes 0, 1 and 2 follow the projection order: _ID, DATA,
                // DISPLAY_NAME. Reordering the projection requires changing these indexes too.
                item.setPhotoID(cursor.getInt(0));
                item.setPath(cursor.getString(1));
                item.setName(cursor.getString(2));
                mImages.add(item);
            }
            cursor.close();
        }
        // This refresh happens even when the cursor is null, so the grid redraws with an empty
        // list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Selects or unselects one image. A new choice beyond mMaxSize is refused with a toast.
     */
    private void toggle(PictureReportImageItem item) {
        // The removal branch is checked before the limit, so a selected image can always be
        // unselected. For example, with a limit of 9 and 9 selected, tapping a selected image
        // drops the count to 8. Tapping an unselected image in that state shows the toast and
        // changes nothing.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= mMaxSize) {
            showToast("最多只能选择" + mMaxSize + "张图片");
            return;
        } else {
            mSelected.add(item);
        }
        updateTitleRight();
        // The whole grid is redrawn, because getView recomputes every cell's check icon from
        // mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitleRight() {
        btnTitleRight.setText("完成(" + mSelected.size() + "/" + mMaxSize + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                // Closing without "完成" returns no result.
                finish();
                break;
            case R.id.btn_title_right:
                // With nothing selected, the screen stays open and no result is set.
                if (mSelected.size() == 0) {
                    showToast("请选择图片");
                    return;
                }
                Intent data = new Intent();
                // The extra is the live mSelected list, in the order the images were picked.
                data.putExtra("items", mSelected);
                // The result uses RESULT_CODE, not RESULT_OK, so callers must compare against 100.
                setResult(RESULT_CODE, data);
                finish();
                break;
        }
    }

    private class ImageAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public PictureReportImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The MediaStore _ID is used as the item id, so ids stay stable while the list is
            // unchanged.
            return mImages.get(position).getPhotoID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell reuses the ViewHolder stored in its tag, which avoids looking up the
            // two image views again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_choose_image, parent, false);
                holder = new ViewHolder();
                holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PictureReportImageItem item = mImages.get(position);
            ImgUtil.loadImage(holder.ivImage, item.getPath());
            // The check icon is set on every bind, not only when a cell is created. Without this,
            // a recycled cell would keep the mark of the image it showed before.
            holder.ivCheck.setImageResource(mSelected.contains(item) ? R.drawable.select_evaluation_chosen : R.drawable.select_evaluation_normal);
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView ivImage;
        ImageView ivCheck;
    }
}
