package com.vellator.doctor.entity;

/**
 * Self-test report record. reportDate and checkDate are longs with string twins strReportDate and
 * strCheckDate. createTime and updateTime exist only as strings.
 */
public class SelfTestRptData {
    public int id;// 记录编号
    public String name;// 自测文件名
    public String personId;// 人员ID
    public long reportDate;// 报告日期
    public String strReportDate;// 报告日期字符串
    public String endReportDate;// 报告日期截止
    public long checkDate;// 检测日期
    public String strCheckDate;// 检测日期字符串
    public String endCheckDate;// 检测日期截止
    public String fileName;// 报告单文件名
    public String reportPDFName;// 报告单PDF文件名
    public String rptName;// 报告名（VIEW）
    public String parseState;// 文件解析状态
    public long importDate;// 自测文件导入时间
    public int importMode;// 导入方式0：手动导入；1：邮件导入
    public String gender;// 性别编码
    public String mobile;// 手机号
    public String idNo;// 身份证卡号
    public String checkUnit;// 检测仪器
    public int checkResult;// 检测值 结果
    public int delFlag;// 删除标记
    public String createUser;
    public String createTime;
    public int releaseStatus;// 发布状态 开关
    public String updateTime;// 修改时间
    public String updateUser; //修改人
    public int claimStatus;// 认领状态
    public String reportUrl;//报告链接


}
