/*
 * Shows the list of services for one patient and group, and reloads it each time the fragment
 * resumes. Arguments from newInstance fill patientId and groupId in onCreate. onCreateView binds
 * the views, registers on the EventBus and builds the adapter and the ServicePresenter. loadData
 * puts the screen into its loading state and asks the presenter for services; the presenter
 * answers through the IServiceView callbacks below, which refill the shared items list and switch
 * the loading, list and no-data panels. Tapping a row opens a web page titled by the item's type,
 * and the service count is posted on the default EventBus for other subscribers.
 */
package com.vellator.doctor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.ServiceAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.service.ServiceItem;
import com.vellator.doctor.iview.IServiceView;
import com.vellator.doctor.presenter.ServicePresenter;
import com.vellator.doctor.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener,IServiceView{
   /**
    * Type codes matched against ServiceItem.getType() in onItemClick; each code picks the title
    * string of the web page it opens.
    */
   private static final int HEALTH_PLAN = 1;
   private static final int HEALTH_ASSIST = 2;//健康助手
   private static final int HEALTH_REPORT = 3;
   private static final int HEALTH_EXAM_PLAN = 4;//体检计划
   private static final int HEALTH_EVALUATION = 5;//评估体检
   private static final int VEDIO_MEETING = 6;//视频会议
   private static final int REPORT_TRANS = 7;//报告转移

   /**
    * Sent as the page-size argument of every getServices request, together with queryTime, which
    * nothing in this class changes from 0.
    */
   private static  final int PAGE_SIZE =100;
    /**
     * These view fields are package-private so ServiceFragment_ViewBinding can assign them during
     * ButterKnife.bind; its unbind sets them back to null.
     */
    @BindView(R.id.lv_service)
    ListView lvService;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Read from the arguments in onCreate; without arguments they stay null and 0 and are still
     * passed to the presenter.
     */
    private String patientId;
    private int groupId;
    private Context context;
    private  ServicePresenter  servicePresenter;
    private  ServiceAdapter serviceAdapter;
    /**
     * The same list instance is handed to the adapter, so updateServices must change it in place,
     * and onItemClick indexes it by row position.
     */
    private ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
    int queryTime = 0;
    /**
     * Values go into the arguments Bundle rather than fields so they are restored when the system
     * recreates the fragment through its no-argument constructor.
     */
    public static ServiceFragment newInstance(String patientId,int groupId) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putInt("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientId=getArguments().getString("patientId");
            groupId=getArguments().getInt("groupId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        // Binding must come before initView, which uses lvService, and context must be set before
        // the adapter and presenter receive it.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        context = getActivity();
        initView();
        servicePresenter=new ServicePresenter(this,this,context);
        return view;
    }

    private void initView() {
        serviceAdapter=new ServiceAdapter(context,items);
        lvService.setAdapter(serviceAdapter);
        lvService.setOnItemClickListener(this);
    }

    //加载数据
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a web page opened by a
        // tap.
        loadData();
    }
    void loadData(){
        // Clears the error and list panels and shows the spinner before the request; they stay
        // that way until the presenter's callbacks change them.
        hideError();
        hideList();
        showLoading();
        servicePresenter.getServices(queryTime,patientId,groupId,PAGE_SIZE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A type that matches none of the constants falls through the switch and the tap does
        // nothing.
        ServiceItem serviceItem=items.get(position);
        switch (serviceItem.getType()){
            case HEALTH_PLAN:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_health_plan),serviceItem.getLinkUrl());
                break;
            case HEALTH_ASSIST:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_health_assist),serviceItem.getLinkUrl());
                break;
            case HEALTH_REPORT:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_health_report),serviceItem.getLinkUrl());
                break;
            case HEALTH_EXAM_PLAN:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_health_exam_plan),serviceItem.getLinkUrl());
                break;
            case HEALTH_EVALUATION:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_health_evaluation),serviceItem.getLinkUrl());
                break;
            case VEDIO_MEETING:
                //不处理
                break;
            case REPORT_TRANS:
                CommonWebActivity.action2CommonWeb(context,getString(R.string.title_report_trans),serviceItem.getLinkUrl());
                break;
        }
    }
    /**
     * One-button info dialog whose confirm and cancel callbacks both just dismiss it.
     */
    void showConfirm(String message) {
        DialogUtils.getInstance().showInfoDialog(context, getString(R.string.dialog_alert_title),
                message, getString(R.string.sure), new DialogUtils.DialogOKInterface() {
                    @Override
                    public void onDialogListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogCancelListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }, false);
    }
    @Override
    public void onEventMainThread(BaseEvent event) {
        // Every BaseEvent delivered here is handed straight to the presenter, which decides what
        // to do with it.
        servicePresenter.onEventMainThread(event);
    }
    /*****************回调区域***************************/
    @Override
    public void updateServices(ArrayList<ServiceItem> list) {
        // Clearing and refilling keeps the adapter's list reference valid; a null list makes
        // addAll throw NullPointerException.
        items.clear();
        items.addAll(list);
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTextError(String message) {
        // A null or empty message falls back to the default network-error text.
        if(TextUtils.isEmpty(message)){
            message=getString(R.string.net_error);
        }
        // setTextError and setTextNoData share remindText, so whichever is called last sets the
        // visible message.
        remindText.setText(message);
    }

    @Override
    public void setTextNoData(String message) {
        if(TextUtils.isEmpty(message)){
            message=getString(R.string.service_no_data);
        }
        remindText.setText(message);
    }

    @Override
    public void setImageNoData() {
        // ivError serves both the no-data and the error states; the presenter picks the image to
        // match the text.
        ivError.setImageResource(R.drawable.no_data);
    }

    @Override
    public void setImageError() {
        ivError.setImageResource(R.drawable.network_error);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        llList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        llList.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        // hideError and showError toggle llNodata, the single panel used for both the error and
        // the no-data states.
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void showServiceNum(int num) {
        // The count travels in the event's type field under the action "show_service_no".
        BaseEvent event=new BaseEvent();
        event.setAction("show_service_no");
        event.setType(num);
        EventBus.getDefault().post(event);
    }

    @Override
    public void hideServiceNum() {
        BaseEvent event=new BaseEvent();
        // No count is set here; the action string alone tells receivers to hide it.
        event.setAction("hide_service_no");
        EventBus.getDefault().post(event);
    }

    @Override
    public void showError() {
        llNodata.setVisibility(View.VISIBLE);
    }
}
