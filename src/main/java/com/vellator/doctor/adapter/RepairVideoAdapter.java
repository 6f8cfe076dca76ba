/*
 * Shows one thumbnail per video path, using Glide to draw a frame of each video; tapping a
 * thumbnail hands its path to another app through an ACTION_VIEW intent.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellator.doctor.R;
import com.vellator.doctor.databinding.OneImageVideoBinding;

import java.util.ArrayList;

public class RepairVideoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> pathList;

    public RepairVideoAdapter(Context context, ArrayList<String> pathList) {
        this.context = context;
        this.pathList = pathList;
    }

    @Override
    public int getCount() {
        return pathList == null ? 0 : pathList.size();
    }

    @Override
    public Object getItem(int position) {
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        OneImageVideoBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.one_image_video, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        String path = pathList.get(i);
        // The path is kept on the image view, so the click handler reads the path of whichever row
        // is currently bound to that view.
        binding.imgVideo.setTag(path);

        // frame(0L) asks Glide for the frame at time zero, so each video shows its first frame,
        // cropped to fill the image view.
        RequestOptions options = new RequestOptions()
                .frame(0L)
                .centerCrop();

        // These options become the defaults of the Glide request manager for this context before
        // the load starts.
        Glide.with(context).setDefaultRequestOptions(options)
                .load(path).into(binding.imgVideo);

        binding.imgVideo.setOnClickListener(view1 -> {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            // The tag is parsed as a URI, and the system picks an app that can view it.
            intent.setData(Uri.parse((String) view1.getTag()));
            context.startActivity(intent);
        });

        return binding.getRoot();
    }
}
