/*
 * A mutable holder for one call member's identity, display fields and video view, passed between
 * the call code and its tiles. Nothing here validates or derives a value: each getter returns what
 * the matching setter last stored.
 */
package videocall.model;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频通话中的一个成员：身份、显示信息和视频渲染 view
 */
public class MemberEntity {

    private String userId;
    private String userName = "";    //显示名，查到姓名前为空
    /**
     * Unlike userName, this and the other string fields start as null until they are set.
     */
    private String userAvatar;
    private String name;        //查询到的姓名
    private String entName;     //所属企业
    private String gender;      //"1" 男 "2" 女
    /**
     * Both flags start false, so a new member is neither self nor shown as having video until told
     * otherwise.
     */
    private boolean isSelf;
    private boolean isVideoAvailable;
    private TXCloudVideoView videoView;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    /**
     * Only the reference is replaced; the previous view is not stopped or released here.
     */
    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }
}
