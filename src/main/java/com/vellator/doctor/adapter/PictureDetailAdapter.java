/*
 * Backs an image grid from a list of picture strings, each passed to ImgUtil.loadImageNormal for
 * its cell. refresh copies the given strings into the adapter's own list, which starts empty, so
 * the grid has no cells until the first refresh.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vellator.doctor.R;
import com.vellator.doctor.util.ImgUtil;

import java.util.ArrayList;

/**
 * 电话咨询申请单的图片网格：每格一张图片，点击由页面打开大图
 */
public class PictureDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> pics = new ArrayList<>();

    public PictureDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<String> list) {
        pics.clear();
        pics.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the picture string at the tapped position, which lets the page find the image to
        // open.
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_detail, null);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.iv_picture);
        // Loading on every bind, new cell or recycled, makes a reused cell show the current
        // position's picture instead of its previous one.
        ImgUtil.loadImageNormal(ivPicture, pics.get(position));
        return convertView;
    }
}
