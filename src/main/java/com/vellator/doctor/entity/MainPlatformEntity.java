package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * Home platform response with top banners, scrolling lamp entries, feature icons, and the overall
 * badge count in totalBadgeNum.
 */
public class MainPlatformEntity extends BaseEntity {

    /**
     * "data": {
     * "topBanners": [
     * {
     * "imgUrl": "",
     * "destUrl": ""
     * }
     * ],
     * "raceLamps": [
     * {
     * "url": "",
     * "desc": "马拉松抽奖"
     * }
     * ],
     * "features": [
     * {
     * "icon": "",
     * "destUrl": "",
     * "groupType": 3,
     * "featureType": 1,
     * "version": "2.4.4",
     * "forceShow": false,
     * "name": "检验中心",
     * "unSupportUrl": ""
     * }
     * ],
     * "totalBadgeNum": 0
     * }
     */
    public MainPlatformData data;

    /**
     * This class is static, so it can be built on its own to group Feature objects under one
     * groupName.
     */
    public static class MainPlatformGroup {
        public String groupName;
        public ArrayList<MainPlatformData.Feature> features;
    }

    /**
     * Non-static inner class. Creating one with new needs a MainPlatformEntity, and each Banner or
     * Feature in turn needs a MainPlatformData.
     */
    public class MainPlatformData {
        public ArrayList<Banner> topBanners;
        /**
         * Reuses RaceLampBean from RaceLampListEntity, so changing that bean changes this payload
         * as well.
         */
        public ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean> raceLamps;
        public ArrayList<Feature> features;
        public int totalBadgeNum;

        public class Banner {
            public String imgUrl;
            public String destUrl;
        }

        public class Feature {
            public int badgeNum;              //功能icon、工具icon 上面小红点显示的数字
            public boolean showBadgeNum;      //功能icon、工具icon 上面是否显示小红点      true：显示小红点    false：不显示小红点
            public int featureType;           //区别是功能还是工具
            public String version;            //功能的版本
            public String destUrl;            //功能的链接
            public String icon;               //功能的icon
            public int groupType;             //区别是复诊已报道还是复诊未报道
            public boolean forceShow;         //显示到底部红点
            public String groupName;
            //功能的名字
            public String name;
            public String unSupportUrl;       //功能是否需要规范连接      规范连接也就是H5页面传入用户ID和TOKEN,与不需要用户ID和TOKEN
        }

    }
}
