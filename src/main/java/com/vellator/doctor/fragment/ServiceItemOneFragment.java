/*
 * Builds the seven-tile action grid for one consultation, where the clicked position picks the
 * action. The two photo tiles first ask for runtime permissions through TedPermission. When
 * granted, they post a BaseEvent with an action string on the default EventBus for a subscriber to
 * act on. The other five tiles open activities for the Consult passed in through newInstance.
 * Position numbers come from the order in which tiles are added, so the tile list and the switch
 * must change together.
 */
package com.vellator.doctor.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.base.model.Consult;
import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.EvaluationActivity;
import com.vellator.doctor.activity.LibraryActivity;
import com.vellator.doctor.activity.PhraseActivity;
import com.vellator.doctor.activity.TransferCustomerActivity;
import com.vellator.doctor.activity.consult.FeedbackActivity;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceItemOneFragment extends BaseFragment {
    /**
     * Set to the host activity in onCreateView and used by the click handlers for toasts,
     * permission checks and activity launches.
     */
    private Context context;
    /**
     * Read from the "consult" argument in onCreate; cases 2 to 6 dereference it.
     */
    private Consult consult;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ServiceItemOneFragment() {
    }

    /**
     * Stores the Consult as a Serializable under the same "consult" key that onCreate reads back.
     */
    public static ServiceItemOneFragment newInstance(Consult params) {
        ServiceItemOneFragment fragment = new ServiceItemOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("consult", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance, since getArguments() is dereferenced directly.
        consult = (Consult) getArguments().getSerializable("consult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is itself the GridView, and it is returned as the fragment's whole
        // view.
        GridView view = (GridView) inflater.inflate(R.layout.fragment_service_grid_view, container, false);

        context = getActivity();

        // Tiles are added in the order that fixes click positions 0 to 6: picture, take photo,
        // common phrases, questionnaire, knowledge base, report, and transfer to customer service.
        ArrayList<ImageText> values = new ArrayList<>();

        values.add(new ImageText(R.drawable.icon_conversation_picture, "图片"));
        values.add(new ImageText(R.drawable.icon_conversation_photo, "拍照"));
        values.add(new ImageText(R.drawable.icon_conversation_language, "常用语"));
        values.add(new ImageText(R.drawable.icon_conversation_evaluation, "问卷"));
        values.add(new ImageText(R.drawable.icon_conversation_library, "知识库"));
        values.add(new ImageText(R.drawable.icon_conversation_report, "举报"));
        values.add(new ImageText(R.drawable.icon_conversation_customer, "转接客服"));

        // The adapter gets the tiles, the row layout service_image_text and the BR.imageText
        // data-binding variable id.
        CommonAdapter commonAdapter = new CommonAdapter(context, values, R.layout.service_image_text, BR.imageText);
        view.setAdapter(commonAdapter);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0://选择图片
                        // If storage read and write access is granted, a "pick_photo" event is
                        // posted; if it is denied, a short failure toast appears.
                        PermissionListener listener3 = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                BaseEvent event = new BaseEvent();
                                event.setAction("pick_photo");
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();

                            }
                        };
                        // check() only starts the request, and the listener runs later; when
                        // access is denied, the dialog offers a button to go to settings and a
                        // close button.
                        TedPermission.with(context)
                                .setPermissionListener(listener3)
                                .setDeniedMessage(getString(R.string.permission_tips))
                                .setGotoSettingButtonText(R.string.setting)
                                .setDeniedCloseButtonText(R.string.close)
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .check();

                        break;
                    case 1://调用相机
                        // Same flow as the picture tile, but it asks only for CAMERA and posts
                        // "take_photo" when granted.
                        PermissionListener listener2 = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                BaseEvent event = new BaseEvent();
                                event.setAction("take_photo");
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();

                            }
                        };
                        TedPermission.with(context)
                                .setPermissionListener(listener2)
                                .setDeniedMessage(getString(R.string.permission_tips))
                                .setGotoSettingButtonText(R.string.setting)
                                .setDeniedCloseButtonText(R.string.close)
                                .setPermissions(Manifest.permission.CAMERA)
                                .check();
                        break;
                    case 2:
                        // Opens the phrase screen for this consult's group with TYPE_AGENCY,
                        // whereas TipFragment opens the same screen with TYPE_PUBLIC.
                        PhraseActivity.action2Phrase(context, consult.groupId, PhraseFragment.TYPE_AGENCY);
                        break;
                    case 3:
                        // The remaining tiles each hand the whole Consult to their activity.
                        EvaluationActivity.action2Evaluation(context, consult);
                        break;
                    case 4:
                        LibraryActivity.action2Library(context, consult);
                        break;
                    case 5:
                        FeedbackActivity.action2Feedback(context, consult);
                        break;
                    case 6:
                        TransferCustomerActivity.action2TransferCustomer(context, consult);
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Row model for the grid, holding a drawable resource id and a label. As a non-static inner
     * class, each instance keeps a reference to the fragment.
     */
    public class ImageText {
        public int imageId;
        public String imageName;

        public ImageText(int imageId, String imageName) {
            this.imageId = imageId;
            this.imageName = imageName;
        }
    }
}
