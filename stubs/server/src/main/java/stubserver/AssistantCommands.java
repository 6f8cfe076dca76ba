package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/**
 * The assistant's commands, from the seed's "assistant": its name and picture, its messages to
 * each doctor ({doctorId, id, sendType, contentType, content | contentJson, recordTime}) and each
 * doctor's settings ({doctorId, stickTop, silence: 1 on | 2 off, show: 1 | 0 once the inbox row is
 * closed}).
 */
class AssistantCommands {

    private final State state;

    AssistantCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : assistant().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("recordTime", State.resolveTime(m.get("recordTime").getAsString(), today));
        }
    }

    void addTo(Map<String, Commands.Handler> handlers) {
        handlers.put("DoctorAssistantImInfoList", this::list);
        handlers.put("DoctorAssistantSettingDetail", this::settingDetail);
        handlers.put("DoctorAssistantOperate", this::operate);
    }

    private JsonObject assistant() {
        return state.object("assistant");
    }

    /** {}: the assistant's messages to the caller, oldest first, times in ms. */
    private JsonObject list(ApiRequest r) {
        JsonArray records = new JsonArray();
        long min = 0;
        long max = 0;
        for (JsonElement e : assistant().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!r.doctorId().equals(ApiRequest.str(m, "doctorId"))) {
                continue;
            }
            JsonObject item = m.deepCopy();
            item.remove("doctorId");
            long time = State.parseTime(m.get("recordTime").getAsString()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            item.addProperty("recordTime", time);
            // the app reads the cards' figures from a JSON text
            if (item.has("contentJson")) {
                item.addProperty("contentJson", item.get("contentJson").toString());
            }
            item.add("senderName", assistant().get("name"));
            item.addProperty("senderHeadImg", r.url(ApiRequest.str(assistant(), "headImage")));
            records.add(item);
            min = min == 0 ? time : Math.min(min, time);
            max = Math.max(max, time);
        }
        JsonObject data = new JsonObject();
        data.add("recordInfos", records);
        data.addProperty("minTime", min);
        data.addProperty("maxTime", max);
        return Commands.ok(data);
    }

    /** {}: the caller's pin-to-top and do-not-disturb settings. */
    private JsonObject settingDetail(ApiRequest r) {
        JsonObject s = settings(r);
        JsonObject data = new JsonObject();
        data.addProperty("headImage", r.url(ApiRequest.str(assistant(), "headImage")));
        data.add("name", assistant().get("name"));
        data.add("stickTop", s.get("stickTop"));
        data.add("silence", s.get("silence"));
        data.add("show", s.get("show"));
        return Commands.ok(data);
    }

    /** {stickTop, silence, type 1 settings | 2 close the inbox row}: stores both values; type 2 also hides the row. */
    private JsonObject operate(ApiRequest r) {
        JsonObject s = settings(r);
        s.addProperty("stickTop", r.num("stickTop", s.get("stickTop").getAsInt()));
        s.addProperty("silence", r.num("silence", s.get("silence").getAsInt()));
        if (r.num("type", 1) == 2) {
            s.addProperty("show", 0);
        }
        return Commands.ok(null);
    }

    /**
     * The assistant's inbox row (consultType 4) while the caller's setting shows it and it has sent
     * a message: its newest message as the content (a card as the chat titles it) and that
     * message's time, its full time in "time"; else null.
     */
    JsonObject inboxRow(ApiRequest r) {
        if (settings(r).get("show").getAsInt() != 1) {
            return null;
        }
        JsonObject newest = null;
        for (JsonElement e : assistant().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (r.doctorId().equals(ApiRequest.str(m, "doctorId"))
                    && (newest == null || m.get("recordTime").getAsString().compareTo(newest.get("recordTime").getAsString()) >= 0)) {
                newest = m;
            }
        }
        if (newest == null) {
            return null;
        }
        int contentType = newest.get("contentType").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("consultType", 4);
        row.add("userName", assistant().get("name"));
        row.addProperty("headImg", r.url(ApiRequest.str(assistant(), "headImage")));
        row.addProperty("content", contentType == 2 ? "体检预约" : contentType == 3 ? "随访任务" : ApiRequest.str(newest, "content"));
        row.addProperty("genTime", newest.get("recordTime").getAsString().substring(11, 16));
        row.add("time", newest.get("recordTime"));
        return row;
    }

    /** Whether the caller pinned the assistant to the top of the inbox. */
    boolean pinned(ApiRequest r) {
        return settings(r).get("stickTop").getAsInt() == 1;
    }

    /** The caller's settings, made with everything off the first time. */
    private JsonObject settings(ApiRequest r) {
        JsonArray all = assistant().getAsJsonArray("settings");
        for (JsonElement e : all) {
            if (r.doctorId().equals(ApiRequest.str(e.getAsJsonObject(), "doctorId"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("doctorId", r.doctorId());
        s.addProperty("stickTop", 2);
        s.addProperty("silence", 2);
        s.addProperty("show", 1);
        all.add(s);
        return s;
    }
}
