/*
 * Feeds a RecyclerView with news items, picking a layout per item: one image, three images, video,
 * live video, an empty placeholder of the same shape, or a tappable refresh row. getItemViewType
 * maps each CiNewsData to a type code from its newsType, imgCount and id and the adapter's mId.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, routing titles
 * through setInfoName when a search keyword is set. refreshData, addMoreData and addRefreshData
 * change the caller's list in place and then redraw every row. addRefreshData puts a marker item
 * between fresh and older items, and getSpecial flags the row just above a refresh row, or the
 * last row, so its divider can be toggled.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.entity.CiNewsData;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.util.KeywordUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct. TYPE_ONE_IMG has no initializer, so its value is 0.
     */
    private static int TYPE_THREE_IMG = 1;
    private static int TYPE_ONE_IMG;
    private static int TYPE_VIDEO = 2;
    private static int TYPE_VIDEO_LIVE = 3;
    private static int TYPE_RECENT = 4;
    private static int TYPE_ONE_IMG_EMPTY = 5;
    private static int TYPE_THREE_IMG_EMPTY = 6;
    private static int TYPE_VIDEO_EMPTY = 7;
    private static int TYPE_VIDEO_LIVE_EMPTY = 8;

    /**
     * The caller's list is kept by reference, not copied: the update methods clear and add to it,
     * so it must be mutable.
     */
    private List<CiNewsData> mData;
    private ClickRefreshListener listener;
    /**
     * Pixel width handed to each image holder so it can size its thumbnails.
     */
    private int mScreenWidth;
    /**
     * Compared with "0" in getItemViewType to choose the live layout for video items, so it must
     * not be null.
     */
    private String mId;
    /**
     * When non-empty, titles show highlighted matches of this word instead of the tag styling.
     */
    private String keyWord;

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    /**
     * Called when the refresh row is tapped.
     */
    public interface ClickRefreshListener{
        void refresh();
    }

    /**
     * screenWidth is read once for each image holder as it is created.
     */
    public InformationAdapter(List<CiNewsData> data, ClickRefreshListener listener, int screenWidth, String id) {
        mData = data;
        this.listener = listener;
        this.mScreenWidth = screenWidth;
        mId = id;
    }

    /**
     * Replaces every item in place; notifyDataSetChanged then rebinds all rows.
     */
    public void refreshData(@NonNull List<CiNewsData> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page at the end of the current items.
     */
    public void addMoreData(List<CiNewsData> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Puts a fresh batch at the top. Every old marker (newsType 10000) and every old item whose id
     * appears in data is dropped, a new marker goes to index 0, and data is inserted ahead of it.
     * Example: mData [A id 5, marker, B id 7] with data [C id 7, D id 9] becomes [A], then
     * [marker, A], then [C, D, marker, A].
     */
    public void addRefreshData(List<CiNewsData> data) {
        List<Integer> dataIds = new ArrayList<>();
        for (CiNewsData lastNewsData:data) {
            dataIds.add(lastNewsData.id);
        }
        List<CiNewsData> removeData = new ArrayList<>();
        for (CiNewsData ciNewsData:mData){
            // Matches are collected first and removed afterwards, because removing inside the
            // for-each would throw ConcurrentModificationException.
            if (ciNewsData.newsType == 10000||dataIds.contains(ciNewsData.id)){
                removeData.add(ciNewsData);
            }
        }
        if (removeData.size() > 0) {
            mData.removeAll(removeData);
        }
        // newsType 10000 is not 2, so the marker's view type comes from its imgCount. Any value
        // other than 1 or 3 gives TYPE_RECENT, the row that calls listener.refresh() when tapped.
        CiNewsData data1 = new CiNewsData();
        data1.newsType =  10000;
        mData.add(0, data1);
        mData.addAll(0, data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int newsType = mData.get(position).newsType;
        // An id of 0 selects the placeholder layout of the same shape.
        boolean empty = mData.get(position).id == 0;
        if (2 == newsType) {
            // An mId of "0" switches video items to the live layout.
            if (mId.equals("0")){
                return empty?TYPE_VIDEO_LIVE_EMPTY:TYPE_VIDEO_LIVE;
            }
            return empty?TYPE_VIDEO_EMPTY:TYPE_VIDEO;
        } else {
            int imgCount = mData.get(position).imgCount;
            int type;
            switch (imgCount) {
                case 1:
                    type = empty?TYPE_ONE_IMG_EMPTY:TYPE_ONE_IMG;
                    break;
                case 3:
                    type = empty?TYPE_THREE_IMG_EMPTY:TYPE_THREE_IMG;
                    break;
                // Any other image count uses the refresh row, whatever the id, so the empty flag
                // plays no part here.
                default:
                    type = TYPE_RECENT;
                    break;
            }
            return type;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every layout is inflated with a null parent, so the root's own layout_ attributes are
        // not applied and RecyclerView supplies default layout params. Codes not listed fall
        // through to the refresh row.
        if (viewType == TYPE_ONE_IMG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_one_img, null, false);
            return new OneImgViewHolder(view, mScreenWidth);
        } else if (viewType == TYPE_THREE_IMG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_three_img, null, false);
            return new ThreeImgViewHolder(view, mScreenWidth);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_video, null, false);
            return new VideoViewHolder(view, mScreenWidth);
        } else if (viewType == TYPE_VIDEO_LIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_video_live, null, false);
            return new VideoLiveViewHolder(view, mScreenWidth);
        } else if (viewType == TYPE_ONE_IMG_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_one_img_empty, null, false);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_THREE_IMG_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_three_img_empty, null, false);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_VIDEO_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_video_empty, null, false);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_VIDEO_LIVE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_video_live_empty, null, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_recent, null, false);
            return new RecentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this item and holder, and rebinding a recycled holder
        // replaces its listener.
        CiNewsData data = mData.get(position);
        int id = data.id;
        if (holder instanceof OneImgViewHolder) {
            OneImgViewHolder oneImgViewHolder = (OneImgViewHolder) holder;
            // For an id of 0 the row is left unbound.
            if (id == 0) return;
            setInfoName(holder.itemView.getContext(), data, oneImgViewHolder.msg, oneImgViewHolder.tag);
            oneImgViewHolder.source.setText(data.publisher);
            // Shows the read count after a fixed label.
            oneImgViewHolder.num.setText(String.format("阅读：%d", data.readCount));
            ImgUtil.loadImage(oneImgViewHolder.img, data.thumbn);
            // True for the last row or the row just above a refresh row; the divider is hidden
            // there.
            boolean special = getSpecial(position);
            oneImgViewHolder.line.setVisibility(special ? View.GONE : View.VISIBLE);
            oneImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebActivity.action2CommonWeb(holder.itemView.getContext(), data.title, data.weburl);
                }
            });
        } else if (holder instanceof ThreeImgViewHolder) {
            ThreeImgViewHolder threeImgViewHolder = (ThreeImgViewHolder) holder;
            setInfoName(holder.itemView.getContext(), data, threeImgViewHolder.msg, threeImgViewHolder.tag);
            threeImgViewHolder.source.setText(data.publisher);
            threeImgViewHolder.num.setText(String.format("阅读：%d", data.readCount));
            ImgUtil.loadImage(threeImgViewHolder.img1, data.thumbn);
            ImgUtil.loadImage(threeImgViewHolder.img2, data.thumbn2);
            ImgUtil.loadImage(threeImgViewHolder.img3, data.thumbn3);
            boolean special = getSpecial(position);
            threeImgViewHolder.line.setVisibility(special ? View.GONE : View.VISIBLE);
            threeImgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebActivity.action2CommonWeb(holder.itemView.getContext(), data.title, data.weburl);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            setInfoName(holder.itemView.getContext(), data, videoViewHolder.msg, videoViewHolder.tag);
            ImgUtil.loadImage(videoViewHolder.img, data.thumbn);
            boolean special = getSpecial(position);
            videoViewHolder.line.setVisibility(special ? View.GONE : View.VISIBLE);
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebActivity.action2CommonWeb(holder.itemView.getContext(), data.title, data.weburl);
                }
            });
        } else if (holder instanceof VideoLiveViewHolder) {
            VideoLiveViewHolder videoLiveViewHolder = (VideoLiveViewHolder) holder;
            if (!TextUtils.isEmpty(keyWord)){
                SpannableString title = KeywordUtil.matcherSearchTitle(Color.parseColor("#1FC926"), data.title, keyWord);
                videoLiveViewHolder.title.setText(title);
            }else {
                videoLiveViewHolder.title.setText(data.title);
            }
            ImgUtil.loadImage(videoLiveViewHolder.img, data.thumbn);
            boolean special = getSpecial(position);
            // This is the reverse of the other layouts: the divider shows only on a special row.
            videoLiveViewHolder.line.setVisibility(special ? View.VISIBLE : View.GONE);
            videoLiveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebActivity.action2CommonWeb(holder.itemView.getContext(), data.title, data.weburl);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
        } else {
            // Holders that match none of the checks above are cast here; for every remaining type
            // code, onCreateViewHolder builds only RecentViewHolder.
            RecentViewHolder recentViewHolder = (RecentViewHolder) holder;
            recentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.refresh();
                }
            });
        }
    }

    /**
     * Fills the title view. With a search keyword, matches in the title are coloured #1FC926.
     * Otherwise, with no tag, tvTag is hidden and the plain title is shown. With a tag, tvTag
     * shows it and tvMsg gets the tag as an invisible prefix.
     */
    private void setInfoName(Context context, CiNewsData data, TextView tvMsg, TextView tvTag) {
        if (!TextUtils.isEmpty(keyWord)) {
            SpannableString spannableString = KeywordUtil.matcherSearchTitle(Color.parseColor("#1FC926"), data.title, keyWord);
            tvMsg.setText(spannableString);
        } else {
            if (TextUtils.isEmpty(data.tag)) {
                tvTag.setVisibility(View.GONE);
                tvMsg.setText(data.title);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.tag);
                // The prefix is tag plus one extra character, drawn transparent at 12dp, and the
                // title follows in black at 15dp. This reserves room at the start of the line
                // without the prefix being seen. Example: tag "AB" gives a tagStr of length 3, so
                // spans cover 0–3 and 3–end.
                String tagStr = data.tag + "好";
                SpannableString ss = new SpannableString(tagStr + data.title);
                // dip2px turns 12dp and 15dp into pixel sizes for this context's density.
                AbsoluteSizeSpan s1 = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 12));
                AbsoluteSizeSpan s2 = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 15));
                ss.setSpan(s1, 0, tagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(s2, tagStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, tagStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), tagStr.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMsg.setText(ss);
            }
        }
    }

    private boolean getSpecial(int position) {
        // The first test short-circuits at the last position, so position + 1 is never looked up
        // past the end.
        return position == mData.size() - 1 || getItemViewType(position + 1) == TYPE_RECENT;
    }

    /**
     * Holder for placeholder rows; onBindViewHolder binds nothing to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Sizes three equal thumbnails across the row. Width is (screenWidth − 30dp) / 3 and height is
     * width × 0.7522124, truncated. Example: screenWidth 1080 where 30dp is 90px gives 330 wide
     * and 248 high.
     */
    static class ThreeImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;
        private TextView msg;
        private TextView source;
        private TextView num;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private View line;

        ThreeImgViewHolder(View view, int screenWidth) {
            super(view);
            tag = view.findViewById(R.id.tv_tag);
            msg = view.findViewById(R.id.tv_msg);
            source = view.findViewById(R.id.tv_source);
            num = view.findViewById(R.id.tv_num);
            img1 = view.findViewById(R.id.img1);
            img2 = view.findViewById(R.id.img2);
            img3 = view.findViewById(R.id.img3);
            line = view.findViewById(R.id.view_line);
            // This DensityUtil is the refresh library's helper that takes only a dp value, unlike
            // the context-based dip2px used in setInfoName.
            int imgWidth = (screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30)) / 3;
            int imgHeight = (int) (imgWidth * 0.7522124f);
            ViewGroup.LayoutParams layoutParams = img1.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgWidth;
            img1.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = img2.getLayoutParams();
            layoutParams2.height = imgHeight;
            img2.setLayoutParams(layoutParams2);
            layoutParams2.width = imgWidth;
            ViewGroup.LayoutParams layoutParams3 = img3.getLayoutParams();
            layoutParams3.height = imgHeight;
            layoutParams3.width = imgWidth;
            img3.setLayoutParams(layoutParams3);
        }
    }

    /**
     * One thumbnail, a third of the row after 36dp, with the same aspect ratio as the three-image
     * row. With screenWidth 1080 and 36dp as 108px, it is 324 wide and 243 high.
     */
    static class OneImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;
        private TextView msg;
        private TextView source;
        private TextView num;
        private ImageView img;
        private View line;

        OneImgViewHolder(View view, int screenWidth) {
            super(view);
            tag = view.findViewById(R.id.tv_tag);
            msg = view.findViewById(R.id.tv_msg);
            source = view.findViewById(R.id.tv_source);
            num = view.findViewById(R.id.tv_num);
            img = view.findViewById(R.id.img);
            line = view.findViewById(R.id.view_line);
            int imgWidth = (screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(36)) / 3;
            int imgHeight = (int) (imgWidth * 0.7522124f);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgWidth;
            img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wide image: full width less 30dp, and height width × 0.3768116, truncated. 1080 with 30dp as
     * 90px gives 990 by 373.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;
        private TextView msg;
        private ImageView img;
        private View line;

        VideoViewHolder(View view, int screenWidth) {
            super(view);
            tag = view.findViewById(R.id.tv_tag);
            msg = view.findViewById(R.id.tv_msg);
            img = view.findViewById(R.id.img);
            line = view.findViewById(R.id.view_line);
            int imgWidth = screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30);
            int imgHeight = (int) (imgWidth * 0.3768116f);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgWidth;
            img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same image sizing as VideoViewHolder, but with one title view and no tag.
     */
    static class VideoLiveViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private View line;

        VideoLiveViewHolder(View view, int screenWidth) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            img = view.findViewById(R.id.img);
            line = view.findViewById(R.id.view_line);
            int imgWidth = screenWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30);
            int imgHeight = (int) (imgWidth * 0.3768116f);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgWidth;
            img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Refresh-row holder; its click handler is attached in onBindViewHolder.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {

        RecentViewHolder(View view) {
            super(view);
        }
    }

}
