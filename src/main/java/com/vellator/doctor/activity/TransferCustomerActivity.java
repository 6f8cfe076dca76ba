/*
 * Hands a consult over to customer service. onCreate reads the Consult from the Intent and asks
 * TransferCustomerPresenter for preset remarks, which fill the checkable list through
 * onRemarkSuccess. On submit, the checked remarks are joined with commas and sent by the presenter
 * along with the typed description and main text. onTransferSuccess then closes the screen. Every
 * EventBus event received on the main thread is forwarded to the presenter.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.model.Consult;
import com.base.util.MyUtil;
import com.base.util.ToastUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.TransferRemarkAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.TransferRemarksEntity;
import com.vellator.doctor.iview.ITransferCustomerView;
import com.vellator.doctor.presenter.TransferCustomerPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转接到客服
 */
public class TransferCustomerActivity extends BaseActivity implements ITransferCustomerView {
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.rv_remark_list)
    RecyclerView rv_remark_list;
    @BindView(R.id.edit_description)
    EditText mEditDescription;
    @BindView(R.id.edit_content)
    EditText mEditContent;

    private TransferCustomerPresenter presenter;
    private Consult consult;
    private TransferRemarkAdapter remarkAdapter;
    private TransferCustomerActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_customer);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        textTitleCenter.setText("转接客服");
        // The consult is read once here and later passed unchanged to the presenter on submit.
        consult = (Consult) getIntent().getSerializableExtra("consult");
        context = this;
        presenter = new TransferCustomerPresenter(this, this, context);
        presenter.getTransferRemarks();
        initAdapter();
    }

    public static void action2TransferCustomer(Context context, Consult consult) {
        Intent intent = new Intent(context, TransferCustomerActivity.class);
        intent.putExtra("consult", consult);
        context.startActivity(intent);
    }

    private void initAdapter() {
        remarkAdapter = new TransferRemarkAdapter(this);
        rv_remark_list.setAdapter(remarkAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(BaseEvent event) {
        presenter.onEventMainThread(event);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "转接客服";
    }

    @Override
    public void onTransferSuccess(BaseEntity baseEntity) {
        // Closing is the only visible result of a transfer; a failed transfer leaves the screen
        // open with the input intact.
        finish();
    }

    @Override
    public void onTransferFail() {

    }

    @Override
    public void onRemarkSuccess(List<TransferRemarksEntity.RemarksData> data) {
        remarkAdapter.refresh(data);
    }

    @Override
    public void onRemarkFail() {

    }

    @OnClick({R.id.btn_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
                case R.id.btn_submit:
                    // Submission proceeds only when MyUtil.isFastClick() returns true; otherwise
                    // the tap does nothing.
                    if (MyUtil.isFastClick()) {
                        String remark = "";
                        List<TransferRemarksEntity.RemarksData> list = remarkAdapter.getItems();
                        // Example: with remarks A and B checked, the loop builds "A,B," and the
                        // trailing comma is then cut to give "A,B".
                        for (TransferRemarksEntity.RemarksData data:list) {
                            if (data.isCheack()) {
                                remark = remark + data.getRemark() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(remark)) {
                            remark = remark.substring(0, remark.length() - 1);
                        }
                        String description = mEditDescription.getText().toString();
                        // 备注或者描述需要有一个不为空
                        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(description)) {
                            ToastUtil.showToast(context, "请选择或者填写备注！");
                            return;
                        }
                        // An empty main text is replaced by the input_transfer_default string
                        // resource, so a transfer can be sent with only a remark or description.
                        String mainInfo = mEditContent.getText().toString();
                        if (TextUtils.isEmpty(mainInfo)) {
                            mainInfo = getResources().getString(R.string.input_transfer_default);
                        }
                        presenter.getCardToUdesk(consult, mainInfo, "1", remark, description);
                    }
                    break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
