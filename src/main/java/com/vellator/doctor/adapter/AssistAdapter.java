/*
 * Feeds a ListView with assistant conversation messages, picking one of eight row layouts per
 * message and binding text, images, voice clips, library cards and daily appointment or follow-up
 * summary cards. Batches enter through addToListView, add or refresh. add first writes its batch
 * into a JSON cache file under the app cache directory, and addToListView merges that file back
 * in, at most once between refreshes, then sorts by creation time. getItemViewType maps each
 * item's classType, sender type and contentType to a row type, and getView sends each type to its
 * own binder, which reuses data-binding views. Voice rows share the MediaManager player plus the
 * index and voiceView fields, which remember the last tapped row and the last started icon.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.FollowUpListActivity;
import com.vellator.doctor.activity.inspect.InspectionAppointmentListActivity;
import com.vellator.doctor.activity.photo.PhotoImageViewActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.cache.UserCache;
import com.vellator.doctor.databinding.ItemVellatorDoctorImageBinding;
import com.vellator.doctor.databinding.ItemVellatorDoctorTextBinding;
import com.vellator.doctor.databinding.ItemVellatorDoctorVoiceBinding;
import com.vellator.doctor.databinding.ItemVellatorUserImageBinding;
import com.vellator.doctor.databinding.ItemVellatorUserTextBinding;
import com.vellator.doctor.databinding.ItemVellatorUserVoiceBinding;
import com.vellator.doctor.databinding.ItemVellatorXiaociTextBinding;
import com.vellator.doctor.databinding.ItemPersonalConversationLoreLibraryBinding;
import com.vellator.doctor.entity.consult.ConversationItem;
import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.util.FileUtils;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.util.MediaManager;
import com.vellator.doctor.util.UIUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
  * 助手适配器
 */
public class AssistAdapter extends BaseAdapter {

    /**
     * Row type for knowledge-library items (classType 16); onItemClick reacts only to rows of this
     * type.
     */
    public static final int LORE_LIBRARY = 16;

    /**
     * Row types for messages whose createUserType is not 2; getView marks these items as user via
     * setUser(true), and that flag is what enables the avatar tap.
     */
    private static final int TEXT_USER = 51;
    private static final int IMAGE_USER = 17;
    private static final int VOICE_USER = 18;

    /**
     * Row types for messages with createUserType 2. A type of 0, meaning no classType matched,
     * also falls back to the plain text layout in getView.
     */
    private static final int TEXT = 1;
    private static final int IMAGE = 2;
    private static final int VOICE = 3;

    /**
     * 小慈消息
     */
    public static final int XIAOCI_TEXT = 101;

    /**
     * Backing list in display order; getItem indexes it directly, and the adding methods follow
     * each change with notifyDataSetChanged.
     */
    private ArrayList<ConversationItem> items = new ArrayList<>();

    private Context context;
    private String userDetailUrl;
    /**
     * When false, avatar taps do nothing; when true, only rows marked as user open the consult
     * page.
     */
    private boolean clickable;
    //当前正在播放的声音index
    private int index;
    //当前正在播放的声音view
    private ImageView voiceView;
    //本地消息是否已加入列表
    private boolean localLoaded;

    /**
     * userDetailUrl becomes the link of the Consult that an avatar tap opens.
     */
    public AssistAdapter(Context context, String userDetailUrl, boolean clickable) {
        this.context = context;
        this.userDetailUrl = userDetailUrl;
        this.clickable = clickable;
    }

    /**
     * The items parameter shadows the field, so this.items is the adapter list and items is only
     * the incoming batch.
     */
    public void addToListView(ArrayList<ConversationItem> items, ListView listView) {
        this.items.addAll(items);
        // Reads the cache file and, only on the first call since the list was last replaced, adds
        // every stored record to items, then re-sorts.
        getLocalMsgFromTxt();
        notifyDataSetChanged();

        // Jumps to the bottom only when the list size minus the batch size equals the last visible
        // position minus one. Example: 10 rows held, a 5-row batch and no cache rows merged gives
        // 15 - 5 = 10, so the jump happens when the last visible position is 11; cache rows merged
        // in the same call raise the left side by their count.
        int last = listView.getLastVisiblePosition();
        if ((this.items.size() - items.size()) == (last - 1)) {
            listView.setSelection(this.items.size());
        }
    }

    /**
     * 将临时消息保存到txt文件
     */
    public void saveLocalMsgToTxt(CopyOnWriteArrayList<ConversationItem> list_items) {
        // Builds a fresh wrapper whose record list starts with the new batch; data is an
        // inner-class instance, so it is created through the outer object.
        DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity = new DoctorAssistantImInfoListEntity();
        doctorAssistantImInfoListEntity.data = doctorAssistantImInfoListEntity.new DoctorAssistantImInfo();
        doctorAssistantImInfoListEntity.data.recordInfos = new ArrayList<>();

        doctorAssistantImInfoListEntity.data.recordInfos.addAll(list_items);

        // The cache lives at the app cache path plus /assist; getLocalMsgFromTxt reads the same
        // path.
        String title = FileUtils.getCachePath(context) + "/assist";
        String content = FileUtils.readFile(title);
        DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity1 = JsonUtil.parseData(content, DoctorAssistantImInfoListEntity.class);
        // Stored records are appended after the new ones, so the file grows with each call and no
        // duplicate check is made; if parsing yields no wrapper, data or record list, only the new
        // batch is written.
        if (doctorAssistantImInfoListEntity1 != null &&
                doctorAssistantImInfoListEntity1.data != null &&
                doctorAssistantImInfoListEntity1.data.recordInfos != null) {
            doctorAssistantImInfoListEntity.data.recordInfos.addAll(doctorAssistantImInfoListEntity1.data.recordInfos);
        }

        // The combined wrapper is serialised and written back to the same path.
        String json = JsonUtil.bean2String(doctorAssistantImInfoListEntity);
        FileUtils.writeFile(json, title, false);
    }

    /**
     * 从txt文件中取出本地消息
     */
    public void getLocalMsgFromTxt() {
        // Same path that saveLocalMsgToTxt writes.
        String title = FileUtils.getCachePath(context) + "/assist";
        File file = new File(title);
        if (title != null && file.exists()) {
            //提取出所有自定义消息列表
            String content = FileUtils.readFile(title);
            // No file or null content leaves items untouched and unsorted.
            if (content == null) return;
            DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity = JsonUtil.parseData(content, DoctorAssistantImInfoListEntity.class);

            if (doctorAssistantImInfoListEntity != null &&
                    doctorAssistantImInfoListEntity.data != null &&
                    doctorAssistantImInfoListEntity.data.recordInfos != null) {
                // Records already merged are not added again on later calls, since those calls
                // only resort; refresh is what clears the flag.
                if (!localLoaded) {
                    items.addAll(doctorAssistantImInfoListEntity.data.recordInfos);
                    localLoaded = true;
                }
                // Sorting runs on every call that parses a record list, even after the merge.
                // AssistComparator orders by createTimeLong ascending, and Collections.sort is
                // stable, so equal times keep their current order.
                Collections.sort(items, new AssistComparator());
            }
        }
    }

    /**
     * listview加载数据
     *
     * @param list_items 数据
     * @param listView   listview
     */
    public void add(CopyOnWriteArrayList<ConversationItem> list_items, ListView listView) {
        //先保存至本地
        saveLocalMsgToTxt(list_items);
        // add neither sorts nor changes localLoaded; the batch now also sits in the cache file
        // that addToListView merges while localLoaded is false.
        items.addAll(list_items);
        notifyDataSetChanged();
    }

    /**
     * 刷新listview
     *
     * @param list_items
     */
    public void refresh(ArrayList<ConversationItem> list_items) {
        // Replaces the list wholesale and clears localLoaded so the next addToListView merges the
        // cache file again; refresh itself does not read the cache.
        items.clear();
        localLoaded = false;
        items.addAll(list_items);
        notifyDataSetChanged();
    }

    /**
     * Adapter slot count: every view type constant, XIAOCI_TEXT the largest, lies below it.
     */
    @Override
    public int getViewTypeCount() {
        return XIAOCI_TEXT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        ConversationItem item = getItem(position);
        // Starting at 0 means a classType outside 1, 2, 3 and 16 yields 0, which getView renders
        // with the plain text layout.
        int viewType = 0;
        // classType: 1 文本, 2 图片, 3 语音, 16 文库; createUserType 2 为系统消息
        switch (item.getClassType()) {
            case 1:
                // A sender type of 2 picks the plain constants and the item_vellator_user_* layouts.
                // Any other sender picks the *_USER constants and the item_vellator_doctor_* layouts.
                viewType = (2 == item.getCreateUserType()) ? TEXT : TEXT_USER;
                break;
            case 2:
                viewType = (2 == item.getCreateUserType()) ? IMAGE : IMAGE_USER;
                break;
            case 3:
                viewType = (2 == item.getCreateUserType()) ? VOICE : VOICE_USER;
                break;
            case 16:
                viewType = LORE_LIBRARY;
                break;
        }
        // contentType 2 预约, 3 随访: the card rows, recycled only as cards
        if (item.contentType == 2 || item.contentType == 3) {
            // Set after the switch, so the card type overrides any classType mapping; for example
            // classType 1 with contentType 3 becomes XIAOCI_TEXT.
            viewType = AssistAdapter.XIAOCI_TEXT;
        }
        return viewType;
    }

    @Override
    public int getCount() {
        // The field is initialised at declaration and never reassigned in this class, so the null
        // branch is a guard only.
        return null == items ? 0 : items.size();
    }

    @Override
    public ConversationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever sorting or merging moves rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView recycles convertView only between rows of the same getItemViewType, which is
        // what lets each binder call DataBindingUtil.getBinding on it without checking the layout.
        int viewType = getItemViewType(position);
        final ConversationItem cu = getItem(position);
        // The user flag is set on the item at bind time and never cleared here; only the avatar
        // listener below reads it.
        if (viewType == TEXT_USER || viewType == IMAGE_USER || viewType == VOICE_USER) {
            cu.setUser(true);
        }
        switch (viewType) {
            case TEXT:
                convertView = getViewTxt(position, convertView);
                break;
            case IMAGE:
                convertView = getViewImg(position, convertView);
                break;
            case VOICE:
                convertView = getViewVoice(position, convertView);
                break;
            case TEXT_USER:
                convertView = getViewTxtUser(position, convertView);
                break;
            case IMAGE_USER:
                convertView = getViewImgUser(position, convertView);
                break;
            case VOICE_USER:
                convertView = getViewVoiceUser(position, convertView);
                break;
            case LORE_LIBRARY:
                convertView = getViewLoreLibrary(position, convertView);
                break;
            case XIAOCI_TEXT:
                convertView = getViewXiaoCiText(position, convertView);
                break;
            default:
                convertView = getViewTxt(position, convertView);
                break;
        }
        // Looked up by id so one listener works across every binding class; the null check skips a
        // layout without head_img.
        ImageView head_photo = (ImageView) convertView.findViewById(R.id.head_img);
        if (null != head_photo) {
            head_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured at bind time; the tap is ignored unless the adapter was
                    // built clickable and that item is marked user.
                    if (!clickable || !cu.isUser()) return;

                    // Opens the consult page with a VIP, group type 1 Consult that carries only
                    // the user detail link; the ids are zero and personId is null.
                    Consult consult = new Consult();
                    consult.userInfoLink = userDetailUrl;
                    consult.consultId = 0;
                    consult.serviceRecordId = 0L;
                    consult.personId = null;
                    consult.groupId = 0;
                    consult.vip = true;
                    consult.groupType = 1;
                    ConsultWebActivity.action2ConsultWebActivity(context, true, consult);
                }
            });
        }
        return convertView;
    }

    /**
     * 医生的系统文本
     *
     * @param position 位置
     * @param view     view
     * @return view
     */
    private View getViewTxt(int position, View view) {
        ItemVellatorUserTextBinding binding;
        View bindingView;
        // A null convertView inflates the layout with no parent and without attaching; otherwise
        // the binding already tied to the recycled view is reused.
        if (null == view) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_user_text, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        ConversationItem item = items.get(position);
        binding.time.setText(item.getCreateTime());

        // The null check allows a layout without the failure icon; INVISIBLE keeps its space so
        // the row does not shift. The icon's tag stores the row position.
        if (binding.sendMessageFail != null) {
            if (item.isSendFail()) {
                binding.sendMessageFail.setVisibility(View.VISIBLE);
            } else {
                binding.sendMessageFail.setVisibility(View.INVISIBLE);
            }
            binding.sendMessageFail.setTag(position);
        }

        binding.textContent.setText(item.getContent());
        // An empty avatar URL falls back to doctor_head here, while the doctor-layout binders fall
        // back to user_default_icon.
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }

        return bindingView;
    }

    /**
     * 医生自己的文本
     *
     * @param position 位置
     * @param view     view
     * @return
     */
    private View getViewTxtUser(int position, View view) {
        ItemVellatorDoctorTextBinding binding;
        View bindingView;
        if (null == view) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_doctor_text, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        ConversationItem item = items.get(position);
        // No send-failure icon is bound in this layout.
        binding.time.setText(item.getCreateTime());

        binding.textContent.setText(item.getContent());
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.user_default_icon);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }

        return bindingView;
    }

    /**
     * 医生的系统图片
     *
     * @param position 位置
     * @param view     view
     * @return
     */
    private View getViewImg(int position, View view) {
        ItemVellatorUserImageBinding binding;
        View bindingView;
        if (null == view) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_user_image, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        final ConversationItem item = items.get(position);
        // The listener is replaced on every bind so a recycled view opens the image of its current
        // item.
        binding.imgContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImg(item);
            }
        });

        if (binding.sendMessageFail != null) {
            if (item.isSendFail()) {
                binding.sendMessageFail.setVisibility(View.VISIBLE);
            } else {
                binding.sendMessageFail.setVisibility(View.INVISIBLE);
            }
            binding.sendMessageFail.setTag(position);
        }

        binding.time.setText(item.getCreateTime());
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }

        // The cast needs imgContent1 to sit in a LinearLayout. Sizes are given in dp and converted
        // to pixels: a 30 dp left margin and at most 320 dp high and 480 dp wide, with
        // adjustViewBounds so the view keeps the image's aspect ratio within those caps.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgContent1.getLayoutParams();
        layoutParams.leftMargin = UIUtils.dip2px(DoctorApplication.getContext(), 30);
        binding.imgContent1.setMaxHeight(UIUtils.dip2px(DoctorApplication.getContext(), 320));
        binding.imgContent1.setMaxWidth(UIUtils.dip2px(DoctorApplication.getContext(), 480));
        binding.imgContent1.setScaleType(ImageView.ScaleType.CENTER);
        binding.imgContent1.setAdjustViewBounds(true);
        binding.imgContent1.setLayoutParams(layoutParams);
        ImgUtil.loadImageNormal(binding.imgContent1, item.getImgUrl());
        return bindingView;
    }

    /**
     * 医生自己的图片
     *
     * @param position 位置
     * @param view     view
     * @return
     */
    private View getViewImgUser(int position, View view) {
        // Same binding as getViewImg, minus the send-failure icon and with user_default_icon as
        // the avatar fallback.
        ItemVellatorDoctorImageBinding binding;
        View bindingView;
        if (null == view) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_doctor_image, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        final ConversationItem item = items.get(position);
        binding.imgContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImg(item);
            }
        });

        binding.time.setText(item.getCreateTime());
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.user_default_icon);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgContent1.getLayoutParams();
        layoutParams.leftMargin = UIUtils.dip2px(DoctorApplication.getContext(), 30);
        binding.imgContent1.setMaxHeight(UIUtils.dip2px(DoctorApplication.getContext(), 320));
        binding.imgContent1.setMaxWidth(UIUtils.dip2px(DoctorApplication.getContext(), 480));
        binding.imgContent1.setScaleType(ImageView.ScaleType.CENTER);
        binding.imgContent1.setAdjustViewBounds(true);
        binding.imgContent1.setLayoutParams(layoutParams);
        ImgUtil.loadImageNormal(binding.imgContent1, item.getImgUrl());
        return bindingView;
    }

    /**
     * 医生的系统语音
     *
     * @param position 位置
     * @param view     view
     * @return
     */
    private View getViewVoice(final int position, View view) {
        ItemVellatorUserVoiceBinding binding1;
        View bindingView;
        if (null == view) {
            binding1 = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_user_voice, null, false);
            bindingView = binding1.getRoot();
        } else {
            binding1 = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        final ConversationItem item = items.get(position);
        // Final copy so the click listener can reach the binding.
        final ItemVellatorUserVoiceBinding binding = binding1;
        binding.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing playing, the tapped clip starts. While one plays, the player is
                // reset, stopped and released, the last started icon's animation stops and its
                // background is set to the still frame, and the tapped clip starts only if its row
                // differs from index. Example: row 4 playing, tapping row 4 just stops it; tapping
                // row 7 stops row 4 and starts row 7.
                if (!MediaManager.instance().isPlaying()) {
                    clickVoice(binding.imgVoice, item);
                } else {
                    MediaManager.instance().reset();
                    MediaManager.instance().stop();
                    MediaManager.instance().release();
                    if (voiceView != null) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                        animationDrawable.stop();
                        // The still frame is chosen from the tapped item's sender type, not from
                        // the item that was playing.
                        if (1 == item.getCreateUserType()) {
                            voiceView.setBackgroundResource(R.drawable.v_anim3);
                        } else {
                            voiceView.setBackgroundResource(R.drawable.v_anim3_left);
                        }
                    }
                    if (position != index) {
                        clickVoice(binding.imgVoice, item);
                    }
                }
                // index always ends as the last tapped position, whether or not anything played;
                // it starts at 0.
                index = position;
            }
        });

        if (binding.sendMessageFail != null) {
            if (item.isSendFail()) {
                binding.sendMessageFail.setVisibility(View.VISIBLE);
            } else {
                binding.sendMessageFail.setVisibility(View.INVISIBLE);
            }
            binding.sendMessageFail.setTag(position);
        }

        binding.time.setText(item.getCreateTime());
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }
        return bindingView;
    }

    /**
     * 医生自己的语音
     *
     * @param position 位置
     * @param view     view
     * @return bindingView
     */
    private View getViewVoiceUser(final int position, View view) {
        // Same voice handling as getViewVoice, sharing index and voiceView, but without the
        // send-failure icon and with user_default_icon as the avatar fallback.
        ItemVellatorDoctorVoiceBinding binding1;
        View bindingView;
        if (null == view) {
            binding1 = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_doctor_voice, null, false);
            bindingView = binding1.getRoot();
        } else {
            binding1 = DataBindingUtil.getBinding(view);
            bindingView = view;
        }

        final ConversationItem item = items.get(position);
        final ItemVellatorDoctorVoiceBinding binding = binding1;
        binding.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MediaManager.instance().isPlaying()) {
                    clickVoice(binding.imgVoice, item);
                } else {
                    MediaManager.instance().reset();
                    MediaManager.instance().stop();
                    MediaManager.instance().release();
                    if (voiceView != null) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                        animationDrawable.stop();
                        if (1 == item.getCreateUserType()) {
                            voiceView.setBackgroundResource(R.drawable.v_anim3);
                        } else {
                            voiceView.setBackgroundResource(R.drawable.v_anim3_left);
                        }
                    }
                    if (position != index) {
                        clickVoice(binding.imgVoice, item);
                    }
                }
                index = position;
            }
        });

        binding.time.setText(item.getCreateTime());
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setImageResource(R.drawable.user_default_icon);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }
        return bindingView;
    }

    /**
     * 文库
     *
     * @param position 位置
     * @param view     view
     * @return
     */
    private View getViewLoreLibrary(int position, View view) {
        ItemPersonalConversationLoreLibraryBinding binding;
        View bindingView;
        if (null == view) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_personal_conversation_lore_library, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }
        ConversationItem item = items.get(position);
        // The fallback avatar is applied as a background, while a loaded avatar goes through
        // ImgUtil.
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setBackgroundResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }
        // The source line is written only when the title is non-empty; otherwise the view keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(item.getTitle())) {
            binding.from.setText(item.getTitle());
        }
        binding.time.setText(item.getCreateTime());
        // Without a picture the thumbnail is hidden and the HTML description is rendered inside a
        // try that prints any exception; with a picture the thumbnail is shown and loaded, and the
        // description is rendered with no such guard.
        if (TextUtils.isEmpty(item.getRelationObject().getPicUrl())) {
            binding.itemImg.setVisibility(View.GONE);
            binding.itemName.setText(item.getRelationObject().getTitle());
            try {
                binding.desc.setText(Html.fromHtml(item.getRelationObject().getDesc()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.itemImg.setVisibility(View.VISIBLE);
            ImgUtil.loadImage(binding.itemImg, item.getRelationObject().getPicUrl());
            binding.itemName.setText(item.getRelationObject().getTitle());
            binding.desc.setText(Html.fromHtml(item.getRelationObject().getDesc()));
        }
        return bindingView;
    }

    /**
     * 小慈的消息
     *
     * @param position
     * @param view
     * @return
     */
    private View getViewXiaoCiText(int position, View view) {
        ItemVellatorXiaociTextBinding binding;
        View bindingView;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.item_vellator_xiaoci_text, null, false);
            bindingView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
            bindingView = view;
        }
        ConversationItem item = items.get(position);
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            binding.headImg.setBackgroundResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(binding.headImg, item.getCreateUserPic());
        }
        binding.xiaociName.setText(item.getCreateUser());
        binding.time.setText(item.getCreateTime());

        // With no contentJson, only avatar, name and time are bound, and the card body keeps its
        // previous values.
        if (item.contentJson == null) {
            return bindingView;
        }

        // Of the parsed fields, total, staff, quickReserver, phyPackage, perRecommend and diy are
        // compared with 0, while finished and waiting are compared with null.
        ConversationItem.ContentJsonObj obj = JsonUtil.parseData(item.contentJson, ConversationItem.ContentJsonObj.class);
        // Appointment card: the headline number is total, or 0 when total is not positive; the
        // button opens the inspection appointment list.
        if (item.contentType == 2) {
            binding.titleName.setText("体检预约");
            binding.itemText.setText("今天预约人数");
            String detail = "";
            if (obj.total > 0) {
                binding.itemNumber.setText("" + obj.total);
            } else {
                binding.itemNumber.setText("0");
            }

            // Detail lines appear only for positive counts, in fixed order, each ending in a
            // newline except the diy line. Example: staff 3, diy 2 and the rest 0 gives the staff
            // line with its newline followed by the diy line.
            if (obj.staff > 0) {
                detail += "单位体检 " + obj.staff + " 人 \n";
            }
            if (obj.quickReserver > 0) {
                detail += "快速预约 " + obj.quickReserver + " 人 \n";
            }
            if (obj.phyPackage > 0) {
                detail += "体检套餐 " + obj.phyPackage + " 人 \n";
            }

            if (obj.perRecommend > 0) {
                //个性推荐套餐
                detail += "个性推荐套餐 " + obj.perRecommend + " 人 \n";
            }

            if (obj.diy > 0) {
                //自选套餐
                detail += "自选套餐 " + obj.diy + " 人";
            }

            binding.itemDetail.setText(detail);
            binding.itemDetail.setVisibility(View.VISIBLE);

            binding.itemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InspectionAppointmentListActivity.action2InspectionAppointmentListActivity(context);
                }
            });
        } else if (item.contentType == 3) {
            // Follow-up card: when finished is present it is the headline number, and waiting, if
            // present, fills the detail line; otherwise the headline shows waiting and the detail
            // is hidden.
            binding.titleName.setText("随访任务");
            if (obj.finished != null) {
                binding.itemText.setText("今天已随访");
                binding.itemNumber.setText("" + obj.finished);
                if (obj.waiting != null) {
                    binding.itemDetail.setText("剩余待随访 " + obj.waiting + " 人");
                    binding.itemDetail.setVisibility(View.VISIBLE);
                } else {
                    binding.itemDetail.setVisibility(View.GONE);
                }
            } else {
                binding.itemText.setText("今天待随访");
                binding.itemDetail.setText("");
                binding.itemDetail.setVisibility(View.GONE);
                binding.itemNumber.setText("" + obj.waiting);
            }
            binding.itemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowUpListActivity.action2(context);
                }
            });
        } else {
            binding.itemDetail.setText(item.contentJson);
        }
        return bindingView;
    }

    /**
     * Not an override, since the class is no click listener; the hosting screen must forward list
     * item clicks here. Only library rows react, opening the relation object's click URL in the
     * common web page with an empty title.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewType = getItemViewType(position);
        ConversationItem item = getItem(position);
        if (viewType == LORE_LIBRARY) {
            CommonWebActivity.action2CommonWeb(context, "", item.getRelationObject().getClickUrl());
        }
    }

    /**
     * Ascending by createTimeLong; Long.compare avoids the overflow that subtracting two longs
     * could give.
     */
    public class AssistComparator implements Comparator<ConversationItem> {

        @Override
        public int compare(ConversationItem o1, ConversationItem o2) {
            return Long.compare(o1.getCreateTimeLong(), o2.getCreateTimeLong());
        }
    }

    /**
     * 以系统时间为文件名的随机数
     *
     * @return 文件路径
     */
    public String getFileName() {
        // Builds the path of a file named after the local time as yyyy-MM-dd-HH-mm-ss followed by
        // a random 0 to 9999 with no separator or padding, plus .mp3, under the voices folder of
        // the cache dir; e.g. random 42 puts 42 right after the seconds. Only the path is
        // returned; no directory or file is created.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        int random = new Random().nextInt(10000);
        String fileName = simpleDateFormat.format(date) + random + ".mp3";
        return context.getCacheDir().getAbsolutePath() + "/voices/" + fileName;
    }

    /**
     * 查看大图
     *
     * @param item 消息
     */
    private void clickImg(ConversationItem item) {
        PhotoImageViewActivity.action2PhotoView(context, item.getImgUrl());
    }

    /**
     * 播放声音
     *
     * @param imgVoice 声音状态的imageview
     * @param item     消息内容
     */
    private void clickVoice(final ImageView imgVoice, final ConversationItem item) {
        // Stores the icon in the shared voiceView so the voice click handlers can stop its
        // animation later.
        this.voiceView = imgVoice;
        // Sender type 1 gets the right-facing animation, any other the left; the cast below needs
        // these drawables to be animation lists.
        if (1 == item.getCreateUserType()) {
            imgVoice.setImageResource(R.drawable.voice_anim_right);
        } else {
            imgVoice.setImageResource(R.drawable.voice_anim_left);
        }
        final AnimationDrawable drawable = (AnimationDrawable) imgVoice.getDrawable();
        drawable.start();

        // Source choice: the local file UserCache maps to this URL if it has one, else the URL
        // itself; a URL containing data/data is taken as a local path and used as is, overriding
        // the lookup.
        String fileName = UserCache.getInstance().getVoicesFileName(item.getVoiceUrl());
        //本地不含有录音文件时从服务端加载
        if (TextUtils.isEmpty(fileName)) {
            fileName = item.getVoiceUrl();
        }
        //播过的录音立刻播放本地录音文件
        if (item.getVoiceUrl().contains("data/data")) {
            fileName = item.getVoiceUrl();
        }
        // On completion the icon gets the still frame for its side and the animation stops; the
        // listener uses the captured icon and drawable, not the shared field.
        MediaManager.instance().playSound(fileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                KLog.a("onCompletion");
                if (1 == item.getCreateUserType()) {
                    imgVoice.setImageResource(R.drawable.v_anim3);
                } else {
                    imgVoice.setImageResource(R.drawable.v_anim3_left);
                }
                drawable.stop();
            }
        });
    }

    /**
     * 播放声音
     *
     * @param view 视图
     * @param item 消息内容
     */
    private void clickVoice1(View view, final ConversationItem item) {
        // Variant that animates the background of img_voice found inside the given view, picking
        // the right-facing set for sender type 2 rather than 1. Any earlier icon's animation is
        // stopped, reset to its still frame and cleared before the new icon is taken.
        if (voiceView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getBackground();
            animationDrawable.stop();
            if (2 == item.getCreateUserType()) {
                voiceView.setBackgroundResource(R.drawable.v_anim3);
            } else {
                voiceView.setBackgroundResource(R.drawable.v_anim3_left);
            }
            voiceView = null;
        }
        voiceView = (ImageView) view.findViewById(R.id.img_voice);
        if (2 == item.getCreateUserType()) {
            voiceView.setBackgroundResource(R.drawable.voice_anim_right);
        } else {
            voiceView.setBackgroundResource(R.drawable.voice_anim_left);
        }
        final AnimationDrawable drawable = (AnimationDrawable) voiceView.getBackground();
        drawable.start();

        String fileName = UserCache.getInstance().getVoicesFileName(item.getVoiceUrl());
        //本地不含有录音文件时从服务端加载
        if (TextUtils.isEmpty(fileName)) {
            fileName = item.getVoiceUrl();
        }
        //播过的录音立刻播放本地录音文件
        if (item.getVoiceUrl().contains("data/data")) {
            fileName = item.getVoiceUrl();
        }
        // Unlike clickVoice, this completion listener reads the voiceView field when playback
        // ends, so it resets whichever icon was assigned last.
        MediaManager.instance().playSound(fileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (2 == item.getCreateUserType()) {
                    voiceView.setBackgroundResource(R.drawable.v_anim3);
                } else {
                    voiceView.setBackgroundResource(R.drawable.v_anim3_left);
                }
                drawable.stop();
            }
        });
    }
}
