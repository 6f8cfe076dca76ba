/*
 * Looks up Android data-binding classes for this module's layouts. The runtime passes in a layout
 * resource id. INTERNAL_LAYOUT_ID_LOOKUP turns that id into a small local number from 1 to 55. A
 * switch on that number checks the root view's tag and calls the matching binding constructor. In
 * the other direction, InnerLayoutIdLookup turns a tag string back into a resource id, and
 * InnerBrLookup turns numeric bindable property ids into their names. Unknown layouts give null or
 * 0 rather than an error, so the mappers listed by collectDependencies can answer for them
 * instead.
 */
package com.vellator.doctor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.databinding.ActivityFeedbackListBindingImpl;
import com.vellator.doctor.databinding.ActivityFeekbackDetailBindingImpl;
import com.vellator.doctor.databinding.ActivityVideoTriageFinishBindingImpl;
import com.vellator.doctor.databinding.ActivityVideoTriageInputAdviceBindingImpl;
import com.vellator.doctor.databinding.ConsultQuestionActivityBindingImpl;
import com.vellator.doctor.databinding.DoctorListActivityBindingImpl;
import com.vellator.doctor.databinding.DoctorListAdapterBindingImpl;
import com.vellator.doctor.databinding.DoctorStateItemBindingImpl;
import com.vellator.doctor.databinding.FragmentPersonalCenterBindingImpl;
import com.vellator.doctor.databinding.ItemChooseTagBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorDoctorImageBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorDoctorTextBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorDoctorVoiceBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorEvaluationBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorHealthStoreBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorRevertMsgBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorSystemRemindBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorSystemReportBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorTriageResultBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorUserImageBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorUserTextBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorUserVoiceBindingImpl;
import com.vellator.doctor.databinding.ItemVellatorXiaociTextBindingImpl;
import com.vellator.doctor.databinding.ItemFeedbackListBindingImpl;
import com.vellator.doctor.databinding.ItemGridDutyBindingImpl;
import com.vellator.doctor.databinding.ItemMsgCustomerTransferBindingImpl;
import com.vellator.doctor.databinding.ItemMsgDoctorTransferBindingImpl;
import com.vellator.doctor.databinding.ItemMyEvaluateBindingImpl;
import com.vellator.doctor.databinding.ItemPersonalConversationApplyServiceDocumentaryBindingImpl;
import com.vellator.doctor.databinding.ItemPersonalConversationLoreLibraryBindingImpl;
import com.vellator.doctor.databinding.ItemPersonalConversationServiceDocumentaryResultBindingImpl;
import com.vellator.doctor.databinding.ItemPersonalConversationVideoMeetingBindingImpl;
import com.vellator.doctor.databinding.ItemPersonalRecommendMedicinesBindingImpl;
import com.vellator.doctor.databinding.OneImageVideoBindingImpl;
import com.vellator.doctor.databinding.OneTextConsultTypeBindingImpl;
import com.vellator.doctor.databinding.OneTextReportBindingImpl;
import com.vellator.doctor.databinding.OneTextSearchHistoryBindingImpl;
import com.vellator.doctor.databinding.PersonalCenterDoctorInfoBindingImpl;
import com.vellator.doctor.databinding.ProductListActivityBindingImpl;
import com.vellator.doctor.databinding.ProductListAdapterBindingImpl;
import com.vellator.doctor.databinding.ProductSearchActivityBindingImpl;
import com.vellator.doctor.databinding.RecordDialogBindingImpl;
import com.vellator.doctor.databinding.RepairDetailActivityBindingImpl;
import com.vellator.doctor.databinding.RepairDetailSummaryBindingImpl;
import com.vellator.doctor.databinding.RepairFragmentBindingImpl;
import com.vellator.doctor.databinding.RepairListActivityBindingImpl;
import com.vellator.doctor.databinding.RepairListItemBindingImpl;
import com.vellator.doctor.databinding.RepairPersonInfoBindingImpl;
import com.vellator.doctor.databinding.RepairRecordAdapterBindingImpl;
import com.vellator.doctor.databinding.ServiceImageTextBindingImpl;
import com.vellator.doctor.databinding.VideoPlayActivityBindingImpl;
import com.vellator.doctor.databinding.WaitActivityBindingImpl;
import com.vellator.doctor.databinding.WindowConsultTypeBindingImpl;
import com.vellator.doctor.databinding.WindowProductAdapterBindingImpl;
import com.vellator.doctor.databinding.WindowProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and no instance state, so every instance answers the same way. The
 * data-binding runtime reaches it through the DataBinderMapper methods overridden below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 55, in the same order as the put calls below. 0 is
   * kept out of the range because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 1;

  private static final int LAYOUT_ACTIVITYFEEKBACKDETAIL = 2;

  private static final int LAYOUT_ACTIVITYVIDEOTRIAGEFINISH = 3;

  private static final int LAYOUT_ACTIVITYVIDEOTRIAGEINPUTADVICE = 4;

  private static final int LAYOUT_CONSULTQUESTIONACTIVITY = 5;

  private static final int LAYOUT_DOCTORLISTACTIVITY = 6;

  private static final int LAYOUT_DOCTORLISTADAPTER = 7;

  private static final int LAYOUT_DOCTORSTATEITEM = 8;

  private static final int LAYOUT_FRAGMENTPERSONALCENTER = 9;

  private static final int LAYOUT_ITEMCHOOSETAG = 10;

  /**
   * The CIYUN constants numbered 11 to 23 are paired with the item_vellator layouts only through
   * the put calls in the static block. To see which layout a number stands for, read the pairing
   * there, not the constant's name.
   */
  private static final int LAYOUT_ITEMCIYUNDOCTORIMAGE = 11;

  private static final int LAYOUT_ITEMCIYUNDOCTORTEXT = 12;

  private static final int LAYOUT_ITEMCIYUNDOCTORVOICE = 13;

  private static final int LAYOUT_ITEMCIYUNEVALUATION = 14;

  private static final int LAYOUT_ITEMCIYUNHEALTHSTORE = 15;

  private static final int LAYOUT_ITEMCIYUNREVERTMSG = 16;

  private static final int LAYOUT_ITEMCIYUNSYSTEMREMIND = 17;

  private static final int LAYOUT_ITEMCIYUNSYSTEMREPORT = 18;

  private static final int LAYOUT_ITEMCIYUNTRIAGERESULT = 19;

  private static final int LAYOUT_ITEMCIYUNUSERIMAGE = 20;

  private static final int LAYOUT_ITEMCIYUNUSERTEXT = 21;

  private static final int LAYOUT_ITEMCIYUNUSERVOICE = 22;

  private static final int LAYOUT_ITEMCIYUNXIAOCITEXT = 23;

  /**
   * Numbers 24 to 28 are tied to the feedback, duty grid, transfer and evaluate item layouts,
   * again only through the put calls below.
   */
  private static final int LAYOUT_ITEMFEEDBACKLIST = 24;

  private static final int LAYOUT_ITEMGRIDDUTY = 25;

  private static final int LAYOUT_ITEMMSGCUSTOMERTRANSFER = 26;

  private static final int LAYOUT_ITEMMSGDOCTORTRANSFER = 27;

  private static final int LAYOUT_ITEMMYEVALUATE = 28;

  private static final int LAYOUT_ITEMPERSONALCONVERSATIONAPPLYSERVICEDOCUMENTARY = 29;

  private static final int LAYOUT_ITEMPERSONALCONVERSATIONLORELIBRARY = 30;

  private static final int LAYOUT_ITEMPERSONALCONVERSATIONSERVICEDOCUMENTARYRESULT = 31;

  private static final int LAYOUT_ITEMPERSONALCONVERSATIONVIDEOMEETING = 32;

  private static final int LAYOUT_ITEMPERSONALRECOMMENDMEDICINES = 33;

  /**
   * The ONE* constants, 34 to 37, follow the same pattern: one local number per layout, used as a
   * switch label and as a value in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ONEIMAGEVIDEO = 34;

  private static final int LAYOUT_ONETEXTCONSULTTYPE = 35;

  private static final int LAYOUT_ONETEXTREPORT = 36;

  private static final int LAYOUT_ONETEXTSEARCHHISTORY = 37;

  private static final int LAYOUT_PERSONALCENTERDOCTORINFO = 38;

  private static final int LAYOUT_PRODUCTLISTACTIVITY = 39;

  private static final int LAYOUT_PRODUCTLISTADAPTER = 40;

  private static final int LAYOUT_PRODUCTSEARCHACTIVITY = 41;

  private static final int LAYOUT_RECORDDIALOG = 42;

  private static final int LAYOUT_REPAIRDETAILACTIVITY = 43;

  private static final int LAYOUT_REPAIRDETAILSUMMARY = 44;

  private static final int LAYOUT_REPAIRFRAGMENT = 45;

  private static final int LAYOUT_REPAIRLISTACTIVITY = 46;

  private static final int LAYOUT_REPAIRLISTITEM = 47;

  private static final int LAYOUT_REPAIRPERSONINFO = 48;

  private static final int LAYOUT_REPAIRRECORDADAPTER = 49;

  /**
   * Number 50 is the last one dispatched by the first switch in getDataBinder. Numbers 1 to 50 all
   * have their case there.
   */
  private static final int LAYOUT_SERVICEIMAGETEXT = 50;

  /**
   * Numbers 51 to 55 have no case in the first switch and are handled by the second block of
   * getDataBinder. A new number added in this range needs its case in that second block.
   */
  private static final int LAYOUT_VIDEOPLAYACTIVITY = 51;

  private static final int LAYOUT_WAITACTIVITY = 52;

  private static final int LAYOUT_WINDOWCONSULTTYPE = 53;

  private static final int LAYOUT_WINDOWPRODUCT = 54;

  /**
   * The highest number, 55, equals the count of layouts and the initial capacity given to both
   * lookup tables below.
   */
  private static final int LAYOUT_WINDOWPRODUCTADAPTER = 55;

  /**
   * Maps a platform layout resource id, one of the R.layout values, to the dense local number used
   * by the switches. The size hint of 55 lets the static block fill it without the backing arrays
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once, when the class is first initialised. Each R.layout id is put exactly once. A
    // layout left out here makes getDataBinder return null for it, even if a switch case exists
    // for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.activity_feekback_detail, LAYOUT_ACTIVITYFEEKBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.activity_video_triage_finish, LAYOUT_ACTIVITYVIDEOTRIAGEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.activity_video_triage_input_advice, LAYOUT_ACTIVITYVIDEOTRIAGEINPUTADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.consult_question_activity, LAYOUT_CONSULTQUESTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.doctor_list_activity, LAYOUT_DOCTORLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.doctor_list_adapter, LAYOUT_DOCTORLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.doctor_state_item, LAYOUT_DOCTORSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.fragment_personal_center, LAYOUT_FRAGMENTPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_choose_tag, LAYOUT_ITEMCHOOSETAG);
    // The first of the item_vellator rows, paired with local number 11. Lookup only needs the
    // pairs, but the rows stay in numeric order so the table can be checked against the constants
    // at a glance.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_doctor_image, LAYOUT_ITEMCIYUNDOCTORIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_doctor_text, LAYOUT_ITEMCIYUNDOCTORTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_doctor_voice, LAYOUT_ITEMCIYUNDOCTORVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_evaluation, LAYOUT_ITEMCIYUNEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_health_store, LAYOUT_ITEMCIYUNHEALTHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_revert_msg, LAYOUT_ITEMCIYUNREVERTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_system_remind, LAYOUT_ITEMCIYUNSYSTEMREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_system_report, LAYOUT_ITEMCIYUNSYSTEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_triage_result, LAYOUT_ITEMCIYUNTRIAGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_user_image, LAYOUT_ITEMCIYUNUSERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_user_text, LAYOUT_ITEMCIYUNUSERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_user_voice, LAYOUT_ITEMCIYUNUSERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_vellator_xiaoci_text, LAYOUT_ITEMCIYUNXIAOCITEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_feedback_list, LAYOUT_ITEMFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_grid_duty, LAYOUT_ITEMGRIDDUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_msg_customer_transfer, LAYOUT_ITEMMSGCUSTOMERTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_msg_doctor_transfer, LAYOUT_ITEMMSGDOCTORTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_my_evaluate, LAYOUT_ITEMMYEVALUATE);
    // Long layout names work the same way as short ones: the key is the R.layout id and the value
    // is the local number, here 29.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_personal_conversation_apply_service_documentary, LAYOUT_ITEMPERSONALCONVERSATIONAPPLYSERVICEDOCUMENTARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_personal_conversation_lore_library, LAYOUT_ITEMPERSONALCONVERSATIONLORELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_personal_conversation_service_documentary_result, LAYOUT_ITEMPERSONALCONVERSATIONSERVICEDOCUMENTARYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_personal_conversation_video_meeting, LAYOUT_ITEMPERSONALCONVERSATIONVIDEOMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.item_personal_recommend_medicines, LAYOUT_ITEMPERSONALRECOMMENDMEDICINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.one_image_video, LAYOUT_ONEIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.one_text_consult_type, LAYOUT_ONETEXTCONSULTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.one_text_report, LAYOUT_ONETEXTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.one_text_search_history, LAYOUT_ONETEXTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.personal_center_doctor_info, LAYOUT_PERSONALCENTERDOCTORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.product_list_activity, LAYOUT_PRODUCTLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.product_list_adapter, LAYOUT_PRODUCTLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.product_search_activity, LAYOUT_PRODUCTSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.record_dialog, LAYOUT_RECORDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_detail_activity, LAYOUT_REPAIRDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_detail_summary, LAYOUT_REPAIRDETAILSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_fragment, LAYOUT_REPAIRFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_list_activity, LAYOUT_REPAIRLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_list_item, LAYOUT_REPAIRLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_person_info, LAYOUT_REPAIRPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.repair_record_adapter, LAYOUT_REPAIRRECORDADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.service_image_text, LAYOUT_SERVICEIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.video_play_activity, LAYOUT_VIDEOPLAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.wait_activity, LAYOUT_WAITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.window_consult_type, LAYOUT_WINDOWCONSULTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.window_product, LAYOUT_WINDOWPRODUCT);
    // The last pair, layout window_product_adapter to 55. After this line the table holds 55
    // entries, one per local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vellator.doctor.R.layout.window_product_adapter, LAYOUT_WINDOWPRODUCTADAPTER);
  }

  /**
   * Builds the binding for a layout with a single root view. The steps are: resource id to local
   * number, then a tag check on the root, then the constructor for that layout. It returns null
   * for a layout not in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the root has no
   * tag, and IllegalArgumentException when the tag is not the expected string. Example:
   * R.layout.doctor_list_activity gives 6, and the view must carry the tag
   * layout/doctor_list_activity_0 to get a DoctorListActivityBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module is not in the table, so get returns 0 for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guards both the tag read and the switch, so a layout from elsewhere returns null without its
    // view's tag ever being read.
    if(localizedLayoutId > 0) {
      // The tag is the only thing checked against the layout besides its id. Each case compares it
      // with equals against one fixed string.
      final Object tag = view.getTag();
      // A known layout whose root has no tag can't match any case string. The method throws here
      // instead of returning null, so the failure is not passed on to other mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 50 either returns or throws. Numbers 51 to 55 match no label here,
      // leave the switch, and are handled by the block below.
      switch(localizedLayoutId) {
        // Every case has the same shape. The expected tag is "layout/", then the layout name, then
        // "_0". equals is called on the literal, so a tag that is not a String simply fails the
        // test. A mismatch throws, with the received tag in the message.
        case  LAYOUT_ACTIVITYFEEDBACKLIST: {
          if ("layout/activity_feedback_list_0".equals(tag)) {
            return new ActivityFeedbackListBindingImpl(component, view);
          }
          // Reached when the id says activity_feedback_list but the view carries any other tag,
          // for instance one ending in something other than _0. The id alone is never enough to
          // build a binding.
          throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEKBACKDETAIL: {
          if ("layout/activity_feekback_detail_0".equals(tag)) {
            return new ActivityFeekbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feekback_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTRIAGEFINISH: {
          if ("layout/activity_video_triage_finish_0".equals(tag)) {
            return new ActivityVideoTriageFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_triage_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTRIAGEINPUTADVICE: {
          if ("layout/activity_video_triage_input_advice_0".equals(tag)) {
            return new ActivityVideoTriageInputAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_triage_input_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSULTQUESTIONACTIVITY: {
          if ("layout/consult_question_activity_0".equals(tag)) {
            return new ConsultQuestionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for consult_question_activity is invalid. Received: " + tag);
        }
        // Local number 6. If the layout id is doctor_list_activity but the tag is, say,
        // layout/doctor_list_adapter_0, the code throws instead of falling through to case 7. Each
        // case only accepts its own tag.
        case  LAYOUT_DOCTORLISTACTIVITY: {
          if ("layout/doctor_list_activity_0".equals(tag)) {
            return new DoctorListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doctor_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCTORLISTADAPTER: {
          if ("layout/doctor_list_adapter_0".equals(tag)) {
            return new DoctorListAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doctor_list_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCTORSTATEITEM: {
          if ("layout/doctor_state_item_0".equals(tag)) {
            return new DoctorStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doctor_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALCENTER: {
          if ("layout/fragment_personal_center_0".equals(tag)) {
            return new FragmentPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSETAG: {
          if ("layout/item_choose_tag_0".equals(tag)) {
            return new ItemChooseTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_tag is invalid. Received: " + tag);
        }
        // Local number 11 pairs with item_vellator_doctor_image. The tag string here and the key
        // in InnerLayoutIdLookup must stay identical, or getLayoutId and this case would disagree.
        case  LAYOUT_ITEMCIYUNDOCTORIMAGE: {
          if ("layout/item_vellator_doctor_image_0".equals(tag)) {
            return new ItemVellatorDoctorImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_doctor_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNDOCTORTEXT: {
          if ("layout/item_vellator_doctor_text_0".equals(tag)) {
            return new ItemVellatorDoctorTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_doctor_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNDOCTORVOICE: {
          if ("layout/item_vellator_doctor_voice_0".equals(tag)) {
            return new ItemVellatorDoctorVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_doctor_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNEVALUATION: {
          if ("layout/item_vellator_evaluation_0".equals(tag)) {
            return new ItemVellatorEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNHEALTHSTORE: {
          if ("layout/item_vellator_health_store_0".equals(tag)) {
            return new ItemVellatorHealthStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_health_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNREVERTMSG: {
          if ("layout/item_vellator_revert_msg_0".equals(tag)) {
            return new ItemVellatorRevertMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_revert_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNSYSTEMREMIND: {
          if ("layout/item_vellator_system_remind_0".equals(tag)) {
            return new ItemVellatorSystemRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_system_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNSYSTEMREPORT: {
          if ("layout/item_vellator_system_report_0".equals(tag)) {
            return new ItemVellatorSystemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_system_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNTRIAGERESULT: {
          if ("layout/item_vellator_triage_result_0".equals(tag)) {
            return new ItemVellatorTriageResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_triage_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNUSERIMAGE: {
          if ("layout/item_vellator_user_image_0".equals(tag)) {
            return new ItemVellatorUserImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_user_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNUSERTEXT: {
          if ("layout/item_vellator_user_text_0".equals(tag)) {
            return new ItemVellatorUserTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_user_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNUSERVOICE: {
          if ("layout/item_vellator_user_voice_0".equals(tag)) {
            return new ItemVellatorUserVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_user_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCIYUNXIAOCITEXT: {
          if ("layout/item_vellator_xiaoci_text_0".equals(tag)) {
            return new ItemVellatorXiaociTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vellator_xiaoci_text is invalid. Received: " + tag);
        }
        // Local number 24. The tag check and the thrown message both use the layout's file name,
        // item_feedback_list, not the constant's name.
        case  LAYOUT_ITEMFEEDBACKLIST: {
          if ("layout/item_feedback_list_0".equals(tag)) {
            return new ItemFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDDUTY: {
          if ("layout/item_grid_duty_0".equals(tag)) {
            return new ItemGridDutyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_duty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGCUSTOMERTRANSFER: {
          if ("layout/item_msg_customer_transfer_0".equals(tag)) {
            return new ItemMsgCustomerTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_customer_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGDOCTORTRANSFER: {
          if ("layout/item_msg_doctor_transfer_0".equals(tag)) {
            return new ItemMsgDoctorTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_doctor_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYEVALUATE: {
          if ("layout/item_my_evaluate_0".equals(tag)) {
            return new ItemMyEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_evaluate is invalid. Received: " + tag);
        }
        // Long layout names are checked the same way. The whole string, including the _0 suffix,
        // must match exactly, because equals on String compares every character.
        case  LAYOUT_ITEMPERSONALCONVERSATIONAPPLYSERVICEDOCUMENTARY: {
          if ("layout/item_personal_conversation_apply_service_documentary_0".equals(tag)) {
            return new ItemPersonalConversationApplyServiceDocumentaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_conversation_apply_service_documentary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALCONVERSATIONLORELIBRARY: {
          if ("layout/item_personal_conversation_lore_library_0".equals(tag)) {
            return new ItemPersonalConversationLoreLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_conversation_lore_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALCONVERSATIONSERVICEDOCUMENTARYRESULT: {
          if ("layout/item_personal_conversation_service_documentary_result_0".equals(tag)) {
            return new ItemPersonalConversationServiceDocumentaryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_conversation_service_documentary_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALCONVERSATIONVIDEOMEETING: {
          if ("layout/item_personal_conversation_video_meeting_0".equals(tag)) {
            return new ItemPersonalConversationVideoMeetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_conversation_video_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALRECOMMENDMEDICINES: {
          if ("layout/item_personal_recommend_medicines_0".equals(tag)) {
            return new ItemPersonalRecommendMedicinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_recommend_medicines is invalid. Received: " + tag);
        }
        // Local number 34. The constructor receives the DataBindingComponent exactly as passed in,
        // which may be null, together with the tagged root view.
        case  LAYOUT_ONEIMAGEVIDEO: {
          if ("layout/one_image_video_0".equals(tag)) {
            return new OneImageVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_image_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETEXTCONSULTTYPE: {
          if ("layout/one_text_consult_type_0".equals(tag)) {
            return new OneTextConsultTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_text_consult_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETEXTREPORT: {
          if ("layout/one_text_report_0".equals(tag)) {
            return new OneTextReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_text_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETEXTSEARCHHISTORY: {
          if ("layout/one_text_search_history_0".equals(tag)) {
            return new OneTextSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_text_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALCENTERDOCTORINFO: {
          if ("layout/personal_center_doctor_info_0".equals(tag)) {
            return new PersonalCenterDoctorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_doctor_info is invalid. Received: " + tag);
        }
        // Local number 39. A tag match here only depends on the string; the class of the view
        // itself is not checked before construction.
        case  LAYOUT_PRODUCTLISTACTIVITY: {
          if ("layout/product_list_activity_0".equals(tag)) {
            return new ProductListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTADAPTER: {
          if ("layout/product_list_adapter_0".equals(tag)) {
            return new ProductListAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSEARCHACTIVITY: {
          if ("layout/product_search_activity_0".equals(tag)) {
            return new ProductSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDDIALOG: {
          if ("layout/record_dialog_0".equals(tag)) {
            return new RecordDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_dialog is invalid. Received: " + tag);
        }
        // Local number 43, from repair_detail_activity. As in every case, a match leaves the
        // method at once, so nothing after the switch runs.
        case  LAYOUT_REPAIRDETAILACTIVITY: {
          if ("layout/repair_detail_activity_0".equals(tag)) {
            return new RepairDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRDETAILSUMMARY: {
          if ("layout/repair_detail_summary_0".equals(tag)) {
            return new RepairDetailSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_detail_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRFRAGMENT: {
          if ("layout/repair_fragment_0".equals(tag)) {
            return new RepairFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRLISTACTIVITY: {
          if ("layout/repair_list_activity_0".equals(tag)) {
            return new RepairListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRLISTITEM: {
          if ("layout/repair_list_item_0".equals(tag)) {
            return new RepairListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRPERSONINFO: {
          if ("layout/repair_person_info_0".equals(tag)) {
            return new RepairPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIRRECORDADAPTER: {
          if ("layout/repair_record_adapter_0".equals(tag)) {
            return new RepairRecordAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repair_record_adapter is invalid. Received: " + tag);
        }
        // Case 50, the last label of the first switch. A number above 50 reaches the closing brace
        // of the switch without matching any case.
        case  LAYOUT_SERVICEIMAGETEXT: {
          if ("layout/service_image_text_0".equals(tag)) {
            return new ServiceImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_image_text is invalid. Received: " + tag);
        }
      }
    }
    // Repeats the range test for the numbers the first switch did not handle. For numbers 1 to 50,
    // control never gets here, because each of their cases returns or throws.
    if(localizedLayoutId > 0) {
      // The same tag rule applies to layouts 51 to 55: a root without a tag is rejected before any
      // string comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds exactly the five cases 51 to 55. Together with the first switch, that covers every
      // value INTERNAL_LAYOUT_ID_LOOKUP can return other than 0.
      switch(localizedLayoutId) {
        // Example: R.layout.video_play_activity maps to 51. 51 has no label in the first switch,
        // so control comes here. A tag of layout/video_play_activity_0 then yields a
        // VideoPlayActivityBindingImpl.
        case  LAYOUT_VIDEOPLAYACTIVITY: {
          if ("layout/video_play_activity_0".equals(tag)) {
            return new VideoPlayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_play_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WAITACTIVITY: {
          if ("layout/wait_activity_0".equals(tag)) {
            return new WaitActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wait_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWCONSULTTYPE: {
          if ("layout/window_consult_type_0".equals(tag)) {
            return new WindowConsultTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_consult_type is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWPRODUCT: {
          if ("layout/window_product_0".equals(tag)) {
            return new WindowProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_product is invalid. Received: " + tag);
        }
        // Case 55, the highest local number. Like the others, it either builds the binding or
        // throws with the received tag.
        case  LAYOUT_WINDOWPRODUCTADAPTER: {
          if ("layout/window_product_adapter_0".equals(tag)) {
            return new WindowProductAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_product_adapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, because each of 1 to 55 has a case that returns or
    // throws. Null signals that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for layouts whose inflated content has several root views. Only the tag of views[0] is
   * inspected. The local number is found the same way as in the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view method; a foreign layout gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. A known layout whose first view has no tag throws here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels. For any known layout whose first view is tagged, control
      // leaves the switch and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    // Returned for an unknown layout and, since the switch above has no cases, for every known
    // layout whose first view is tagged.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Example: "layout/wait_activity_0" gives
   * R.layout.wait_activity. Null or any string not in the map, such as "layout/wait_activity_1",
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null tags return 0 right away, without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static initialiser. Later calls reuse
    // the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a null Integer would throw
    // NullPointerException. With the test, a missing key becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name using InnerBrLookup. Ids 0 to 6 are known, for
   * instance 4 gives "product". Any other id gives null, because SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here also runs InnerBrLookup's static initialiser. The string is returned as
    // stored, without a copy or a check.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of libraries whose layouts and bindable ids this module depends on. The
   * data-binding runtime can then ask them about layouts and ids this class answers with null or
   * 0. Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two add calls below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the videocall package, so bindings for that package's layouts can be found
    // through this module.
    result.add(new videocall.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class. Its table is built the first time convertBrIdToString touches it, not when the
   * outer class is loaded, because the JVM initialises a nested class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries, keyed 0 to 6, matching the size hint. The keys are small and dense, so
     * SparseArray avoids boxing int keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0, "_all", is the name data binding uses for a change to every property at once.
      sKeys.put(0, "_all");
      // Ids 1 to 6 name the bindable properties "doctor" through "tag", in alphabetical order of
      // their names.
      sKeys.put(1, "doctor");
      sKeys.put(2, "feedback");
      sKeys.put(3, "imageText");
      sKeys.put(4, "product");
      sKeys.put(5, "report");
      sKeys.put(6, "tag");
    }
  }

  /**
   * Holder for the tag-to-layout map, filled on the first getLayoutId call with a non-null tag.
   * Each key is the same string the matching getDataBinder case compares against, so a renamed
   * layout must change in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The HashMap's initial capacity is 55, matching the count of put calls in its static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Keys are full tag strings, including the "layout/" prefix and "_0" suffix. A bare layout
      // name such as "activity_feedback_list" finds nothing and gives 0.
      sKeys.put("layout/activity_feedback_list_0", com.vellator.doctor.R.layout.activity_feedback_list);
      sKeys.put("layout/activity_feekback_detail_0", com.vellator.doctor.R.layout.activity_feekback_detail);
      sKeys.put("layout/activity_video_triage_finish_0", com.vellator.doctor.R.layout.activity_video_triage_finish);
      sKeys.put("layout/activity_video_triage_input_advice_0", com.vellator.doctor.R.layout.activity_video_triage_input_advice);
      sKeys.put("layout/consult_question_activity_0", com.vellator.doctor.R.layout.consult_question_activity);
      sKeys.put("layout/doctor_list_activity_0", com.vellator.doctor.R.layout.doctor_list_activity);
      sKeys.put("layout/doctor_list_adapter_0", com.vellator.doctor.R.layout.doctor_list_adapter);
      sKeys.put("layout/doctor_state_item_0", com.vellator.doctor.R.layout.doctor_state_item);
      sKeys.put("layout/fragment_personal_center_0", com.vellator.doctor.R.layout.fragment_personal_center);
      sKeys.put("layout/item_choose_tag_0", com.vellator.doctor.R.layout.item_choose_tag);
      sKeys.put("layout/item_vellator_doctor_image_0", com.vellator.doctor.R.layout.item_vellator_doctor_image);
      sKeys.put("layout/item_vellator_doctor_text_0", com.vellator.doctor.R.layout.item_vellator_doctor_text);
      sKeys.put("layout/item_vellator_doctor_voice_0", com.vellator.doctor.R.layout.item_vellator_doctor_voice);
      sKeys.put("layout/item_vellator_evaluation_0", com.vellator.doctor.R.layout.item_vellator_evaluation);
      sKeys.put("layout/item_vellator_health_store_0", com.vellator.doctor.R.layout.item_vellator_health_store);
      sKeys.put("layout/item_vellator_revert_msg_0", com.vellator.doctor.R.layout.item_vellator_revert_msg);
      sKeys.put("layout/item_vellator_system_remind_0", com.vellator.doctor.R.layout.item_vellator_system_remind);
      sKeys.put("layout/item_vellator_system_report_0", com.vellator.doctor.R.layout.item_vellator_system_report);
      sKeys.put("layout/item_vellator_triage_result_0", com.vellator.doctor.R.layout.item_vellator_triage_result);
      sKeys.put("layout/item_vellator_user_image_0", com.vellator.doctor.R.layout.item_vellator_user_image);
      sKeys.put("layout/item_vellator_user_text_0", com.vellator.doctor.R.layout.item_vellator_user_text);
      sKeys.put("layout/item_vellator_user_voice_0", com.vellator.doctor.R.layout.item_vellator_user_voice);
      sKeys.put("layout/item_vellator_xiaoci_text_0", com.vellator.doctor.R.layout.item_vellator_xiaoci_text);
      sKeys.put("layout/item_feedback_list_0", com.vellator.doctor.R.layout.item_feedback_list);
      sKeys.put("layout/item_grid_duty_0", com.vellator.doctor.R.layout.item_grid_duty);
      sKeys.put("layout/item_msg_customer_transfer_0", com.vellator.doctor.R.layout.item_msg_customer_transfer);
      sKeys.put("layout/item_msg_doctor_transfer_0", com.vellator.doctor.R.layout.item_msg_doctor_transfer);
      sKeys.put("layout/item_my_evaluate_0", com.vellator.doctor.R.layout.item_my_evaluate);
      sKeys.put("layout/item_personal_conversation_apply_service_documentary_0", com.vellator.doctor.R.layout.item_personal_conversation_apply_service_documentary);
      sKeys.put("layout/item_personal_conversation_lore_library_0", com.vellator.doctor.R.layout.item_personal_conversation_lore_library);
      sKeys.put("layout/item_personal_conversation_service_documentary_result_0", com.vellator.doctor.R.layout.item_personal_conversation_service_documentary_result);
      sKeys.put("layout/item_personal_conversation_video_meeting_0", com.vellator.doctor.R.layout.item_personal_conversation_video_meeting);
      sKeys.put("layout/item_personal_recommend_medicines_0", com.vellator.doctor.R.layout.item_personal_recommend_medicines);
      sKeys.put("layout/one_image_video_0", com.vellator.doctor.R.layout.one_image_video);
      sKeys.put("layout/one_text_consult_type_0", com.vellator.doctor.R.layout.one_text_consult_type);
      sKeys.put("layout/one_text_report_0", com.vellator.doctor.R.layout.one_text_report);
      sKeys.put("layout/one_text_search_history_0", com.vellator.doctor.R.layout.one_text_search_history);
      sKeys.put("layout/personal_center_doctor_info_0", com.vellator.doctor.R.layout.personal_center_doctor_info);
      sKeys.put("layout/product_list_activity_0", com.vellator.doctor.R.layout.product_list_activity);
      sKeys.put("layout/product_list_adapter_0", com.vellator.doctor.R.layout.product_list_adapter);
      sKeys.put("layout/product_search_activity_0", com.vellator.doctor.R.layout.product_search_activity);
      sKeys.put("layout/record_dialog_0", com.vellator.doctor.R.layout.record_dialog);
      sKeys.put("layout/repair_detail_activity_0", com.vellator.doctor.R.layout.repair_detail_activity);
      sKeys.put("layout/repair_detail_summary_0", com.vellator.doctor.R.layout.repair_detail_summary);
      sKeys.put("layout/repair_fragment_0", com.vellator.doctor.R.layout.repair_fragment);
      sKeys.put("layout/repair_list_activity_0", com.vellator.doctor.R.layout.repair_list_activity);
      sKeys.put("layout/repair_list_item_0", com.vellator.doctor.R.layout.repair_list_item);
      sKeys.put("layout/repair_person_info_0", com.vellator.doctor.R.layout.repair_person_info);
      sKeys.put("layout/repair_record_adapter_0", com.vellator.doctor.R.layout.repair_record_adapter);
      // The entry for local number 50's layout. Numbering plays no part in this map: it links tags
      // straight to resource ids.
      sKeys.put("layout/service_image_text_0", com.vellator.doctor.R.layout.service_image_text);
      sKeys.put("layout/video_play_activity_0", com.vellator.doctor.R.layout.video_play_activity);
      sKeys.put("layout/wait_activity_0", com.vellator.doctor.R.layout.wait_activity);
      sKeys.put("layout/window_consult_type_0", com.vellator.doctor.R.layout.window_consult_type);
      sKeys.put("layout/window_product_0", com.vellator.doctor.R.layout.window_product);
      // The last of 55 entries. No key is repeated, so the map ends with exactly 55 mappings, one
      // per layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/window_product_adapter_0", com.vellator.doctor.R.layout.window_product_adapter);
    }
  }
}
