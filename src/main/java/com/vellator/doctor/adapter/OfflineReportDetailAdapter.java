/*
 * Manages a grid of report pictures that ends with an add tile while editing, and compresses and
 * uploads newly picked pictures. Callers fill it with refresh or uploadList; uploadList appends
 * the picks, restores the add tile through addPhoto and then starts uploadImg for each pick.
 * uploadImg keeps a reference to the picture's entry and, as compression and upload report back,
 * updates that entry in place or removes it, looking its index up again each time. convert draws
 * each entry by its state: add tile, local thumbnail awaiting upload, or uploaded URL. The
 * OnItemClick listener hears about taps and removals.
 */
package com.vellator.doctor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.PhotoImageViewActivity;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.callback.ImgUploadCallBack;
import com.vellator.doctor.entity.ImgUploadResponse;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.util.BitmapUtils;
import com.vellator.doctor.util.FileUtils;
import com.vellator.doctor.util.HttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OfflineReportDetailAdapter extends BaseRecyclerViewAdapter<PictureReportImageItem, BaseRecyclerViewViewHolder> {

    private final Activity mContext;
    private boolean mIsEdit;
    /**
     * Cap on entries, counting the add tile: with 19 pictures a tile is still added, with 20 it is
     * not.
     */
    private static final int MAX = 20;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

    public OfflineReportDetailAdapter(Activity context, int state) {
        super(context);
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        // setState also calls notifyDataSetChanged, so the empty list is drawn as soon as the
        // adapter is built.
        setState(state);
    }

    /**
     * State 3 makes the grid read-only; any other value makes it editable. Only the mode changes
     * here, an add tile already in the list stays until a method that edits the list runs.
     */
    public void setState(int state) {
        this.mIsEdit = state != 3;
        notifyDataSetChanged();
    }

    public void addPhoto() {
        // The add tile is marked by photo ID -1 and path "0". It is appended only while editing,
        // below MAX and when the last entry is not already a tile, so repeated calls never stack
        // two tiles.
        if (mIsEdit && mDatas.size() < MAX && (mDatas.size() == 0 || mDatas.get(mDatas.size() - 1).getPhotoID() != -1)) {
            PictureReportImageItem image = new PictureReportImageItem();
            image.setPhotoID(-1);
            image.setPath("0");
            mDatas.add(image);
        }
        notifyDataSetChanged();
    }

    public void uploadList(List<PictureReportImageItem> list) {
        // While editing, the last entry is taken to be the add tile and removed so the new
        // pictures land before it; addPhoto then puts a tile back at the end.
        if (mIsEdit && mDatas.size() > 0) {
            mDatas.remove(mDatas.size() - 1);
        }

        mDatas.addAll(list);
        addPhoto();

        // Each pick's index is looked up after addAll, so uploadImg reads the entry just added.
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).getPath();
            uploadImg(path, mDatas.indexOf(list.get(i)));
        }
    }

    /**
     * Same reordering as uploadList, without starting any upload.
     */
    private void addList(List<PictureReportImageItem> list) {
        if (mIsEdit && mDatas.size() > 0) {
            mDatas.remove(mDatas.size() - 1);
        }
        mDatas.addAll(list);
        addPhoto();
    }

    public void refresh(List<PictureReportImageItem> list) {
        // A null or empty list keeps the current entries and only ensures the add tile; a
        // non-empty list replaces them after clear().
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        addPhoto();
    }

    @Override
    public int getType(int position) {
        // Every entry uses one view type and therefore one layout.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_upload_report;
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder holder, final PictureReportImageItem item, final int position) {
        final String url = item.getImageUrl();
        ImageView ivReport = holder.getImageView(R.id.iv_report);
        ImageView ivDel = holder.getImageView(R.id.iv_del);

        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only for uploaded pictures with a URL, but the listener is
                // told of every tap, including on the add tile.
                if (!TextUtils.isEmpty(url)) {
                    PhotoImageViewActivity.action2PhotoView(context, item.getImageUrl());
                }
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, item);
                }
            }
        });

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without a URL, that is the add tile and pictures still uploading, ignore
                // the delete tap.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // position is the one captured when this row was bound. addPhoto restores the add
                // tile afterwards, e.g. deleting one of 20 pictures brings the tile back.
                mDatas.remove(position);
                addPhoto();
                if (onItemClick != null) {
                    onItemClick.onItemDel(position, item);
                }
            }
        });

        // While editing, the add tile shows the add icon with no delete button, a picture without
        // a URL yet shows its local thumbnail at half opacity, and an uploaded picture loads from
        // its URL. Read-only mode always loads from the URL and hides delete.
        if (mIsEdit) {
            ivDel.setVisibility(View.VISIBLE);
            ivReport.setAlpha(1.0f);
            if (item.getPhotoID() == -1) {
                ivDel.setVisibility(View.GONE);
                ivReport.setImageResource(R.drawable.add);
            } else {
                if (TextUtils.isEmpty(url)) {
                    ivDel.setVisibility(View.VISIBLE);
                    ivReport.setAlpha(0.5f);
                    Logger.e(item.getPhotoID() + " , " + item.getPath());
                    Bitmap map = BitmapUtils.getThumbnailBitmapById(context, item.getPhotoID(), item.getPath());
                    if (map != null) {
                        ivReport.setImageBitmap(map);
                    }
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(url, ivReport);
                }
            }
        } else {
            ivDel.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(url, ivReport);
        }
    }

    /**
     * 压缩并上传图片
     *
     * @param photos 图片地址
     */
    private void uploadImg(final String photos, final int index) {
        // The entry object is kept rather than the index, because removals can shift positions
        // before the asynchronous callbacks run.
        final PictureReportImageItem target = mDatas.get(index);
        // Compressed copies go to the cache path; the filter excludes empty paths and GIFs from
        // compression, and 100 is the size passed to ignoreBy, below which Luban leaves a file as
        // it is.
        Luban.with(context)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getCachePath(context))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        final String path = file.getPath();
                        Logger.e("压缩成功，开始上传" + path);
                        // The entry's path is switched to the compressed file first, then the
                        // upload starts from that same file.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int i = mDatas.indexOf(target);
                                if (i >= 0) {
                                    refreshLubanImg(path, i);
                                }
                            }
                        });
                        HttpUtil.getInstance().uploadImage(path, new ImgUploadCallBack() {
                            @Override
                            public void onUploading(long maxLength, long currentLen) {

                            }

                            @Override
                            public void onSuccessful(ImgUploadResponse.ImgData data) {
                                // On success the entry is rewritten by refreshItem with the server
                                // URL and file ID, after which convert treats it as uploaded.
                                Logger.e("上传成功" + data.url);
                                final String url = data.url;
                                final String fileId = data.fileId;
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int i = mDatas.indexOf(target);
                                        if (i >= 0) {
                                            refreshItem(url, fileId, i);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                // A failed upload drops the entry, restores the add tile and
                                // reports the removal through onItemDel with the index the entry
                                // had.
                                Logger.e("上传失败" + msg);
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int i = mDatas.indexOf(target);
                                        if (i >= 0) {
                                            mDatas.remove(i);
                                            addPhoto();
                                            if (onItemClick != null) {
                                                onItemClick.onItemDel(i, target);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is only printed; the entry stays in the list without
                        // a URL.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Posts again to the UI thread and reads the entry at index when that post runs.
     */
    private void refreshLubanImg(final String path, final int index) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PictureReportImageItem report = mDatas.get(index);
                report.setPath(path);
                notifyItemChanged(index);
            }
        });
    }

    /**
     * Clearing the path and setting photo ID 0 means the entry is no longer taken for the add tile
     * (-1), and with a URL set convert loads it from the network.
     */
    private void refreshItem(final String url, final String fileId, final int index) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PictureReportImageItem report = mDatas.get(index);
                report.setPath("");
                report.setPhotoID(0);
                report.setImageUrl(url);
                report.setName(fileId);
                notifyItemChanged(index);
            }
        });
    }

    /**
     * Callback for the host screen: onItemClick for any image tap, onItemDel after an entry is
     * removed by the user or by a failed upload.
     */
    public interface OnItemClick {
        /**
         * 查看图片
         */
        void onItemClick(int position, PictureReportImageItem item);

        /**
         * 删除图片
         */
        void onItemDel(int position, PictureReportImageItem item);
    }
}
