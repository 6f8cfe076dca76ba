/*
 * Shows a chat helper menu with three entries and turns each tap into an action. Picking a picture
 * posts a "pick_photo" BaseEvent on the default EventBus. Taking a photo first requests the CAMERA
 * permission and posts "take_photo" only once it is granted, showing a toast otherwise. The
 * library entry opens LibraryActivity. The fragment posts these events but does not subscribe to
 * them here.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.LibraryActivity;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：辅助菜单Fragment
 */

public class AssistMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from getActivity in onCreateView and used for the permission request, the toast and
     * denial text, and the library launch.
     */
    private Context context;
    @BindView(R.id.ll_conversation_picture)
    LinearLayout llConversationPicture;
    @BindView(R.id.ll_conversation_photo)
    LinearLayout llConversationPhoto;
    @BindView(R.id.ll_conversation_library)
    LinearLayout llConversationLibrary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assist_menu, container, false);
        // Binding must come before initEvent, which attaches listeners to the three bound layouts.
        ButterKnife.bind(this, view);

        context = getActivity();

        initEvent();

        return view;
    }

    private void initEvent() {
        llConversationPicture.setOnClickListener(this);
        llConversationPhoto.setOnClickListener(this);
        llConversationLibrary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view id; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_conversation_picture:
                BaseEvent pickPhotoEvent = new BaseEvent();
                pickPhotoEvent.setAction("pick_photo");
                EventBus.getDefault().post(pickPhotoEvent);
                break;

            case R.id.ll_conversation_photo:
                //拍照前获取相机权限
                TedPermission.with(context)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Runs only after CAMERA is granted, so no take_photo event is
                                // posted without that permission.
                                BaseEvent takePhotoEvent = new BaseEvent();
                                takePhotoEvent.setAction("take_photo");
                                EventBus.getDefault().post(takePhotoEvent);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                // On denial nothing is posted and the user sees only a short
                                // toast.
                                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(context.getString(R.string.permission_tips))
                        .setPermissions("android.permission.CAMERA")
                        .check();
                break;

            case R.id.ll_conversation_library:
                // Starts LibraryActivity through its static helper with the activity context.
                LibraryActivity.action2Library(context);
                break;
        }
    }
}
