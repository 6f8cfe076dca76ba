package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The workbench's patient commands: patients by group and patient search (PatientGroupList),
 * abnormal-data warnings (PatientWarningList, DeleteWaring) and follow-up tasks (FollowUpList,
 * FollowUpDetail, ExecuteFollowUp), answered from the seed's "patients", "warnings",
 * "abnormalConditions" and "followUps".
 */
class WorkbenchCommands {

    /** Way codes of the execute screen's buttons and their names. */
    private static final Map<Integer, String> VISIT_WAYS = Map.of(
            1, "电话随访", 2, "短信随访", 3, "门诊随访", 4, "上门随访", 6, "微信随访");

    private final State state;

    WorkbenchCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : state.array("warnings")) {
            JsonObject w = e.getAsJsonObject();
            w.addProperty("genTime", State.resolveTime(w.get("genTime").getAsString(), today));
        }
        for (JsonElement e : state.array("followUps")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("planDate", State.resolveTime(f.get("planDate").getAsString(), today));
            if (f.has("visit")) {
                JsonObject visit = f.getAsJsonObject("visit");
                visit.addProperty("visitTime", State.resolveTime(visit.get("visitTime").getAsString(), today));
            }
        }
    }

    void addTo(Map<String, Commands.Handler> handlers) {
        handlers.put("PatientGroupList", this::patientGroupList);
        handlers.put("PatientWarningList", this::patientWarningList);
        handlers.put("DeleteWaring", this::deleteWarning);
        handlers.put("FollowUpList", this::followUpList);
        handlers.put("FollowUpDetail", this::followUpDetail);
        handlers.put("ExecuteFollowUp", this::executeFollowUp);
    }

    // ---------------------------------------------------------------- patients

    /**
     * {keyword, groupId, pageSize, pageNo}: groupId -1 gives the doctor's own groups (one tab
     * each), -2 the patients of those groups whose name or phone holds keyword (groups without a
     * match left out), any other id that group alone; each group with its page of patients.
     */
    private JsonObject patientGroupList(ApiRequest r) {
        int groupId = r.num("groupId", -1);
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        String keyword = r.str("keyword");
        JsonArray groups = new JsonArray();
        for (JsonElement e : state.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            int id = g.get("groupId").getAsInt();
            if (!g.get("own").getAsBoolean() || (groupId >= 0 && id != groupId)) {
                continue;
            }
            List<JsonObject> patients = new ArrayList<>();
            for (JsonElement p : state.array("patients")) {
                JsonObject patient = p.getAsJsonObject();
                if (inGroup(patient, id) && (groupId != -2 || matches(patient, keyword))) {
                    patients.add(patient);
                }
            }
            if (groupId == -2 && patients.isEmpty()) {
                continue;
            }
            JsonArray page = new JsonArray();
            int from = (pageNo - 1) * pageSize;
            for (int i = from; i < Math.min(patients.size(), from + pageSize); i++) {
                page.add(patientRow(patients.get(i), g, r));
            }
            JsonObject group = new JsonObject();
            group.add("groupId", g.get("groupId"));
            group.add("groupName", g.get("groupName"));
            group.addProperty("pageNo", pageNo);
            group.addProperty("pageSize", pageSize);
            group.addProperty("pageCount", (patients.size() + pageSize - 1) / pageSize);
            group.add("patients", page);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        return Commands.ok(data);
    }

    private static boolean inGroup(JsonObject patient, int groupId) {
        for (JsonElement id : patient.getAsJsonArray("groupIds")) {
            if (id.getAsInt() == groupId) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject patient, String keyword) {
        return keyword != null && !keyword.isEmpty()
                && (patient.get("userName").getAsString().contains(keyword) || patient.get("mobile").getAsString().contains(keyword));
    }

    private JsonObject patientRow(JsonObject p, JsonObject g, ApiRequest r) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"personId", "mobile", "userName", "pinyin", "entName", "age", "gender", "vip"}) {
            row.add(key, p.get(key));
        }
        row.addProperty("headImg", r.url(ApiRequest.str(p, "headImg")));
        row.addProperty("userInfoLink", r.base + "/admin/patient/detail?personId=" + p.get("personId").getAsString());
        row.add("groupId", g.get("groupId"));
        row.add("groupName", g.get("groupName"));
        row.add("groupType", g.get("groupType"));
        row.add("healthFlag", p.has("healthFlag") ? p.get("healthFlag") : new JsonArray());
        return row;
    }

    // ---------------------------------------------------------------- warnings

    /** Warnings in the doctor's own groups (or in the others), severe ones only if asked, newest first. */
    List<JsonObject> warnings(boolean own, boolean severeOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("warnings")) {
            JsonObject w = e.getAsJsonObject();
            if (state.group(w.get("groupId").getAsInt()).get("own").getAsBoolean() == own
                    && (!severeOnly || w.get("level").getAsInt() == 2)) {
                list.add(w);
            }
        }
        list.sort(Comparator.comparing((JsonObject w) -> w.get("genTime").getAsString()).reversed());
        return list;
    }

    /**
     * {type 1 own groups | 2 other groups, pageSize, pageNo, abnormalCondition, serviceId ("" or
     * absent = all), remindType "2" = severe warnings only}: grouped by day within the page; with
     * type 1 the other groups' warnings are summed up in otherWarning.
     */
    private JsonObject patientWarningList(ApiRequest r) {
        boolean own = r.num("type", 1) == 1;
        boolean severe = r.num("remindType", 1) == 2;
        int pageSize = Math.max(1, r.num("pageSize", 20));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        String code = r.str("abnormalCondition");
        String serviceId = r.str("serviceId");

        List<JsonObject> all = warnings(own, severe);
        Map<String, JsonObject> services = new LinkedHashMap<>();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject w : all) {
            JsonObject g = state.group(w.get("groupId").getAsInt());
            JsonObject service = new JsonObject();
            service.add("name", g.get("serviceName"));
            service.add("serviceId", g.get("serviceId"));
            services.putIfAbsent(g.get("serviceId").getAsString(), service);
            if ((code == null || code.isEmpty() || code.equals(w.get("abnormalCode").getAsString()))
                    && (serviceId == null || serviceId.isEmpty() || serviceId.equals(g.get("serviceId").getAsString()))) {
                matching.add(w);
            }
        }

        JsonArray primary = new JsonArray();
        JsonObject day = null;
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(matching.size(), from + pageSize); i++) {
            JsonObject w = matching.get(i);
            String title = Commands.dateTitle(w.get("genTime").getAsString());
            if (day == null || !title.equals(day.get("dateTitle").getAsString())) {
                day = new JsonObject();
                day.addProperty("dateTitle", title);
                day.add("warning", new JsonArray());
                primary.add(day);
            }
            day.getAsJsonArray("warning").add(warningRow(w, r));
        }

        JsonElement other = JsonNull.INSTANCE;
        List<JsonObject> others = own ? warnings(false, severe) : List.of();
        if (!others.isEmpty()) {
            JsonObject newest = others.get(0);
            JsonObject summary = new JsonObject();
            summary.addProperty("count", others.size());
            summary.add("warningId", newest.get("warningId"));
            summary.add("warningContent", newest.get("warningContent"));
            summary.add("lastWarningPatientName", state.patient(newest.get("personId").getAsString()).get("userName"));
            other = summary;
        }

        JsonObject data = new JsonObject();
        data.addProperty("totalCount", matching.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("pageCount", (matching.size() + pageSize - 1) / pageSize);
        data.add("abnormalConditions", state.array("abnormalConditions"));
        data.add("doctorGroups", Commands.toArray(services.values()));
        data.add("otherWarning", other);
        data.add("primaryWarnings", primary);
        return Commands.ok(data);
    }

    /** One warning row, as com.base.model.Consult reads it. */
    private JsonObject warningRow(JsonObject w, ApiRequest r) {
        JsonObject p = state.patient(w.get("personId").getAsString());
        JsonObject g = state.group(w.get("groupId").getAsInt());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"warningId", "personId", "warningTypeName", "warningContent", "tipInfo"}) {
            row.add(key, w.get(key));
        }
        row.add("warningLevel", w.get("level"));
        row.addProperty("genTime", w.get("genTime").getAsString().substring(11, 16));
        for (String key : new String[]{"userName", "gender", "vip"}) {
            row.add(key, p.get(key));
        }
        row.addProperty("headImg", r.url(ApiRequest.str(p, "headImg")));
        row.addProperty("userInfoLink", r.base + "/admin/patient/detail?personId=" + p.get("personId").getAsString());
        for (String key : new String[]{"groupId", "groupName", "groupType", "serviceName"}) {
            row.add(key, g.get(key));
        }
        return row;
    }

    /** {type, warningIds}: deletes those warnings; fails when none of them is there. */
    private JsonObject deleteWarning(ApiRequest r) {
        Set<Integer> ids = new HashSet<>();
        JsonElement list = r.data.get("warningIds");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        JsonArray warnings = state.array("warnings");
        int before = warnings.size();
        for (int i = warnings.size() - 1; i >= 0; i--) {
            if (ids.contains(warnings.get(i).getAsJsonObject().get("warningId").getAsInt())) {
                warnings.remove(i);
            }
        }
        if (warnings.size() == before) {
            return Commands.fail(1, "预警不存在或已删除");
        }
        JsonObject reply = Commands.ok(null);
        reply.addProperty("message", "删除成功");
        return reply;
    }

    // ---------------------------------------------------------------- follow-ups

    /** 4 done, 2 due (planned for today or earlier), 3 planned for a later day. */
    private static int status(JsonObject f) {
        if (f.has("visit")) {
            return 4;
        }
        return f.get("planDate").getAsString().substring(0, 10).compareTo(LocalDate.now().toString()) <= 0 ? 2 : 3;
    }

    private List<JsonObject> ownFollowUps() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("followUps")) {
            JsonObject f = e.getAsJsonObject();
            if (state.group(f.get("groupId").getAsInt()).get("own").getAsBoolean()) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparing((JsonObject f) -> f.get("planDate").getAsString()));
        return list;
    }

    /**
     * {pageSize, pageNo, status 2 due | 3 planned | 4 done, or 1 = search with queryKey (name or
     * phone) over all}: followUpInfos holds the three tabs in order, the asked one with its page
     * (the search: one entry).
     */
    private JsonObject followUpList(ApiRequest r) {
        int status = r.num("status", 2);
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        String key = r.str("queryKey");
        List<JsonObject> all = ownFollowUps();
        JsonArray infos = new JsonArray();
        for (int tab : status == 1 ? new int[]{1} : new int[]{2, 3, 4}) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject f : all) {
                JsonObject p = state.patient(f.get("personId").getAsString());
                if (tab == 1 ? matches(p, key) : status(f) == tab) {
                    records.add(f);
                }
            }
            if (tab == 4) {
                records.sort(Comparator.comparing((JsonObject f) -> f.getAsJsonObject("visit").get("visitTime").getAsString()).reversed());
            }
            JsonObject info = new JsonObject();
            info.addProperty("totalCount", records.size());
            info.addProperty("pageNo", pageNo);
            info.addProperty("pageCount", (records.size() + pageSize - 1) / pageSize);
            JsonArray page = new JsonArray();
            if (tab == status) {
                int from = (pageNo - 1) * pageSize;
                for (int i = from; i < Math.min(records.size(), from + pageSize); i++) {
                    page.add(followUpRow(records.get(i)));
                }
            }
            info.add("records", page);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("followUpInfos", infos);
        return Commands.ok(data);
    }

    private JsonObject followUpRow(JsonObject f) {
        JsonObject p = state.patient(f.get("personId").getAsString());
        JsonObject g = state.group(f.get("groupId").getAsInt());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"followUpId", "groupId", "visitStyle", "depName", "planWayTypeName", "title", "creator"}) {
            row.add(key, f.get(key));
        }
        for (String key : new String[]{"userName", "age", "gender", "mobile"}) {
            row.add(key, p.get(key));
        }
        row.add("groupName", g.get("groupName"));
        row.addProperty("planDate", f.get("planDate").getAsString().substring(0, 10));
        row.addProperty("recordStatus", status(f));
        return row;
    }

    private JsonObject followUp(ApiRequest r) {
        return state.find("followUps", "followUpId", String.valueOf(r.num("id", 0)));
    }

    /** {id}: the visit of a done follow-up; which visit of the patient in that group it was. */
    private JsonObject followUpDetail(ApiRequest r) {
        JsonObject f = followUp(r);
        if (f == null || !f.has("visit")) {
            return Commands.fail(1, "随访记录不存在");
        }
        JsonObject visit = f.getAsJsonObject("visit");
        int index = 0;
        for (JsonObject other : ownFollowUps()) {
            if (other.has("visit") && other.get("personId").equals(f.get("personId")) && other.get("groupId").equals(f.get("groupId"))
                    && other.getAsJsonObject("visit").get("visitTime").getAsString().compareTo(visit.get("visitTime").getAsString()) <= 0) {
                index++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("creator", f.get("creator"));
        data.addProperty("planVisitDate", f.get("planDate").getAsString().substring(0, 10));
        data.add("executer", visit.get("executer"));
        data.addProperty("visitDate", visit.get("visitTime").getAsString().substring(0, 16));
        data.add("title", f.get("title"));
        data.addProperty("visitIndex", "第" + index + "次");
        data.addProperty("visitTypeName", VISIT_WAYS.get(visit.get("visitWay").getAsInt()));
        data.add("remark", visit.get("remark"));
        return Commands.ok(data);
    }

    /**
     * {id, visitWay, remark, visitTime ms, groupId, remindId, remindTemplateId, nextVisitTime ms,
     * status}: records the visit; a nextVisitTime above 0 also plans the next follow-up on that day.
     */
    private JsonObject executeFollowUp(ApiRequest r) {
        JsonObject f = followUp(r);
        if (f == null || f.has("visit")) {
            return Commands.fail(1, "随访记录不存在或已执行");
        }
        int way = r.num("visitWay", 0);
        if (!VISIT_WAYS.containsKey(way)) {
            return Commands.fail(2, "请选择随访方式");
        }
        JsonObject visit = new JsonObject();
        visit.add("executer", r.doctor.get("doctorName"));
        visit.addProperty("visitTime", time(Long.parseLong(r.str("visitTime"))).format(State.TIME));
        visit.addProperty("visitWay", way);
        visit.addProperty("remark", r.str("remark"));
        f.add("visit", visit);

        long next = Long.parseLong(r.str("nextVisitTime") == null ? "0" : r.str("nextVisitTime"));
        if (next > 0) {
            int id = 0;
            for (JsonElement e : state.array("followUps")) {
                id = Math.max(id, e.getAsJsonObject().get("followUpId").getAsInt());
            }
            JsonObject planned = f.deepCopy();
            planned.remove("visit");
            planned.addProperty("followUpId", id + 1);
            planned.addProperty("planDate", time(next).toLocalDate().atStartOfDay().format(State.TIME));
            planned.addProperty("planWayTypeName", VISIT_WAYS.get(way));
            planned.add("creator", r.doctor.get("doctorName"));
            state.array("followUps").add(planned);
        }
        JsonObject reply = Commands.ok(null);
        reply.addProperty("message", next > 0 ? "随访已保存，已设置下次随访" : "随访已完成");
        return reply;
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
