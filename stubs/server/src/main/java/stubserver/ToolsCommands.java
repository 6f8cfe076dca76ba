package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat's tools: stock phrases, questionnaires, the knowledge library, reports of a consult,
 * the hand-over to customer service, closing and archiving, phone consultations, referrals and
 * video meetings. Each answers from its seed key (see the README) and changes it where the tool
 * does.
 */
class ToolsCommands {

    private final State state;
    private final ConsultCommands consults;

    ToolsCommands(State state, ConsultCommands consults) {
        this.state = state;
        this.consults = consults;
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("ChatTemplate", this::chatTemplate);
        handlers.put("QuestionList", r -> Commands.ok(state.array("questions")));
        handlers.put("KnowbaseQuery", this::knowbaseQuery);
        handlers.put("doctorFeedbackSave", this::feedbackSave);
        handlers.put("doctorFeedbackInfoList", this::feedbackList);
        handlers.put("TransferRemarks", this::transferRemarks);
        handlers.put("CardToUdesk", this::cardToUdesk);
        handlers.put("ArchivedTagList", r -> Commands.ok(state.array("archiveTags")));
        handlers.put("SolveAdvisory", this::solveAdvisory);
        handlers.put("TelConsultQuery", this::telConsultQuery);
        handlers.put("Callback", this::callback);
        handlers.put("ReferralDetail", this::referralDetail);
        handlers.put("QueryUserInfo", this::queryUserInfo);
        handlers.put("DoctorGroupQueryParameter", r -> Commands.ok(state.object("doctorGroups").getAsJsonObject("parameters")));
        handlers.put("DoctorGroupQuery", this::doctorGroupQuery);
        handlers.put("DoctorGroupOperate", this::doctorGroupOperate);
        handlers.put("VideoDetail", this::videoDetail);
        handlers.put("AgreeVideo", this::agreeVideo);
        handlers.put("finishVideoService", this::finishVideo);
    }

    // ---------------------------------------------------------------- phrases

    /**
     * {groupId, type 1 public | 2 the organisation's | 3 the doctor's own, tagId}: with no tagId the
     * top tags and the phrases of the first; with a tagId that tag's phrases and sub-tags.
     */
    private JsonObject chatTemplate(ApiRequest r) {
        JsonArray top = state.object("phrases").getAsJsonArray(String.valueOf(r.num("type", 1)));
        top = top == null ? new JsonArray() : top;
        String tagId = r.str("tagId");
        JsonArray tags = new JsonArray();
        JsonObject shown = null;
        if (tagId == null || tagId.isEmpty()) {
            for (JsonElement e : top) {
                tags.add(tag(e.getAsJsonObject()));
            }
            shown = top.size() > 0 ? top.get(0).getAsJsonObject() : null;
        } else {
            shown = findTag(top, tagId);
            if (shown == null) {
                return Commands.fail(1, "分类不存在");
            }
            JsonArray children = shown.getAsJsonArray("children");
            for (JsonElement e : children == null ? new JsonArray() : children) {
                tags.add(tag(e.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("templateList", shown == null ? new JsonArray() : shown.getAsJsonArray("phrases"));
        data.add("tagList", tags);
        return Commands.ok(data);
    }

    private static JsonObject tag(JsonObject node) {
        JsonObject tag = new JsonObject();
        tag.add("tagId", node.get("tagId"));
        tag.add("tagName", node.get("tagName"));
        tag.addProperty("type", 1);
        return tag;
    }

    private static JsonObject findTag(JsonArray nodes, String tagId) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (tagId.equals(ApiRequest.str(node, "tagId"))) {
                return node;
            }
            JsonArray children = node.getAsJsonArray("children");
            JsonObject found = children == null ? null : findTag(children, tagId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- library

    /** {keyword, type 1..4, pageSize, pageNo}: the category's articles whose title or summary holds the keyword. */
    private JsonObject knowbaseQuery(ApiRequest r) {
        String keyword = r.str("keyword");
        int type = r.num("type", 1);
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("knowbase")) {
            JsonObject a = e.getAsJsonObject();
            boolean matches = keyword == null || keyword.isEmpty()
                    || a.get("title").getAsString().contains(keyword) || a.get("summary").getAsString().contains(keyword);
            if (a.get("type").getAsInt() == type && matches) {
                found.add(a);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject item = found.get(i).deepCopy();
            item.remove("type");
            item.addProperty("url", r.url(ApiRequest.str(item, "url")));
            item.addProperty("pic", r.url(ApiRequest.str(item, "pic")));
            items.add(item);
        }
        if (found.isEmpty()) {
            return Commands.fail(2, "没有找到相关知识");
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageCnt", (found.size() + pageSize - 1) / pageSize);
        data.add("itemList", items);
        return Commands.ok(data);
    }

    // ---------------------------------------------------------------- reports

    /** {personId, consultId, typeName, reason}: stores the report, to be handled later. */
    private JsonObject feedbackSave(ApiRequest r) {
        JsonObject c = byConsultId(r.num("consultId", 0));
        if (c == null) {
            return Commands.fail(1, "咨询不存在");
        }
        String content = "";
        for (JsonElement e : c.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("createUserType").getAsInt() == 1 && m.has("content") && !m.get("content").getAsString().isEmpty()) {
                content = m.get("content").getAsString();
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("doctorId", r.doctorId());
        report.addProperty("personId", r.str("personId"));
        report.add("personName", state.patient(c.get("personId").getAsString()).get("userName"));
        report.add("consultId", c.get("consultId"));
        report.addProperty("typeName", r.str("typeName"));
        report.addProperty("reason", r.str("reason"));
        report.addProperty("content", content);
        report.addProperty("state", 0);
        report.addProperty("createTime", State.now().substring(0, 16));
        state.seed.getAsJsonArray("feedback").add(report);
        return Commands.ok(null);
    }

    /** {pageSize, pageNo}: the doctor's reports, newest first, with times in ms. */
    private JsonObject feedbackList(ApiRequest r) {
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.array("feedback")) {
            if (r.doctorId().equals(ApiRequest.str(e.getAsJsonObject(), "doctorId"))) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            JsonObject item = mine.get(i).deepCopy();
            for (String key : new String[]{"createTime", "backTime"}) {
                String time = ApiRequest.str(item, key);
                item.addProperty(key, time == null ? 0 : millis(time));
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", (mine.size() + pageSize - 1) / pageSize);
        data.add("items", items);
        return Commands.ok(data);
    }

    // ---------------------------------------------------------------- customer service

    private JsonObject transferRemarks(ApiRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("transferRemarks")) {
            JsonObject item = new JsonObject();
            item.add("remark", e);
            list.add(item);
        }
        return Commands.ok(list);
    }

    /** {consultId, patientId, groupId, content, type, remarks, descriptions}: the consult goes to customer service; the chat says so. */
    private JsonObject cardToUdesk(ApiRequest r) {
        JsonObject c = byConsultId(r.num("consultId", 0));
        if (c == null) {
            return Commands.fail(1, "咨询不存在");
        }
        String note = r.str("remarks");
        String description = r.str("descriptions");
        if (description != null && !description.isEmpty()) {
            note = note == null || note.isEmpty() ? description : note + "；" + description;
        }
        JsonObject m = consults.message(c, 60, 3, r.str("content") + "（" + note + "）");
        c.addProperty("transferred", true);
        JsonObject data = new JsonObject();
        data.add("replyId", m.get("replyId"));
        return Commands.ok(data);
    }

    // ---------------------------------------------------------------- close and archive

    /** {groupId, patientId, consultId, isOwn, isFocus, tags, question, serviceRecordId}: closes the consult and files it. */
    private JsonObject solveAdvisory(ApiRequest r) {
        JsonObject c = byConsultId(r.num("consultId", 0));
        if (c == null) {
            return Commands.fail(1, "咨询不存在");
        }
        int st = c.get("state").getAsInt();
        if (st != 1 && st != 2) {
            return Commands.fail(2, "该咨询已关闭");
        }
        c.addProperty("state", 3);
        c.addProperty("serviceState", 0);
        JsonObject archive = new JsonObject();
        for (String key : new String[]{"tags", "question", "other", "isFocus", "isOwn"}) {
            archive.add(key, r.data.get(key));
        }
        archive.addProperty("doctorId", r.doctorId());
        archive.addProperty("time", State.now());
        c.add("archive", archive);
        return Commands.ok(null);
    }

    // ---------------------------------------------------------------- phone consultation

    /** {consultId, relationId}: the patient's request for a phone consultation. */
    private JsonObject telConsultQuery(ApiRequest r) {
        JsonObject t = state.find("telConsults", "relationId", r.str("relationId"));
        if (t == null) {
            return Commands.ok(null);
        }
        JsonObject data = t.deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement p : t.getAsJsonArray("pics")) {
            pics.add(r.url(p.getAsString()));
        }
        data.add("pics", pics);
        data.addProperty("datetime", State.resolveTime(t.get("datetime").getAsString(), LocalDate.now()).substring(0, 16));
        return Commands.ok(data);
    }

    /** {relationId}: the doctor calls the patient back; the request is done. */
    private JsonObject callback(ApiRequest r) {
        JsonObject t = state.find("telConsults", "relationId", r.str("relationId"));
        if (t == null) {
            return Commands.fail(1, "预约不存在");
        }
        t.addProperty("status", 2);
        t.addProperty("calledBy", r.doctorId());
        return Commands.ok(null);
    }

    // ---------------------------------------------------------------- referrals

    /** {referralId}: who referred whom, from where and why. */
    private JsonObject referralDetail(ApiRequest r) {
        JsonObject ref = state.find("referrals", "referralId", r.str("referralId"));
        if (ref == null) {
            return Commands.fail(1, "转诊记录不存在");
        }
        JsonObject data = patientInfo(ref.get("personId").getAsString());
        data.add("doctorName", ref.get("doctorName"));
        data.add("groupName", ref.get("groupName"));
        data.addProperty("referralTime", State.resolveTime(ref.get("referralTime").getAsString(), LocalDate.now()).substring(0, 16));
        data.add("referralReason", ref.get("reason"));
        return Commands.ok(data);
    }

    private JsonObject queryUserInfo(ApiRequest r) {
        JsonObject p = state.patient(r.str("patientId"));
        return p == null ? Commands.fail(1, "患者不存在") : Commands.ok(patientInfo(r.str("patientId")));
    }

    private JsonObject patientInfo(String personId) {
        JsonObject p = state.patient(personId);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userName", "gender", "age", "entName"}) {
            data.add(key, p.get(key));
        }
        return data;
    }

    /** {patientId, groupId}: the doctor groups a consult of that group may go to. */
    private JsonObject doctorGroupQuery(ApiRequest r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : state.object("doctorGroups").getAsJsonArray("items")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (g.get("id").getAsInt() != r.num("groupId", 0)) {
                g.addProperty("pic", r.url(ApiRequest.str(g, "pic")));
                g.addProperty("url", r.url(ApiRequest.str(g, "url")));
                items.add(g);
            }
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        return Commands.ok(data);
    }

    /**
     * {patientId, groupId, operateType 1 triage | 2 referral, reason, groupIds[{groupId}], consultId}:
     * one referral per chosen group, each announced in the consult by a referral card.
     */
    private JsonObject doctorGroupOperate(ApiRequest r) {
        JsonArray targets = r.data.getAsJsonArray("groupIds");
        if (targets == null || targets.size() == 0) {
            return Commands.fail(1, "请选择医生组");
        }
        boolean referral = r.num("operateType", 1) == 2;
        JsonObject from = state.group(r.num("groupId", 0));
        JsonObject c = byConsultId(r.num("consultId", 0));
        JsonArray referrals = state.seed.getAsJsonArray("referrals");
        for (JsonElement t : targets) {
            int groupId = t.getAsJsonObject().get("groupId").getAsInt();
            JsonObject target = null;
            for (JsonElement g : state.object("doctorGroups").getAsJsonArray("items")) {
                if (g.getAsJsonObject().get("id").getAsInt() == groupId) {
                    target = g.getAsJsonObject();
                }
            }
            if (target == null) {
                return Commands.fail(2, "医生组不存在");
            }
            int id = 8100 + referrals.size() + 1;
            JsonObject ref = new JsonObject();
            ref.addProperty("referralId", String.valueOf(id));
            ref.addProperty("operateType", referral ? 2 : 1);
            ref.addProperty("personId", r.str("patientId"));
            ref.addProperty("consultId", r.num("consultId", 0));
            ref.add("doctorName", r.doctor.get("doctorName"));
            ref.addProperty("groupName", from == null ? "" : from.get("groupName").getAsString());
            ref.addProperty("toGroupId", groupId);
            ref.addProperty("referralTime", State.now());
            ref.addProperty("reason", r.str("reason"));
            referrals.add(ref);
            if (c != null) {
                JsonObject m = consults.message(c, referral ? 23 : 22, 3, "");
                JsonObject card = new JsonObject();
                card.addProperty("title", referral ? "转诊申请" : "分诊结果");
                card.addProperty("desc", (referral ? "已申请转诊至" : "已分诊至") + target.get("name").getAsString());
                card.addProperty("picUrl", "");
                card.addProperty("relationId", String.valueOf(id));
                m.add("relationObject", card);
            }
        }
        JsonObject reply = Commands.ok(null);
        reply.addProperty("message", referral ? "转诊申请已提交" : "分诊已提交");
        return reply;
    }

    // ---------------------------------------------------------------- video meetings

    /** {serviceType, id = consultId}: the consult's video meeting. */
    private JsonObject videoDetail(ApiRequest r) {
        JsonObject meeting = state.find("meetings", "consultId", r.str("id"));
        return meeting == null ? Commands.fail(1, "会议不存在") : Commands.ok(meetingData(meeting));
    }

    /** {serviceId = consultId, id = replyId}: the doctor accepts; the meeting starts. */
    private JsonObject agreeVideo(ApiRequest r) {
        JsonObject meeting = state.find("meetings", "consultId", r.str("serviceId"));
        if (meeting == null || meeting.get("state").getAsInt() != 1) {
            return Commands.fail(1, "会议不在等待中");
        }
        meeting.addProperty("state", 4);
        meeting.addProperty("agreedBy", r.doctorId());
        return Commands.ok(meetingData(meeting));
    }

    /** {serviceId = consultId, type}: the doctor ends the meeting. */
    private JsonObject finishVideo(ApiRequest r) {
        JsonObject meeting = state.find("meetings", "consultId", r.str("serviceId"));
        if (meeting == null || meeting.get("state").getAsInt() != 4) {
            return Commands.fail(1, "会议未在进行中");
        }
        meeting.addProperty("state", 2);
        meeting.addProperty("finishTime", State.now().substring(0, 16));
        return Commands.ok(null);
    }

    private static JsonObject meetingData(JsonObject meeting) {
        JsonObject data = meeting.deepCopy();
        data.addProperty("applyTime", State.resolveTime(meeting.get("applyTime").getAsString(), LocalDate.now()).substring(0, 16));
        return data;
    }

    // ----------------------------------------------------------------

    private JsonObject byConsultId(int consultId) {
        return state.find("consults", "consultId", String.valueOf(consultId));
    }

    /** "-3d 10:00" or "yyyy-MM-dd HH:mm[:ss]" in ms. */
    private static long millis(String time) {
        String t = State.resolveTime(time, LocalDate.now());
        return ConsultCommands.millis(t.length() == 16 ? t + ":00" : t);
    }

}
