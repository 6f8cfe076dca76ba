package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Commands that only the older screens kept in the build send: the consult list grouped by
 * service state (ConsultList) and a patient's services in a group (ServiceList).
 */
class OldFragmentsCommands {

    private final State state;

    OldFragmentsCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : state.array("services")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("applyTime", State.resolveTime(s.get("applyTime").getAsString(), today));
        }
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("ConsultList", this::consultList);
        handlers.put("ServiceList", this::serviceList);
    }

    /**
     * {pageNo, pageSize}: the consults of the doctor's own groups, in service (group 1) before
     * ended (group 2), newest first; each group of the page with its count on that page.
     */
    private JsonObject consultList(ApiRequest r) {
        int pageSize = Math.max(1, r.num("pageSize", 20));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (state.group(c.get("groupId").getAsInt()).get("own").getAsBoolean() && c.getAsJsonArray("messages").size() > 0) {
                all.add(c);
            }
        }
        all.sort(Comparator.comparing(OldFragmentsCommands::stateGroup)
                .thenComparing((JsonObject c) -> Commands.last(c).get("createTime").getAsString(), Comparator.reverseOrder()));

        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            JsonObject c = all.get(i);
            int id = stateGroup(c);
            if (group == null || group.get("groupId").getAsInt() != id) {
                group = new JsonObject();
                group.addProperty("groupId", id);
                group.addProperty("groupType", id);
                group.addProperty("groupName", id == 1 ? "服务中" : "已结束");
                group.addProperty("consultCount", 0);
                group.add("consultAry", new JsonArray());
                groups.add(group);
            }
            group.addProperty("consultCount", group.get("consultCount").getAsInt() + 1);
            group.getAsJsonArray("consultAry").add(consultItem(c, r));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", (all.size() + pageSize - 1) / pageSize);
        data.add("groupAry", groups);
        return Commands.ok(data);
    }

    /** 1 in service (state 1 or 2), 2 ended. */
    private static int stateGroup(JsonObject c) {
        int st = c.get("state").getAsInt();
        return st == 1 || st == 2 ? 1 : 2;
    }

    /** One consult as the old list's ConsultEntity reads it. */
    private JsonObject consultItem(JsonObject c, ApiRequest r) {
        JsonObject p = state.patient(c.get("personId").getAsString());
        JsonObject message = Commands.last(c);
        String time = message.get("createTime").getAsString();
        JsonObject item = new JsonObject();
        item.add("consultId", c.get("consultId"));
        item.add("patientId", c.get("personId"));
        item.add("serviceRecordId", c.get("serviceRecordId"));
        item.add("name", p.get("userName"));
        item.addProperty("imageUrl", r.url(ApiRequest.str(p, "headImg")));
        item.addProperty("content", ApiRequest.str(message, "content"));
        item.addProperty("createTime", time.substring(11, 16));
        item.addProperty("dateText", Commands.dateTitle(time));
        item.addProperty("favoriteFlag", p.get("vip").getAsBoolean() ? 1 : 0);
        item.add("age", p.get("age"));
        item.add("gender", p.get("gender"));
        item.addProperty("consultType", Commands.consultType(message));
        item.add("itemName", state.group(c.get("groupId").getAsInt()).get("serviceName"));
        item.addProperty("pendingNum", Commands.badge(c));
        return item;
    }

    /**
     * {queryTime (ms, 0 = the newest), patientId, groupId, pageSize}: the patient's services in
     * the group applied for before queryTime, newest first; unService counts those waiting to be
     * accepted (state 1), unConsult the patient's unread messages in the group.
     */
    private JsonObject serviceList(ApiRequest r) {
        String patientId = r.str("patientId");
        int groupId = r.num("groupId", 0);
        long before = Long.parseLong(r.str("queryTime") == null ? "0" : r.str("queryTime"));
        List<JsonObject> found = new ArrayList<>();
        int waiting = 0;
        for (JsonElement e : state.array("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("patientId").getAsString().equals(patientId) && s.get("groupId").getAsInt() == groupId) {
                waiting += s.get("state").getAsInt() == 1 ? 1 : 0;
                if (before <= 0 || millis(s) < before) {
                    found.add(s);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject s) -> s.get("applyTime").getAsString()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject s : found.subList(0, Math.min(found.size(), Math.max(1, r.num("pageSize", 100))))) {
            JsonObject item = s.deepCopy();
            item.addProperty("linkUrl", r.url(ApiRequest.str(s, "linkUrl")));
            page.add(item);
        }
        int unread = 0;
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("personId").getAsString().equals(patientId) && c.get("groupId").getAsInt() == groupId) {
                unread += Commands.badge(c);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("queryTime", page.size() == 0 ? before : millis(page.get(page.size() - 1).getAsJsonObject()));
        data.add("service", page);
        data.addProperty("unConsult", unread);
        data.addProperty("unService", waiting);
        return Commands.ok(data);
    }

    private static long millis(JsonObject service) {
        return State.parseTime(service.get("applyTime").getAsString()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
