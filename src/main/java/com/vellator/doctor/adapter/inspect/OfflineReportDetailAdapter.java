/*
 * Backs a grid of report images that the user can add to, upload and delete, with a trailing
 * add-placeholder row in edit mode. New picks enter through uploadList, which appends them, puts
 * the placeholder back through addPhoto and starts uploadImg for each one. uploadImg compresses
 * the image with Luban, swaps the row's path for the compressed file, uploads it through HttpUtil,
 * and then either turns the row into a remote image through refreshItem or drops the row on
 * failure. convert draws each row from its state: placeholder (photoID -1), local file awaiting
 * upload (empty image URL), or uploaded (URL set). After async work, rows are found again with
 * mDatas.indexOf on the UI thread, since other rows may have moved in the meantime.
 */
package com.vellator.doctor.adapter.inspect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.photo.PhotoImageViewActivity;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.callback.ImgUploadCallBack;
import com.vellator.doctor.entity.ImgUploadResponse;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.network.http.HttpUtil;
import com.vellator.doctor.util.BitmapUtils;
import com.vellator.doctor.util.FileUtils;
import com.vellator.doctor.util.ImgUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传报告
 */

public class OfflineReportDetailAdapter extends BaseRecyclerViewAdapter<PictureReportImageItem, BaseRecyclerViewViewHolder> {
    /**
     * Held as an Activity rather than a plain context so that upload callbacks can post list
     * changes through runOnUiThread.
     */
    private final Activity mContext;
    /**
     * Row cap that counts the placeholder too. With 19 images the placeholder still fits as the
     * 20th row; with 20 images no placeholder is added.
     */
    private static final int MAX = 20;
    private OnItemClick onItemClick;
    /**
     * False only for type 3; it decides whether the placeholder, the delete icons and the
     * local-thumbnail rendering are used.
     */
    private boolean mIsEdit;

    /**
     * onItemDel fires after the row has already left mDatas, with the position it had. onItemClick
     * fires on any tap of a row's image, the placeholder included.
     */
    public interface OnItemClick {
        void onItemDel(int position, PictureReportImageItem entity);

        void onItemClick(int position, PictureReportImageItem entity);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Creates the backing list here and derives edit mode from type before any rows exist.
     */
    public OfflineReportDetailAdapter(Activity context,int type) {
        super(context);
        mContext = context;
        mDatas = new ArrayList<>();
        setState(type);
    }

    /**
     * Type 3 means read-only and every other value means editable. No placeholder is added or
     * removed here; the views are only redrawn.
     */
    public void setState(int type) {
        mIsEdit = (type != 3);
        notifyDataSetChanged();
    }

    /**
     * 添加加号
     */
    public void addPhoto() {
        if (mIsEdit) {
            if (mDatas.size() < MAX) {
                // The placeholder is added only when the list is empty or the last row is not
                // already one, so repeated calls never stack placeholders. In read-only mode
                // nothing is added, but the list is still redrawn.
                if (mDatas.size() == 0 || mDatas.get(mDatas.size() - 1).getPhotoID() != -1) {
                    PictureReportImageItem entity = new PictureReportImageItem();
                    entity.setPhotoID(-1);
                    entity.setPath("0");
                    mDatas.add(entity);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the last row, which is where addPhoto keeps the placeholder, so the new items land
     * before it and addPhoto can re-append it. Uploads start only after that, so each index passed
     * is the item's final position, and the same item objects are what uploadImg later tracks.
     */
    public void uploadList(List<PictureReportImageItem> list) {
        if (mIsEdit) {
            if (mDatas.size() > 0) {
                mDatas.remove(mDatas.size() - 1);
            }
        }
        mDatas.addAll(list);
        addPhoto();
        for (int i = 0; i < list.size(); i++) {
            uploadImg(list.get(i).getPath(), mDatas.indexOf(list.get(i)));
        }
    }

    /**
     * Same reordering as uploadList, but without starting any upload.
     */
    private void addList(List<PictureReportImageItem> list) {
        if (mIsEdit) {
            if (mDatas.size() > 0) {
                mDatas.remove(mDatas.size() - 1);
            }
        }
        mDatas.addAll(list);
        addPhoto();
    }

    /**
     * 刷新数据
     */
    public void refresh(List<PictureReportImageItem> list) {
        // A null or empty list leaves the current rows untouched. Either way, addPhoto then
        // ensures the placeholder and redraws.
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        addPhoto();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder holder, final PictureReportImageItem item, final int position) {
        // The URL is read once at bind time. Both click handlers use this captured value and the
        // captured position until the row is bound again.
        final String url = item.getImageUrl();
        ImageView image = holder.getImageView(R.id.iv_report);
        ImageView iv_del = holder.getImageView(R.id.iv_del);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows with a remote URL open the viewer, but the listener hears every tap,
                // so placeholder and local rows reach it too.
                if (!TextUtils.isEmpty(url)) {
                    PhotoImageViewActivity.action2PhotoView(context, item.getImageUrl());
                }
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, item);
                }
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a URL, meaning the placeholder and images still being uploaded,
                // cannot be deleted from here.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Removes the row at its bind-time position, then lets addPhoto restore the
                // placeholder if the count has dropped back under MAX.
                mDatas.remove(position);
                addPhoto();
                if (onItemClick != null) {
                    onItemClick.onItemDel(position, item);
                }
            }
        });

        if (mIsEdit) {
            iv_del.setVisibility(View.VISIBLE);
            image.setAlpha(1.0f);
            // Placeholder row: shows the add icon and hides the delete icon.
            if (item.getPhotoID() == -1) {
                iv_del.setVisibility(View.GONE);
                image.setImageResource(R.drawable.add);
            } else {
                // Local image not yet uploaded: drawn at half opacity from a thumbnail looked up
                // by photo ID and path. If no bitmap comes back, the recycled view keeps whatever
                // drawable it already had.
                if (TextUtils.isEmpty(url)) {
                    iv_del.setVisibility(View.VISIBLE);
                    image.setAlpha(0.5f);
                    Logger.e(item.getPhotoID() + " , " + item.getPath());
                    Bitmap bitmap = BitmapUtils.getThumbnailBitmapById(context, item.getPhotoID(), item.getPath());
                    if (bitmap != null) {
                        image.setImageBitmap(bitmap);
                    }
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                    ImgUtil.loadImage(image, url);
                }
            }
        } else {
            // Read-only mode shows every row by URL and never offers delete.
            iv_del.setVisibility(View.GONE);
            ImgUtil.loadImage(image, url);
        }
    }


    /**
     * Compresses with Luban, then uploads the result. Images under 100 KB are left uncompressed,
     * and GIFs and empty paths are filtered out. A compress error leaves the item in its local
     * state, and a failed upload removes it.
     */
    private void uploadImg(String path, final int index) {
        // The row object is captured instead of its index, so later callbacks can find it again
        // with indexOf even after other rows have been removed.
        final PictureReportImageItem item = mDatas.get(index);
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getCachePath(context))
                .filter(filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        Logger.e("压缩成功，开始上传" + path);
                        // Shows the compressed file in the row right away, still as a local image,
                        // before the upload result arrives.
                        mContext.runOnUiThread(() -> refreshLubanImg(path, mDatas.indexOf(item)));
                        HttpUtil.getInstance().uploadImage(path, new ImgUploadCallBack() {
                            @Override
                            public void onSuccessful(ImgUploadResponse.ImgData imgData) {
                                Logger.e("上传成功" + imgData.url);
                                // On success the row becomes a remote image; its position is
                                // looked up again at that moment.
                                mContext.runOnUiThread(() -> refreshItem(imgData.url, imgData.fileId, mDatas.indexOf(item)));
                            }

                            @Override
                            public void onFail(String content) {
                                mContext.runOnUiThread(() -> {
                                    // The row may already be gone from the list, in which case
                                    // indexOf gives -1 and nothing changes.
                                    int i = mDatas.indexOf(item);
                                    if (i >= 0) {
                                        mDatas.remove(i);
                                        addPhoto();
                                        if (onItemClick != null) {
                                            onItemClick.onItemDel(i, item);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onUploading(long current, long total) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Index -1 means the row left the list before compression finished, so the update is dropped.
     * Otherwise the path becomes the compressed file, which convert then passes to BitmapUtils for
     * the thumbnail.
     */
    private void refreshLubanImg(String path, final int index) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }
                mDatas.get(index).setPath(path);
                notifyItemChanged(index);
            }
        });
    }

    /**
     * Leaves the row with an empty path, photo ID 0 (so it is not mistaken for the -1 placeholder)
     * and the uploaded URL, which sends convert down its URL branch. The returned file ID is
     * stored in the name field.
     */
    private void refreshItem(String url, String fileID, final int index) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }
                PictureReportImageItem entity = mDatas.get(index);
                entity.setPath("");
                entity.setPhotoID(0);
                entity.setImageUrl(url);
                entity.setName(fileID);
                notifyItemChanged(index);
            }
        });
    }


    /**
     * Every row, placeholder included, uses this one layout, and getType reports a single view
     * type.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_upload_report;
    }

    @Override
    public int getType(int postion) {
        return 0;
    }

}
