/*
 * Names the server commands the app calls, one string constant per API method between the START
 * and END markers, plus lowercase weekday keys and a block of assistant commands. The values are
 * what matter, not the Java names, which follow no single case style.
 */
package com.vellator.doctor;

/**
 * Interface fields are implicitly public, static and final, so any class can read these as
 * constants without implementing the interface.
 */
public interface UrlParameters {
    // api接口方法名---START
    String LOGIN_CMD = "Login";//登录
    String DOCTOR_INFO = "doctorInfo";//用户信息
    String LIBRARY_CMD = "KnowbaseQuery";//知识库
    String PATIENT_GROUP_LIST_CMD = "PatientGroupList";//患者分组列表
    String PATIENT_CONSULT_LIST_CMD = "PatientConsultList";//患者会话列表
    String INFO_LIST_CMD = "InfoList";//最新资讯列表
    String INFO_CATEGORY_CMD = "Categorylist";//最新资讯类别
    String GetFeedBackCMD = "doctorFeedbackInfoList";//反馈查询列表
    String VEDIO_CMD = "AgreeVideo";
    String SMSVERIFICATIONCODE_CMD = "SmsVerificationCode";
    String EVALUATION_lIST_CMD = "evaluationList";
    String DOCTOR_EVALUATION_CMD = "doctorEvaluation";
    String CONSULTSERVICESTATEQUERY_CMD = "ConsultServiceStateQuery";//查询服务状态
    String SERVICE_DETAIL_CMD = "VideoDetail"; // 服务详情View
    String SERVICE_CMD = "ServiceList";
    String FINISH_SERVICE_CMD = "finishVideoService";//结束服务
    String ADVICE_CMD = "AdviceList";//医嘱列表
    String FOLLOW_UP_LIST_CMD = "FollowUpList";//任务列表
    String FOLLOW_UP_DETAIL_CMD = "FollowUpDetail";//任务详情
    String CARD_TO_UDESK_CMD = "CardToUdesk";//发送卡片
    String FOLLOW_UP_EXECUTE_CMD = "ExecuteFollowUp";//执行回访
    String REFERRAL_DETAIL_CMD = "ReferralDetail";//转诊详情
    String TRANSFER_REMARKS_CMD = "TransferRemarks";//转诊备注
    String SEND_ADVICE_CMD = "SendAdvice";//发起复诊
    String CONSULT_CMD = "ConsultList";//咨询
    String CONSULT_FOR_PHONE_APPLY_FORM = "TelConsultQuery";//请求回拨申请单
    String CONSULT_FOR_PHONE_REQUEST = "Callback";//请求回拨
    /**
     * Report reading uses several related commands: rptReadLog here, then myRptRead, setRptRead,
     * finishRptRead and callbackReadRpt further down, each a separate name.
     */
    String EXPLAIN_REPORT_DETAIL_CMD = "rptReadLog";//点击解读单详情
    String CONVERSATION_CMD = "ConsultChat";// 会话交互
    String CONVERSATION_HISTORY_CMD = "ConsultHistory";// 获取会话记录
    String CONVERSATION_WITH_DRAW_CMD = "ConsultWithdraw";// 撤回消息
    String WHYNOT_CMD = "WhyNot";//为什么未转专业
    String DOCTOR_GROUP_CMD = "DoctorGroupList";//医生分组
    String DOCTOR_GROUP_OPERATE_CMD = "DoctorGroupOperate";// 新增\更新\删除
    String DOCTOR_GROUP_QUERY_CMD = "DoctorGroupQuery";// 查询
    String DOCTOR_GROUP_QUERY_PARAMETER_CMD = "DoctorGroupQueryParameter";//查询分组参数
    String RECOMMEND_DOCTOR_GROUP = "RecommendServiceList";// 专业更换推荐
    String MAIN_PLAT_FORM_CMD = "MainPlatform";//主平台
    String ALARM_CMD = "warningList";//预警首页
    String INSPECTED_EVALUATION_LIST_CMD = "InspectedEvaluationList";// 被患者评优列表
    String CLOSE_QUESTION_CMD = "SolveAdvisory"; // 结单接口
    String QUESTION_CMD = "QuestionList"; // 问题接口
    String VELLATOR_NEWS_CMD = "NewsInfoList";// 新闻
    String VERIFICATION_CODE_CMD = "verifyCodeUrl";//请求验证码链接
    /**
     * MyInfo and MyInfoNew share one description but are two distinct command strings, so picking
     * one names a different server method.
     */
    String MY_INFO = "MyInfo";//查询我的信息
    String MY_INFO_NEW = "MyInfoNew";//查询我的信息
    String QUERY_SMFILED_STATUS_CMD = "QuerySMFiledStatus";//查询实名认证/签名认证
    String ACTIVE_RECHECK_FLAG_CMD = "ActiveRecheckFlag";//激活提醒复诊接口
    String FEATURE_HINT_INFO_CMD = "FeatureHintInfo";//功能提示接口
    String MY_EXPLAIN_REPORT_LIST_CMD = "myRptRead";//查询我的解读单
    String DOWNLOAD_CMD = "download";//下载，查看报告图片列表
    String INSPECTION_APPOINTMENT_LIST_CMD = "InspectionAppointmentList";//列表
    String INSPECTION_APPOINTMENT_FILTER_CONDITION_CMD = "InspectionAppointmentFilterCondition";//列表筛选条件
    String INSPECTION_APPOINTMENT_DETAIL_CMD = "InspectionAppointmentDetail";//列表详情
    String CONFIRM_INSPECTION_CMD = "ConfirmInspection";//确认就诊
    String RECHECKINFO_LIST_CMD = "RecheckInfoList";//复诊提醒列表
    String DELETE_WARN_CMD = "DeleteWaring";//删除提醒列表
    /**
     * Unlike the other values, this one contains a slash, making it a two-part path rather than a
     * single method name.
     */
    String CRITICAL_RACELAMPLIST = "critical/raceLampList";//跑马灯内容
    String PARAMETER_CMD = "ApiParameter";//获取各种参数
    String MODIFY_PASSWORD_CMD = "UpdatePwd";//修改密码接口
    String LOGOUT_CMD = "SignOut";//退出登录

    /**
     * The four ActVisit commands carry no description; their values all start with ActVisit.
     */
    String MY_ACT_VISIT = "ActVisitGroup";
    String UPLOAD_REPORT = "ActVisitUpload";
    String ACT_VISIT_LIST = "ActVisitList";
    String ACT_VISIT_RPT_DETAIL = "ActVisitDetail";

    String QUERY_USERINFO_CMD = "QueryUserInfo";//获取腾讯云id，单向聊用

    /**助手接口**/
    String DOCTOR_ASSISTANT_LIST = "DoctorAssistantImInfoList";//助手列表
    String DOCTOR_ASSISTANT_SETTING = "DoctorAssistantOperate";//助手-设置
    String DOCTOR_ASSISTANT_SETTING_DETAIL = "DoctorAssistantSettingDetail";//助手-设置详情

    /**
     * These seven weekday keys are lowercase English names, listed from Sunday to Saturday, and
     * sit inside the command block although they name days.
     */
    String SHOW_SUNDAY = "sunday";
    String SHOW_MONDAY = "monday";
    String SHOW_TUESDAY = "tuesday";
    String SHOW_WEDNESDAY = "wednesday";
    String SHOW_THURSDAY = "thursday";
    String SHOW_FRIDAY = "friday";
    String SHOW_SATURDAY = "saturday";

    String STATISTIC_INFO_LIST_CMD = "StatisticInfoList";// 统计
    String PERSONAL_SERVICE_DETAIL_CMD = "personalServiceDetail";// 私人医生服务详情
    String CALLBACK_READ_RPT_CMD = "callbackReadRpt";// 签名认证回传
    String SET_RPT_READ_CMD = "setRptRead";// 医生布置解读单
    String FINISH_RPT_READ_CMD = "finishRptRead";// 医生完成解读单
    String GetSelfRptDetail_CMD = "selfRptDetail";// 获取自主上传报告(随访表)
    String SEND_REPORT_CMD = "doctorFeedbackSave";//反馈问题接口
    String PUSH_SHOW_CMD = "PushShowType";//显示类型
    // api接口方法名---END

}
