/*
 * Lays out video tiles for up to five call members and keeps each member's TRTC video stream in
 * step with its tile. setData stores the list and activity. initView then picks a layout by member
 * count and fills its slots through initViewHolder, which binds a VideoViewHolder and starts or
 * stops that member's stream. viewHolderMap lets the notify methods rebind one or all members
 * without a new layout, so setData must run before any notify call.
 */
package videocall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import videocall.R;
import videocall.activity.VideoCallActivity;
import videocall.model.MemberEntity;

public class AnchorListView extends LinearLayout {
    /**
     * Keyed by a member's position in memberEntityList; rebuilt on every initView so the keys
     * match the current list.
     */
    private Map<Integer, VideoViewHolder> viewHolderMap;
    private ViewGroup multiView;
    private List<MemberEntity> memberEntityList;
    private SmallWindowClickListener smallWindowClickListener;
    private VideoCallActivity activity;
    private Context mContext;

    public AnchorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With this as root, inflate attaches the layout and returns the root, so multiView is
        // this widget itself.
        multiView = (ViewGroup) inflate(context, R.layout.anchor_list_view, this);
        viewHolderMap = new HashMap<>();
    }

    public void setData(List<MemberEntity> memberEntityList, VideoCallActivity activity) {
        this.activity = activity;
        this.memberEntityList = memberEntityList;

        // Lists longer than five are stored but not laid out, so the previous tiles stay on
        // screen.
        if (memberEntityList.size() <= 5) {
            initView();
        }
    }

    private void initView() {
        if (memberEntityList == null) {
            return;
        }

        // Clearing views and holders together stops the notify methods from rebinding holders
        // whose tiles were removed.
        multiView.removeAllViews();
        viewHolderMap.clear();

        int size = memberEntityList.size();
        // Count picks the layout: 5 five-member, 4 four, 3 three, 2 the two-member swap layout,
        // and 1 or 0 one-member; an empty list inflates it but binds nothing.
        if (size <= 5) {
            if (size > 4) {
                initMultiConversationView(R.layout.anchor_list_five_member);
            } else if (size > 3) {
                initMultiConversationView(R.layout.anchor_list_four_member);
            } else if (size > 2) {
                initMultiConversationView(R.layout.anchor_list_three_member);
            } else if (size > 1){
                initTwoMemberView(R.layout.anchor_list_two_member);
            }else {
                initMultiConversationView(R.layout.anchor_list_one_member);
            }
        }
    }

    private void initTwoMemberView(int resId) {
        View view = inflate(mContext, resId, multiView);

        // Reused when present; initMultiConversationView resets it to null, so the next two-member
        // layout builds a listener for its newly inflated view.
        if (smallWindowClickListener == null) {
            smallWindowClickListener = new SmallWindowClickListener(view);
        }

        for (int i = 0; i < memberEntityList.size(); i++) {
            // The local user goes into item1, which gets the swap listener; any other member goes
            // into item2.
            if (memberEntityList.get(i).isSelf()) {
                initViewHolder(i, R.id.item1);
                view.findViewById(R.id.item1).setOnClickListener(smallWindowClickListener);
            } else {
                initViewHolder(i, R.id.item2);
            }
        }
    }

    private void initMultiConversationView(int resId) {
        inflate(mContext, resId, multiView);
        smallWindowClickListener = null;
        for (int i = 0; i < memberEntityList.size(); i++) {
            // Position i goes into slot item(i+1); positions past 4 have no slot and are skipped.
            switch (i) {
                case 0:
                    initViewHolder(i, R.id.item1);
                    break;
                case 1:
                    initViewHolder(i, R.id.item2);
                    break;
                case 2:
                    initViewHolder(i, R.id.item3);
                    break;
                case 3:
                    initViewHolder(i, R.id.item4);
                    break;
                case 4:
                    initViewHolder(i, R.id.item5);
                    break;
                default:
                    break;
            }
        }
    }

    private void initViewHolder(int index, int resId) {
        MemberEntity item = memberEntityList.get(index);
        VideoViewHolder holder = new VideoViewHolder(mContext);
        holder.bind(item);
        // The lookup searches the whole widget, so each slot id must be unique in the inflated
        // layout.
        ViewGroup viewGroup = findViewById(resId);
        viewGroup.removeAllViews();
        viewGroup.addView(holder.getRootView());
        viewHolderMap.put(index, holder);
        handleVisibleStream(item);
    }

    private void handleVisibleStream(MemberEntity item) {
        String userId = item.getUserId();
        // Self uses the local camera preview with the activity's front or back choice, and others
        // use the remote view by userId; without video, the matching stop call is made.
        if (item.isVideoAvailable()) {
            TXCloudVideoView videoView = item.getVideoView();
            if (item.isSelf()) {
                activity.mTRTCCloud.startLocalPreview(activity.isFrontCamera(), videoView);
            } else {
                activity.mTRTCCloud.startRemoteView(userId, 1, videoView);
            }
        } else {
            if (item.isSelf()) {
                activity.mTRTCCloud.stopLocalPreview();
            } else {
                activity.mTRTCCloud.stopRemoteView(userId);
            }
        }
    }

    public void notifyView() {
        initView();
    }

    public void notifyItemChanged(MemberEntity item) {
        // indexOf compares with equals; a member not in the list gives -1, which has no holder, so
        // the call returns without changes.
        int index = memberEntityList.indexOf(item);
        VideoViewHolder videoViewHolder = viewHolderMap.get(index);
        if (videoViewHolder == null) {
            return;
        }
        videoViewHolder.bind(item);
        handleVisibleStream(item);
    }

    /**
     * Rebinds every member in list order; indexes without a holder are skipped.
     */
    public void notifyAllItemChanged() {
        for (int i = 0; i < memberEntityList.size(); i++) {
            VideoViewHolder videoViewHolder = viewHolderMap.get(i);
            if (videoViewHolder == null) {
                continue;
            }
            MemberEntity entity = memberEntityList.get(i);
            videoViewHolder.bind(entity);
            handleVisibleStream(entity);
        }
    }
}
