/*
 * Shows the advice already given for a consultation and lets the user edit and send a new tip.
 * AdvicePresenter loads the advice list and SendAdvicePresenter sends the text. Both receive every
 * EventBus event through onEventMainThread and answer through the IAdviceView callbacks, which
 * refresh or reload the list, replace or clear the text, or close the activity. The phrase button
 * opens the public phrase screen, and updateTip puts a non-empty phrase into the editor.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.PhraseActivity;
import com.vellator.doctor.adapter.AdviceAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.AdviceItem;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IAdviceView;
import com.vellator.doctor.presenter.AdvicePresenter;
import com.vellator.doctor.presenter.SendAdvicePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TipFragment extends BaseFragment implements IAdviceView, View.OnClickListener {
    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.word_num)
    TextView wordNum;
    @BindView(R.id.btn_language)
    Button btnLanguage;
    @BindView(R.id.btn_send_advice)
    Button btnSendAdvice;

    @BindView(R.id.tv_advice)
    TextView tv_advice;
    @BindView(R.id.lv_tip)
    ListView lvTip;


    /**
     * Read from the arguments; initView, the initial load and onClick all dereference it, so the
     * fragment has to be created through newInstance.
     */
    private Consult consult;


    private Context context;

    private AdvicePresenter advicePresenter;

    private SendAdvicePresenter sendAdvicePresenter;

    private AdviceAdapter adviceAdapter;

    public TipFragment() {
    }

    public static TipFragment newInstance(Consult params) {
        TipFragment fragment = new TipFragment();
        Bundle args = new Bundle();
        args.putSerializable("consult", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            consult = (Consult) getArguments().getSerializable("consult");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tip, null);
        ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, pairing with the view's lifetime.
        EventBus.getDefault().register(this);
        context = getActivity();

        // initView runs before either presenter exists; it touches only views and consult, and the
        // presenters are first needed on load or on click.
        initView();
        sendAdvicePresenter = new SendAdvicePresenter(context, this, this);

        advicePresenter = new AdvicePresenter(context, this, this);
        // The initial load is keyed by the consult's personId and groupId, and refreshList repeats
        // the same call.
        advicePresenter.getAdvice(consult.personId, consult.groupId);
        return v;
    }

    private void initView() {
        adviceAdapter = new AdviceAdapter(context);
        lvTip.setAdapter(adviceAdapter);
        btnLanguage.setOnClickListener(this);
        btnSendAdvice.setOnClickListener(this);
        // Prefills with the consult's saved tipInfo, or with the tip_hint string when that is
        // empty; either way it is set as real text, not as a hint.
        if (!TextUtils.isEmpty(consult.tipInfo))
            etAdvice.setText(consult.tipInfo);
        else etAdvice.setText(context.getString(R.string.tip_hint));

        // The counter shows the current length over 300, so 12 characters read "12/300"; the
        // watcher below recomputes it after every edit.
        wordNum.setText(etAdvice.getText().length() + "/" + 300);

        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                wordNum.setText(etAdvice.getText().length() + "/" + 300);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Every event goes to both presenters, advice loading first, then sending.
        advicePresenter.onEventMainThread(event);
        sendAdvicePresenter.onEventMainThread(event);
    }

    @Override
    public void updateList(ArrayList<AdviceItem> datas) {
        adviceAdapter.refresh(datas);
        // The label is shown only for a non-empty list; INVISIBLE, unlike GONE, keeps its space in
        // the layout.
        if (datas != null && !datas.isEmpty())
            tv_advice.setVisibility(View.VISIBLE);
        else tv_advice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshList() {
        advicePresenter.getAdvice(consult.personId, consult.groupId);

    }

    /**
     * A null or empty phrase leaves the current text unchanged.
     */
    @Override
    public void updateTip(String phrase) {
        //更新常用语
        if (!TextUtils.isEmpty(phrase))
            etAdvice.setText(phrase);
    }

    @Override
    public void clearTip() {
        // Emptying the text also sets the counter to "0/300" through the watcher.
        etAdvice.setText("");
    }

    @Override
    public void back() {
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_language:
                PhraseActivity.action2Phrase(context, consult.groupId, PhraseFragment.TYPE_PUBLIC);

                break;
            case R.id.btn_send_advice:
                // Blank text stops here with a toast, before any loading indicator or request.
                if (TextUtils.isEmpty(etAdvice.getText().toString())) {
                    showToast(getString(R.string.please_intput_tip));
                    return;
                }

                // After the loading indicator appears, the send request carries personId, groupId,
                // warningId and the current text.
                showLoading(context.getString(R.string.sending), false);
                sendAdvicePresenter.sendAdvice(consult.personId, consult.groupId, consult.warningId, etAdvice.getText().toString());

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
