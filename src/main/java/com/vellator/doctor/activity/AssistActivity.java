/*
 * Runs a chat screen with the assistant. Past records load through AssistSettingPresenter, and the
 * doctor can add text, voice, camera photo, gallery image and library article messages to the
 * list. Input comes from click handlers, the record button, activity results and EventBus events.
 * It goes into setData, setDataForLibrary or setDataForSelectedImages, which build
 * ConversationItem objects, pass them to AssistAdapter and scroll to the end after a short delay.
 * The input bar switches between a text mode, a voice mode and a "more" panel whose open state is
 * kept in isMoreVisiable.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.Constants;
import com.vellator.doctor.DoctorFileProvider;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.adapter.AssistAdapter;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.entity.consult.ConversationItem;
import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantSettingDetailEntity;
import com.vellator.doctor.entity.product.ProductEntity;
import com.vellator.doctor.fragment.AssistMenuFragment;
import com.vellator.doctor.iview.IAssistSetting;
import com.vellator.doctor.presenter.AssistSettingPresenter;
import com.vellator.doctor.util.MediaManager;
import com.vellator.doctor.view.RecordButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class AssistActivity extends BaseActivity implements View.OnClickListener, RecordButton.AudioFinishListener, AdapterView.OnItemClickListener, IAssistSetting {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;

    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.recordButton)
    RecordButton recordButton;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_more)
    Button btnMore;

    @BindView(R.id.vp_more)
    ViewPager vpMore;

    /**
     * The two request codes let onActivityResult tell a camera result apart from a gallery chooser
     * result.
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    private int consultId = 0;
    private long serviceRecordId = 0;
    private int groupId = 0;
    private String patientId = "0";

    /**
     * Set while the more panel should be open. The more button flips it; focusing or clicking the
     * text field clears it, and so does onStop, so the next press of the more button opens the
     * panel.
     */
    private boolean isMoreVisiable = false;
    private Context context;
    private AssistAdapter assistAdapter;
    /**
     * The file the camera writes into. takePhoto sets it before the camera starts and
     * onActivityResult reads it back, so its path is also kept in the saved instance state.
     */
    private File tempFile;
    private String path = null;


    /**
     * Gallery picks waiting to become messages. onActivityResult appends to it and
     * setDataForSelectedImages empties it.
     */
    private ArrayList<PictureReportImageItem> items = new ArrayList<>();


    private AssistSettingPresenter assistPresenter;


    public static void action2AssistActivity(Context context) {
        context.startActivity(new Intent(context, AssistActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist);
        ButterKnife.bind(this);
        // If the activity was recreated while the camera app was in front, this restores the
        // target file so the photo can still be read when the result arrives.
        if (savedInstanceState != null) {
            String savedTempPath = savedInstanceState.getString("tempFilePath");
            if (savedTempPath != null) {
                tempFile = new File(savedTempPath);
            }
        }
        // This registration is matched by the unregister in onDestroy. Without it, none of the
        // bottom menu events reach onEventMainThread.
        EventBus.getDefault().register(this);
        context = this;
        initView();
        // The presenter is created after initView, so assistAdapter already exists when
        // onAssistListSuccess adds the loaded records to it.
        assistPresenter = new AssistSettingPresenter(context, this, this);
        assistPresenter.assistList();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFilePath", tempFile.getPath());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and releases any voice playback so audio does not keep playing after the screen is
        // no longer visible.
        MediaManager.instance().pause();
        MediaManager.instance().release();
        isMoreVisiable = false;
    }

    private void initView() {
        text_title_center.setText("\u5c0f\u6148\u52a9\u7406");

        btn_title_left.setOnClickListener(this);
        // The pager holds a single AssistMenuFragment, which is the content of the more panel.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();
        list.add(new AssistMenuFragment());
        vpMore.setOffscreenPageLimit(1);
        vpMore.setAdapter(new FragmentPageAdapter(list, fm));
        vpMore.setCurrentItem(0);


        btnMore.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnSetModeKeyboard.setOnClickListener(this);
        btnSetModeVoice.setOnClickListener(this);

        btn_title_right.setText("\u8bbe\u7f6e");
        btn_title_right.setOnClickListener(this);

        etSendmessage.setOnClickListener(this);

        // Any focus change on the text field, gained or lost, closes the more panel and resets its
        // flag.
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                vpMore.setVisibility(View.GONE);
                isMoreVisiable = false;
            }
        });

        recordButton.setAudioFinishListener(this);

        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The send button replaces the more button once the field has text. Clearing the
                // field, including the reset after sending, brings the more button back.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The adapter must exist before any messages are added, since every message builder and
        // scrollToBottom use it.
        assistAdapter = new AssistAdapter(context, "", false);
        lvRecord.setAdapter(assistAdapter);
        lvRecord.setOnItemClickListener(this);
    }




    /**
     * Handles events from the bottom menu; anything not handled here goes to the presenter.
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

        // Actions are matched by exact string. "hide_bottom" and "send_conversation_success" both
        // close the panel and scroll. Any other action goes to the presenter.
        if (event.getAction().equals("pick_photo")) {
            pickPhoto();
        } else if (event.getAction().equals("take_photo")) {
            takePhoto();
        } else if (event.getAction().equals("hide_bottom")) {
            hideBottom();
            scrollToBottom();
        } else if (event.getAction().equals("send_conversation_success")) {
            hideBottom();
            scrollToBottom();
        } else if (event.getAction().equals("send_local_library")) {
            LibraryEntity.LibraryItem item = (LibraryEntity.LibraryItem) event.getObject();
            setDataForLibrary(item);
            hideBottom();
            scrollToBottom();
        } else {
            assistPresenter.onEventMainThread(event);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_more:
                // In voice mode the text layout is restored first, so the panel always opens above
                // the text input bar.
                if (recordButton.getVisibility() == View.VISIBLE) {
                    etSendmessage.setVisibility(View.VISIBLE);
                    btnSetModeKeyboard.setVisibility(View.GONE);
                    btnSetModeVoice.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);
                }
                isMoreVisiable = !isMoreVisiable;
                if (isMoreVisiable) {
                    vpMore.setVisibility(View.VISIBLE);
                } else {
                    vpMore.setVisibility(View.GONE);
                    // Closing the panel returns the user to typing by showing the soft keyboard on
                    // the text field.
                    showSoftInputFromWindow(etSendmessage);
                }
                break;
            case R.id.btn_send:
                // Text messages use type 1. The field is cleared only after its text has been read
                // into the new item.
                setData(etSendmessage.getText().toString(), null, null, 1);
                etSendmessage.setText("");
                break;
            case R.id.btn_set_mode_keyboard:
                showKeyboardMode();
                break;
            case R.id.btn_set_mode_voice:
                // The layout switches to voice mode only once RECORD_AUDIO is granted. A denial
                // leaves text mode as it is and shows a toast.
                TedPermission.with(context)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                etSendmessage.setVisibility(View.GONE);
                                // v is the voice mode button that was clicked, so it hides itself
                                // while the keyboard mode button appears in its place.
                                v.setVisibility(View.GONE);
                                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                                btnSend.setVisibility(View.GONE);
                                btnMore.setVisibility(View.VISIBLE);
                                recordButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(context,"\u6388\u6743\u5931\u8d25",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(getString(R.string.permission_tips))
                        .setPermissions("android.permission.RECORD_AUDIO")
                        .check();
                break;
            case R.id.et_sendmessage:
                vpMore.setVisibility(View.GONE);
                isMoreVisiable = false;
                break;
            case R.id.btn_title_right:
                AssistantSettingActivity.action2AssistantSettingActivity(context);
                break;
            default:
                break;
        }
    }

    /**
     * Switches to text mode. It chooses between the more and send buttons from the current field
     * content, the same rule the text watcher follows.
     */
    private void showKeyboardMode() {
        etSendmessage.setVisibility(View.VISIBLE);
        btnSetModeKeyboard.setVisibility(View.GONE);
        btnSetModeVoice.setVisibility(View.VISIBLE);
        etSendmessage.requestFocus();
        recordButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(etSendmessage.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        }
        showSoftInputFromWindow(etSendmessage);
    }

    /**
     * Builds a client key from a random UUID followed by a number from 0 to 999. For example, a
     * UUID string ending in "-…b3" becomes that string plus "427".
     */
    public String randomNum() {
        Random rad = new Random();
        return UUID.randomUUID().toString() + rad.nextInt(1000);
    }

    @Override
    public void onAudioFinish(float time, String audioPath) {
        // Voice messages use type 3 and carry only the recorded file path. The recorded duration
        // is not passed on.
        setData(null, audioPath, null, 3);
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Item clicks are handled by the adapter, which owns the row data.
        assistAdapter.onItemClick(adapterView, view, i, l);
    }


    private void pickPhoto() {
        Intent intent = new Intent(context, ChooseImageActivity.class);
        // Passes the value 9 to the chooser under the "size" extra.
        intent.putExtra("size", 9);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }



    private void takePhoto() {
        Logger.e("takephoto");
        String filename = getPhotoFileName();
        // tempFile is set before the storage check, so a failed check still leaves it pointing at
        // a file that was never written.
        tempFile = new File(Constants.FILE_PATH, filename);
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            Toast.makeText(context, R.string.memory_card_not_exist, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra("output", DoctorFileProvider.getUriForFile(context, context.getPackageName() + ".doctor.fileprovider", tempFile));
        } else {
            intent.putExtra("output", Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PIC_BY_TACK_PHOTO:
                // A file that cannot be decoded as a bitmap, or does not exist, is read as a
                // cancelled or failed shot and adds nothing. The result code is not checked.
                if (BitmapFactory.decodeFile(tempFile.getPath()) != null) {
                    path = tempFile.getPath();
                    setData(null, null, "file://" + path, 2);
                    hideBottom();
                }
                break;
            case SELECT_PIC_BY_PICK_PHOTO:
                // the image chooser reports a confirmed selection with result code 100
                if (resultCode == ChooseImageActivity.RESULT_CODE) {
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    // The chooser returns its picks as a serialized list of PictureReportImageItem
                    // under "items". A missing extras bundle or a missing list ends the handling.
                    ArrayList<PictureReportImageItem> result = (ArrayList<PictureReportImageItem>) data.getExtras().
                            getSerializable("items");
                    if (result == null) return;
                    items.addAll(result);
                    setDataForSelectedImages();
                    hideBottom();
                }
                break;
        }
    }

    @Override
    public void onAssistListSuccess(DoctorAssistantImInfoListEntity entity, int requestCode) {

        // Appends the loaded records and then jumps the list to its end.
        assistAdapter.addToListView(entity.data.recordInfos, lvRecord);
        lvRecord.setSelection(assistAdapter.getCount());


    }

    @Override
    public void onAssistListFail(int requestCode) {
        Logger.e("error:\u5c0f\u6148\u52a9\u624b\u8bf7\u6c42\u5931\u8d25");

    }

    @Override
    public void onAssistDetail(DoctorAssistantSettingDetailEntity entity, int requestCode) {

    }

    @Override
    public void onAssistSetting(Boolean isSuccess) {
    }

    /**
     * Builds one outgoing item of the given type. Text, voice path and image path are set only
     * when non-empty. Callers pass 1 for text, 2 for a camera image and 3 for voice.
     */
    public void setData(String text, String voicePath, String imgPath, int msgType) {
        CopyOnWriteArrayList<ConversationItem> items = new CopyOnWriteArrayList<ConversationItem>();
        ConversationItem sItem = new ConversationItem();
        sItem.setClassType(msgType);

        // Every locally built item uses create user type 2, reply id 1 and consult id 1111, the
        // same values as the other two builders.
        sItem.setCreateUserType(2);
        sItem.setReplyId(1);

        // Each item gets a fresh random client key, so two identical messages still differ.
        sItem.setClientKey(randomNum());
        sItem.setConsultId(1111);

        if (!TextUtils.isEmpty(text)) {
            sItem.setContent(text);
        }
        // One Date supplies both the "HH:mm" display time and the millisecond timestamp, so the
        // two always agree.
        Date now = new Date();
        sItem.setCreateTime(new SimpleDateFormat("HH:mm").format(now));
        sItem.setCreateTimeLong(now.getTime());

        sItem.setCreateUserPic(DoctorApplication.userCache.getDoctorHead());

        if (!TextUtils.isEmpty(voicePath)) {
            sItem.setVoiceUrl(voicePath);
        }
        if (!TextUtils.isEmpty(imgPath)) {
            sItem.setImgUrl(imgPath);
        }

        items.add(sItem);
        // Type 14 also gets service state "4" and an empty ProductEntity as its related object.
        if (msgType == 14) {
            sItem.setServiceState("4");
            ProductEntity item = new ProductEntity();
            sItem.setRelationObject(item);
        }
        assistAdapter.add(items, lvRecord);
        refreshDelay();
    }

    /**
     * Turns a chosen library article into a type 16 item. The child name becomes the item title,
     * and the article's title, picture, link and summary are carried in a ProductEntity.
     */
    public void setDataForLibrary(LibraryEntity.LibraryItem libraryItem) {
        CopyOnWriteArrayList<ConversationItem> items = new CopyOnWriteArrayList<ConversationItem>();
        ConversationItem sItem = new ConversationItem();

        sItem.setClassType(16);

        sItem.setCreateUserType(2);
        sItem.setReplyId(1);
        sItem.setClientKey(randomNum());
        sItem.setConsultId(1111);

        Date now = new Date();
        sItem.setCreateTime(new SimpleDateFormat("HH:mm").format(now));
        sItem.setCreateTimeLong(now.getTime());

        sItem.setCreateUserPic(DoctorApplication.userCache.getDoctorHead());

        sItem.setTitle(libraryItem.child_name); //title

        ProductEntity product = new ProductEntity();
        product.setTitle(libraryItem.title);
        product.setPicUrl(libraryItem.pic);
        product.setClickUrl(libraryItem.url);
        product.setDesc(libraryItem.summary);

        sItem.setRelationObject(product);

        items.add(sItem);

        assistAdapter.add(items, lvRecord);
        refreshDelay();
    }


    /**
     * Builds one type 2 image message for each pending pick. For example, three picked images add
     * three items with distinct client keys in a single adapter call.
     */
    private void setDataForSelectedImages() {

        CopyOnWriteArrayList<ConversationItem> items = new CopyOnWriteArrayList<ConversationItem>();

        // The local list shadows the field, so this.items is the pending picks and items is the
        // batch handed to the adapter.
        for (int i = 0; i < this.items.size(); i++) {
            ConversationItem sItem = new ConversationItem();
            sItem.setClassType(2);
            sItem.setCreateUserType(2);
            sItem.setReplyId(1);
            sItem.setClientKey(randomNum());
            sItem.setConsultId(1111);
            Date now = new Date();
            sItem.setCreateTime(new SimpleDateFormat("HH:mm").format(now));
            sItem.setCreateTimeLong(now.getTime());

            sItem.setCreateUserPic(DoctorApplication.userCache.getDoctorHead());

            String path = this.items.get(i).getPath();
            if (!TextUtils.isEmpty(path)) {
                sItem.setImgUrl("file://" + path);
            }
            items.add(sItem);
        }
        assistAdapter.add(items, lvRecord);
        // Pending picks are cleared only after they are added, so the next gallery result does not
        // add them again.
        this.items.clear();
        refreshDelay();
    }

    /**
     * Scrolls to the end once, 500 ms later on the main thread, so the scroll runs after the
     * adapter has had time to update the list.
     */
    private void refreshDelay() {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("error");
            }

            @Override
            public void onNext(Long aLong) {
                scrollToBottom();
            }
        });
    }

    private void hideBottom() {
        vpMore.setVisibility(View.GONE);
    }

    private void scrollToBottom() {
        // Selects the position equal to the item count, one past the last row, which moves the
        // list to its end.
        lvRecord.setSelection(assistAdapter.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        // Returns the same title string that initView shows in the header.
        return "\u5c0f\u6148\u52a9\u7406";
    }


}
