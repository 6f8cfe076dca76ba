package com.base.model;

import java.io.Serializable;

/**
 * 功能：预警(危急)数据
 */
public class Consult implements Serializable {
    /**
     * Serializable without a serialVersionUID. Changing, adding or removing fields changes the
     * computed UID, and instances serialized before that can no longer be read.
     */
    public boolean vip;//是否VIP
    public int consultType;//会诊类型
    public int consultId;//会诊id
    public int gender;//病人性别
    public String warningContent;//预警内容
    public String userInfoLink;
    public String warningTypeName;//预警类型
    public int warningLevel;//预警级别
    public String headImg;//头像
    public String genTime;//生成时间
    public String userName;//用户名
    public String content;//发送消息内容
    public int groupType;//分组类型
    public int groupId;//分组id
    public String groupName;//分组名
    public boolean isChecked;//是否被选中
    public long serviceRecordId;
    public int badgeNum;//未读消息数
    public String personId;//病人id
    public int warningId;//预警消息id
    public String tipInfo;//提示信息
    public String serviceName;

}
