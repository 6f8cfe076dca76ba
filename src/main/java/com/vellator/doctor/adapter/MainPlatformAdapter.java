/*
 * Drives an expandable list in which every group has exactly one child, a GridView of feature
 * cells filled by the inner FeatureAdapter from that group's features. Group headers show the
 * group name, and the header at position 0 also hosts a ViewFlipper that cycles through raceLamps.
 * The adapter remembers that flipper in viewFlipper so stopAndRemoveView can halt it from outside.
 * Feature taps go from the grid to OnFeatureClickListener with the group and cell positions, and
 * both refresh overloads keep the caller's list objects themselves.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.entity.MainPlatformEntity;
import com.vellator.doctor.entity.RaceLampListEntity;
import com.vellator.doctor.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台功能列表：每个分组一行组名，分组下是一个功能图标网格（图标、名称、角标）。
 * 第一个分组的组名行下方轮播跑马灯消息（raceLamps），点击消息打开其链接。
 * 点击功能交给OnFeatureClickListener（分组位置、功能位置）。
 * refresh保存的是调用方的列表本身，调用方修改列表后notifyDataSetChanged即可显示。
 */
public class MainPlatformAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MainPlatformEntity.MainPlatformGroup> groupArr;
    /**
     * Starts empty so getGroupView can call size() before any refresh that supplies lamps; an
     * empty list hides the flipper.
     */
    private List<RaceLampListEntity.RaceLampData.RaceLampBean> raceLamps = new ArrayList<>();
    private OnFeatureClickListener onFeatureClickListener;
    /**
     * 全部功能的角标总数
     */
    private int totalBadgeNum;
    /**
     * 最近一次绑定第一个分组的跑马灯view，没有时为null；
     * 列表测量时会把第一组绑定到另一个view，已显示的跑马灯照常轮播
     */
    private ViewFlipper viewFlipper;

    public interface OnFeatureClickListener {
        void onFeatureClick(int groupPosition, int featurePosition);
    }

    public MainPlatformAdapter(Context context, List<MainPlatformEntity.MainPlatformGroup> groupArr, OnFeatureClickListener onFeatureClickListener) {
        this.context = context;
        this.groupArr = groupArr;
        this.onFeatureClickListener = onFeatureClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTotalBadgeNum(int totalBadgeNum) {
        this.totalBadgeNum = totalBadgeNum;
    }

    /**
     * 刷新分组
     */
    public void refresh(List<MainPlatformEntity.MainPlatformGroup> groups) {
        this.groupArr = groups;
        notifyDataSetChanged();
    }

    /**
     * 刷新分组和跑马灯消息，消息为空时不显示跑马灯
     */
    public void refresh(List<MainPlatformEntity.MainPlatformGroup> groups, List<RaceLampListEntity.RaceLampData.RaceLampBean> raceLamps) {
        this.groupArr = groups;
        this.raceLamps = raceLamps;
        notifyDataSetChanged();
    }

    /**
     * 停止跑马灯并移除其中的消息view，下次显示时按当前消息重新生成
     */
    public void stopAndRemoveView() {
        // Only the flipper last bound to group 0 is touched; after removeAllViews its child count
        // is 0, so the next bind of group 0 rebuilds the lamp views from the current raceLamps.
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
        }
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    /**
     * 每个分组只有一个子项：功能网格
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public MainPlatformEntity.MainPlatformGroup getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public ArrayList<MainPlatformEntity.MainPlatformData.Feature> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the single child of a group is that group's whole
        // feature list.
        return groupArr.get(groupPosition).features;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which move when groups are added or removed, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_platform_group, parent, false);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        tvGroupName.setText(getGroup(groupPosition).groupName);

        // Looked up on every bind because a recycled header may have been showing any group
        // before.
        ViewFlipper flipper = (ViewFlipper) convertView.findViewById(R.id.view_flipper);
        // Group 0 with at least one lamp shows the flipper; any other group, and group 0 with an
        // empty lamp list, takes the else branch and hides it.
        if (groupPosition == 0 && raceLamps.size() > 0) {
            viewFlipper = flipper;
            flipper.setVisibility(View.VISIBLE);
            // Rebuilding is skipped when the flipper already has children and its tagged snapshot
            // equals the current lamps, so rebinding the same data leaves the running cycle alone.
            // Example: lamps [a, b] rebound with the same two bean objects keeps flipping, while
            // [a, b, c] differs from the snapshot and triggers a rebuild.
            if (flipper.getChildCount() == 0 || !raceLamps.equals(flipper.getTag(R.id.view_flipper))) {
                flipper.stopFlipping();
                flipper.removeAllViews();
                // A copy is tagged rather than raceLamps itself, so if the caller later edits that
                // list, the comparison fails and the views are rebuilt.
                flipper.setTag(R.id.view_flipper, new ArrayList<>(raceLamps));
                // bean is final so each lamp's click listener captures its own bean.
                for (final RaceLampListEntity.RaceLampData.RaceLampBean bean : raceLamps) {
                    TextView tvLamp = (TextView) inflater.inflate(R.layout.item_main_platform_race_lamp, flipper, false);
                    tvLamp.setText(bean.desc);
                    tvLamp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A lamp without a url is still shown but does nothing when tapped.
                            if (!TextUtils.isEmpty(bean.url)) {
                                CommonWebActivity.action2CommonWeb(context, "", bean.url);
                            }
                        }
                    });
                    flipper.addView(tvLamp);
                }
                // 多于一条时轮播
                if (raceLamps.size() > 1) {
                    flipper.startFlipping();
                }
            }
        } else {
            // A recycled header that was the remembered flipper drops that reference, so
            // stopAndRemoveView does not act on a view now showing another group.
            if (flipper == viewFlipper) {
                viewFlipper = null;
            }
            // Emptying the flipper here means that if this view is reused for group 0 later, its
            // child count is 0 and the lamps are built afresh.
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_platform_child, parent, false);
        }
        GridView gridView = (GridView) convertView.findViewById(R.id.gridView_features);
        // A new FeatureAdapter is set on every bind, so a recycled child view always shows the
        // current group's features.
        gridView.setAdapter(new FeatureAdapter(getChild(groupPosition, childPosition)));
        // The listener is replaced on each bind so it reports the groupPosition of this bind, not
        // of the view's first use.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onFeatureClickListener != null) {
                    onFeatureClickListener.onFeatureClick(groupPosition, position);
                }
            }
        });
        return convertView;
    }

    /**
     * 子项本身不响应点击，点击由其中的功能网格处理
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 一个分组的功能网格：图标、名称和角标
     */
    private class FeatureAdapter extends BaseAdapter {

        /**
         * Refers to the group's own feature list, so edits to that list show up when the grid is
         * next redrawn.
         */
        private List<MainPlatformEntity.MainPlatformData.Feature> features;

        FeatureAdapter(List<MainPlatformEntity.MainPlatformData.Feature> features) {
            this.features = features;
        }

        @Override
        public int getCount() {
            return features.size();
        }

        @Override
        public MainPlatformEntity.MainPlatformData.Feature getItem(int position) {
            return features.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_main_platform_feature, parent, false);
            }
            MainPlatformEntity.MainPlatformData.Feature feature = features.get(position);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvBadge = (TextView) convertView.findViewById(R.id.tv_badge);
            ImgUtil.loadImage(ivIcon, feature.icon);
            tvName.setText(feature.name);
            // 有角标数时显示数字，只要求显示红点时显示不带数字的红点
            if (feature.badgeNum > 0) {
                tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setText(String.valueOf(feature.badgeNum));
            } else if (feature.showBadgeNum) {
                tvBadge.setVisibility(View.VISIBLE);
                // Empty text leaves only the badge background as a dot: badgeNum 0 with
                // showBadgeNum true gives the dot, while badgeNum 3 shows "3" whatever
                // showBadgeNum holds.
                tvBadge.setText("");
            } else {
                // Hiding explicitly matters because a recycled cell may still show the badge of
                // the feature it showed before.
                tvBadge.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
