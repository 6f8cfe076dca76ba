package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat with a patient: the history of a consult (paged by time, read by the doctor), sending
 * text, pictures, voice and video calls, recalling a message, the consult's service state, and the
 * advice given to a patient. Messages live in the seed's "consults"[].messages, advice in "advice".
 */
class ConsultCommands {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    /** the doctor may recall his own message for this long */
    private static final long RECALL_MS = 2 * 60 * 1000;

    private final State state;

    ConsultCommands(State state) {
        this.state = state;
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("ConsultHistory", this::history);
        handlers.put("ConsultChat", this::chat);
        handlers.put("ConsultWithdraw", this::withdraw);
        handlers.put("ConsultServiceStateQuery", this::serviceState);
        handlers.put("AdviceList", this::adviceList);
        handlers.put("SendAdvice", this::sendAdvice);
    }

    /**
     * The consult a request names: by serviceRecordId when it has one, else the newest consult of
     * the patient (patientId) in the group (groupId).
     */
    JsonObject consult(ApiRequest r) {
        long record = (long) r.num("serviceRecordId", 0);
        JsonObject found = null;
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (record != 0 ? c.get("serviceRecordId").getAsLong() == record
                    : c.get("personId").getAsString().equals(r.str("patientId")) && c.get("groupId").getAsInt() == r.num("groupId", 0)) {
                found = c;
            }
        }
        return found;
    }

    /**
     * {pageSize, type 1 = older than queryTime (0 = the newest page) | 2 = newer than queryTime,
     * patientId, groupId, queryTime (ms), serviceRecordId}: the messages oldest first, with the
     * times of the first and the last; the patient's messages count as read from now on.
     */
    private JsonObject history(ApiRequest r) {
        JsonObject c = consult(r);
        if (c == null) {
            return Commands.fail(1, "咨询不存在");
        }
        int pageSize = Math.max(1, r.num("pageSize", 20));
        boolean older = r.num("type", 1) == 1;
        long queryTime = Long.parseLong(r.str("queryTime") == null ? "0" : r.str("queryTime"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            long t = time(m);
            if (older ? queryTime == 0 || t < queryTime : t > queryTime) {
                page.add(m);
            }
        }
        page = older ? page.subList(Math.max(0, page.size() - pageSize), page.size()) : page.subList(0, Math.min(pageSize, page.size()));
        JsonArray items = new JsonArray();
        for (JsonObject m : page) {
            m.addProperty("read", true);
            items.add(item(c, m, r));
        }
        JsonObject data = conversation(c, items);
        JsonObject p = state.patient(c.get("personId").getAsString());
        data.add("userName", p.get("userName"));
        data.add("entName", p.get("entName"));
        data.addProperty("minTime", page.isEmpty() ? 0 : time(page.get(0)));
        return Commands.ok(data);
    }

    /**
     * {serviceRecordId, consultId, patientId, groupId, content, fileType, clientKey, productId, productType}
     * and maybe a file: a file is a voice message when fileType is 2, else a picture; without a
     * file productType 2 is the questionnaire productId names, 4 the library article, 3 a video
     * call, anything else text. Answers the stored message.
     */
    private JsonObject chat(ApiRequest r) {
        JsonObject c = consult(r);
        if (c == null) {
            return Commands.fail(1, "咨询不存在");
        }
        int st = c.get("state").getAsInt();
        if (st != 1 && st != 2) {
            return Commands.fail(2, "咨询已结束，不能再发送消息");
        }
        int productType = r.num("productType", 0);
        JsonObject m = message(c, 1, 2, r.file == null ? r.str("content") : "");
        m.addProperty("createUserId", r.doctorId());
        m.add("createUser", r.doctor.get("doctorName"));
        m.addProperty("clientKey", r.str("clientKey"));
        if (r.file != null && r.num("fileType", 0) == 2) {
            m.addProperty("classType", 3);
            m.addProperty("voiceUrl", r.fileUrl);
        } else if (r.file != null) {
            m.addProperty("classType", 2);
            m.addProperty("imgUrl", r.fileUrl);
        } else if (productType == 2 || productType == 4) {
            // a questionnaire (productId = questionId) or a library article (productId = its id)
            JsonObject card = productType == 2 ? state.find("questions", "questionId", r.str("productId"))
                    : state.find("knowbase", "id", r.str("productId"));
            if (card == null) {
                c.getAsJsonArray("messages").remove(m);
                return Commands.fail(3, productType == 2 ? "问卷不存在" : "文章不存在");
            }
            if (productType == 2) {
                m.addProperty("classType", 9);
                m.add("title", card.get("name"));
                m.add("content", card.get("name"));
                m.addProperty("evaluationState", 0);
                m.addProperty("score", 0);
            } else {
                m.addProperty("classType", 16);
                m.addProperty("title", "来自：知识库");
                JsonObject relation = new JsonObject();
                relation.add("title", card.get("title"));
                relation.add("desc", card.get("summary"));
                relation.add("picUrl", card.get("pic"));
                relation.add("clickUrl", card.get("url"));
                m.add("relationObject", relation);
            }
        } else if (productType == 3) {
            // a video call: the card shows the room number and the minutes it stays open
            m.addProperty("classType", 14);
            m.addProperty("serviceState", "1");
            m.addProperty("score", 15);
            JsonObject room = new JsonObject();
            room.addProperty("relationId", String.valueOf(m.get("replyId").getAsInt()));
            m.add("relationObject", room);
        }
        JsonArray items = new JsonArray();
        items.add(item(c, m, r));
        return Commands.ok(conversation(c, items));
    }

    /** {consultId, replyId}: recalls the doctor's own message while it is less than two minutes old. */
    private JsonObject withdraw(ApiRequest r) {
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("consultId").getAsInt() != r.num("consultId", 0)) {
                continue;
            }
            for (JsonElement me : c.getAsJsonArray("messages")) {
                JsonObject m = me.getAsJsonObject();
                if (m.get("replyId").getAsInt() != r.num("replyId", 0)) {
                    continue;
                }
                if (!r.doctorId().equals(ApiRequest.str(m, "createUserId"))) {
                    return Commands.fail(3, "只能撤回自己发送的消息");
                }
                if (System.currentTimeMillis() - time(m) > RECALL_MS) {
                    return Commands.fail(4, "消息发送超过2分钟，不能撤回");
                }
                m.addProperty("withdrawFlag", 1);
                return Commands.ok(null);
            }
        }
        return Commands.fail(1, "消息不存在");
    }

    /** {consultId, groupId, patientId}: serviceState 1 while a paid service of the consult still runs. */
    private JsonObject serviceState(ApiRequest r) {
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("consultId").getAsInt() == r.num("consultId", 0)) {
                JsonObject data = new JsonObject();
                data.add("consultId", c.get("consultId"));
                data.addProperty("serviceState", ApiRequest.num(c, "serviceState", 0));
                data.add("state", c.get("state"));
                return Commands.ok(data);
            }
        }
        return Commands.fail(1, "咨询不存在");
    }

    /** {patientId, groupId}: the advice given to the patient in that group, newest first. */
    private JsonObject adviceList(ApiRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("advice")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("patientId").getAsString().equals(r.str("patientId")) && a.get("groupId").getAsInt() == r.num("groupId", 0)) {
                JsonObject item = new JsonObject();
                item.add("content", a.get("content"));
                item.addProperty("createTime", State.resolveTime(a.get("createTime").getAsString(), LocalDate.now()).substring(0, 16));
                list.add(item);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return Commands.ok(newestFirst);
    }

    /** {patientId, groupId, warningId, content}: stores the advice. */
    private JsonObject sendAdvice(ApiRequest r) {
        String content = r.str("content");
        if (content == null || content.isEmpty()) {
            return Commands.fail(1, "建议内容不能为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("patientId", r.str("patientId"));
        a.addProperty("groupId", r.num("groupId", 0));
        a.addProperty("warningId", r.num("warningId", 0));
        a.addProperty("doctorId", r.doctorId());
        a.addProperty("content", content);
        a.addProperty("createTime", State.now().substring(0, 16));
        state.seed.getAsJsonArray("advice").add(a);
        return Commands.ok(null);
    }

    /** The reply's data around the given messages: the consult's state and the newest time. */
    private JsonObject conversation(JsonObject c, JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("state", c.get("state"));
        data.addProperty("unConsult", 0);
        data.addProperty("unService", 0);
        data.add("consult", items);
        data.addProperty("maxTime", items.size() == 0 ? 0 : items.get(items.size() - 1).getAsJsonObject().get("createTimeLong").getAsLong());
        return data;
    }

    /** One message as ConversationItem reads it. */
    private JsonObject item(JsonObject c, JsonObject m, ApiRequest r) {
        JsonObject item = m.deepCopy();
        item.remove("read");
        item.add("consultId", c.get("consultId"));
        item.add("serviceRecordId", c.get("serviceRecordId"));
        long t = time(m);
        item.addProperty("createTimeLong", t);
        item.addProperty("createTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()).format(SHOWN));
        boolean doctor = m.get("createUserType").getAsInt() == 2;
        JsonObject who = doctor ? state.doctorById(ApiRequest.str(m, "createUserId")) : state.patient(c.get("personId").getAsString());
        item.addProperty("createUserPic", who == null ? null : r.url(ApiRequest.str(who, doctor ? "imageUrl" : "headImg")));
        for (String key : new String[]{"imgUrl", "voiceUrl"}) {
            item.addProperty(key, r.url(ApiRequest.str(item, key)));
        }
        JsonObject relation = item.getAsJsonObject("relationObject");
        if (relation != null) {
            for (String key : new String[]{"picUrl", "clickUrl"}) {
                relation.addProperty(key, r.url(ApiRequest.str(relation, key)));
            }
        }
        return item;
    }

    /** A message's time in ms: as stored when it was sent here, else from its createTime. */
    static long time(JsonObject m) {
        if (m.has("createTimeLong")) {
            return m.get("createTimeLong").getAsLong();
        }
        return millis(m.get("createTime").getAsString());
    }

    static long millis(String time) {
        return State.parseTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Appends a message sent now to the consult and returns it. */
    JsonObject message(JsonObject c, int classType, int createUserType, String content) {
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("replyId", nextReplyId());
        m.addProperty("classType", classType);
        m.addProperty("createUserType", createUserType);
        m.addProperty("content", content);
        m.addProperty("createTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZoneId.systemDefault()).format(State.TIME));
        m.addProperty("createTimeLong", now);
        m.addProperty("read", true);
        c.getAsJsonArray("messages").add(m);
        return m;
    }

    private int nextReplyId() {
        int max = 0;
        for (JsonElement e : state.array("consults")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("messages")) {
                max = Math.max(max, m.getAsJsonObject().get("replyId").getAsInt());
            }
        }
        return max + 1;
    }
}
