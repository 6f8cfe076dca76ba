package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.Commands.fail;
import static stubserver.Commands.ok;

/**
 * The workbench's inspection commands: check-up appointments (seed key "inspections"), recheck
 * reminders ("rechecks"), health-evaluation forms ("inspectedEvaluations") and offline visit
 * reports ("visits"). Lists page per status; confirming, activating flags and uploading change the
 * stored items, so the next list shows them in their new status.
 */
class InspectCommands {

    private final State state;

    InspectCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : state.object("inspections").getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("time", State.resolveTime(a.get("time").getAsString(), today));
        }
        // a seeded report picture is a file name: the server keeps a scan of it (a plain sheet) under /files/
        for (JsonElement e : state.array("visits")) {
            JsonArray pictures = new JsonArray();
            for (JsonElement name : e.getAsJsonObject().getAsJsonArray("picUrlList")) {
                pictures.add("/files/" + state.storeFile(name.getAsString(), "image/png", sheet()));
            }
            e.getAsJsonObject().add("picUrlList", pictures);
        }
        for (JsonElement e : state.array("rechecks")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("date", State.resolveTime(r.get("date").getAsString(), today).substring(0, 10));
        }
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("InspectionAppointmentFilterCondition", this::filterCondition);
        handlers.put("InspectionAppointmentList", this::appointmentList);
        handlers.put("InspectionAppointmentDetail", this::appointmentDetail);
        handlers.put("ConfirmInspection", this::confirmInspection);
        handlers.put("RecheckInfoList", this::recheckList);
        handlers.put("ActiveRecheckFlag", this::activeRecheckFlag);
        handlers.put("InspectedEvaluationList", this::evaluationList);
        handlers.put("ActVisitGroup", this::visitGroups);
        handlers.put("ActVisitList", this::visitList);
        handlers.put("ActVisitUpload", this::visitUpload);
    }

    // ---------------------------------------------------------------- appointments

    private JsonObject filterCondition(ApiRequest r) {
        JsonObject inspections = state.object("inspections");
        JsonObject data = new JsonObject();
        data.add("inspectCompanys", inspections.get("companies").deepCopy());
        data.add("types", inspections.get("types").deepCopy());
        return ok(data);
    }

    /**
     * {queryTypeInfo[{pageNo, pageSize, status 1 all | 2 to visit | 3 visited}], queryKey,
     * startTime/endTime (ms of a day, both days included), inspectCompanys[ids], types[ids]}:
     * one page per entry, in request order.
     */
    private JsonObject appointmentList(ApiRequest r) {
        String key = r.str("queryKey");
        long start = r.data.has("startTime") ? r.data.get("startTime").getAsLong() : 0;
        long end = r.data.has("endTime") ? r.data.get("endTime").getAsLong() + 24 * 3600 * 1000L : 0;
        Set<String> companies = strings(r.data.getAsJsonArray("inspectCompanys"));
        Set<String> types = strings(r.data.getAsJsonArray("types"));
        JsonArray infos = new JsonArray();
        for (JsonElement q : r.data.getAsJsonArray("queryTypeInfo")) {
            int status = ApiRequest.num(q.getAsJsonObject(), "status", 1);
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : state.object("inspections").getAsJsonArray("appointments")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = state.patient(a.get("personId").getAsString());
                long time = State.parseTime(a.get("time").getAsString()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                if ((status == 1 || a.get("status").getAsInt() == status)
                        && matches(key, p.get("userName"), p.get("mobile"), company(a).get("name"), a.get("inspectName"))
                        && (start <= 0 || time >= start) && (end <= 0 || time < end)
                        && (companies.isEmpty() || companies.contains(a.get("companyId").getAsString()))
                        && (types.isEmpty() || types.contains(a.get("type").getAsString()))) {
                    matching.add(a);
                }
            }
            JsonObject info = page(q.getAsJsonObject(), matching, "records", a -> appointmentRow(a));
            info.addProperty("status", status);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("inspectInfos", infos);
        return ok(data);
    }

    private JsonObject appointmentRow(JsonObject a) {
        JsonObject p = state.patient(a.get("personId").getAsString());
        JsonObject row = new JsonObject();
        row.add("inspectId", a.get("inspectId"));
        row.add("personId", a.get("personId"));
        row.add("userName", p.get("userName"));
        row.add("gender", p.get("gender"));
        row.add("age", p.get("age"));
        row.add("companyName", company(a).get("name"));
        row.add("inspectName", a.get("inspectName"));
        row.add("type", a.get("type"));
        row.add("typeString", type(a).get("name"));
        row.addProperty("time", a.get("time").getAsString().substring(0, 16));
        row.add("recordStatus", a.get("status"));
        return row;
    }

    /** {inspectId}: who booked what (appointmentInfo) and the items of the booked package (inspectInfo). */
    private JsonObject appointmentDetail(ApiRequest r) {
        JsonObject a = appointment(r);
        if (a == null) {
            return fail(1, "预约不存在");
        }
        JsonObject p = state.patient(a.get("personId").getAsString());
        JsonArray groups = new JsonArray();
        groups.add(infoGroup("体检人信息", "姓名", p.get("userName").getAsString(), "性别", p.get("gender").getAsInt() == 1 ? "男" : "女",
                "年龄", p.get("age").getAsString() + "岁", "手机号", p.get("mobile").getAsString()));
        groups.add(infoGroup("预约信息", "体检单位", company(a).get("name").getAsString(),
                "体检时间", a.get("time").getAsString().substring(0, 16), "体检状态", a.get("status").getAsInt() == 2 ? "待就诊" : "已就诊"));
        JsonObject appointmentInfo = new JsonObject();
        appointmentInfo.add("name", a.get("inspectName"));
        appointmentInfo.add("typeString", type(a).get("name"));
        appointmentInfo.add("inspNo", a.get("inspNo"));
        appointmentInfo.add("groupInfos", groups);
        JsonObject pack = state.object("inspections").getAsJsonObject("packages").getAsJsonObject(a.get("inspectName").getAsString());
        JsonObject inspectInfo = new JsonObject();
        inspectInfo.add("inspectName", a.get("inspectName"));
        inspectInfo.add("amount", pack.get("amount"));
        inspectInfo.add("inspectItemGroups", pack.get("groups").deepCopy());
        JsonObject data = new JsonObject();
        data.add("appointmentInfo", appointmentInfo);
        data.add("inspectInfo", inspectInfo);
        return ok(data);
    }

    private static JsonObject infoGroup(String name, String... titlesAndContents) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < titlesAndContents.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", String.valueOf(i / 2 + 1));
            item.addProperty("title", titlesAndContents[i]);
            item.addProperty("content", titlesAndContents[i + 1]);
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupName", name);
        group.add("items", items);
        return group;
    }

    /** {inspectId}: the patient came; the appointment moves from status 2 (to visit) to 3 (visited). */
    private JsonObject confirmInspection(ApiRequest r) {
        JsonObject a = appointment(r);
        if (a == null) {
            return fail(1, "预约不存在");
        }
        if (a.get("status").getAsInt() != 2) {
            return fail(2, "该预约已确认就诊");
        }
        a.addProperty("status", 3);
        return ok(null);
    }

    private JsonObject appointment(ApiRequest r) {
        return find(state.object("inspections").getAsJsonArray("appointments"), "inspectId", r.str("inspectId"));
    }

    private JsonObject company(JsonObject a) {
        return find(state.object("inspections").getAsJsonArray("companies"), "id", a.get("companyId").getAsString());
    }

    private JsonObject type(JsonObject a) {
        return find(state.object("inspections").getAsJsonArray("types"), "id", a.get("type").getAsString());
    }

    // ---------------------------------------------------------------- rechecks

    /** {queryTypeInfo[{pageNo, pageSize, status 1 all | 2 flags waiting | 3 rechecked}], queryKey}. */
    private JsonObject recheckList(ApiRequest r) {
        String key = r.str("queryKey");
        JsonArray infos = new JsonArray();
        for (JsonElement q : r.data.getAsJsonArray("queryTypeInfo")) {
            int status = ApiRequest.num(q.getAsJsonObject(), "status", 1);
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : state.array("rechecks")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject p = state.patient(c.get("personId").getAsString());
                if ((status == 1 || c.get("status").getAsInt() == status)
                        && matches(key, p.get("userName"), p.get("mobile"), p.get("entName"))) {
                    matching.add(c);
                }
            }
            JsonObject info = page(q.getAsJsonObject(), matching, "records", c -> recheckRow(c, r));
            info.addProperty("status", status);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("recheckRemindInfo", infos);
        return ok(data);
    }

    private JsonObject recheckRow(JsonObject c, ApiRequest r) {
        JsonObject p = state.patient(c.get("personId").getAsString());
        JsonArray rechecked = new JsonArray();
        JsonArray waiting = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("flags")) {
            JsonObject flag = new JsonObject();
            flag.add("id", e.getAsJsonObject().get("id"));
            flag.add("name", e.getAsJsonObject().get("name"));
            (e.getAsJsonObject().get("active").getAsBoolean() ? rechecked : waiting).add(flag);
        }
        JsonObject row = new JsonObject();
        row.add("recordId", c.get("recordId"));
        row.add("personId", c.get("personId"));
        row.add("userName", p.get("userName"));
        row.add("gender", p.get("gender"));
        row.add("age", p.get("age"));
        row.add("entName", p.get("entName"));
        row.add("date", c.get("date"));
        row.addProperty("reportUrl", r.base + "/admin/report/detail?recordId=" + c.get("recordId").getAsString());
        row.add("recordStatus", c.get("status"));
        row.add("recheckedFlags", rechecked);
        row.add("waitingManualRecheckFlags", waiting);
        return row;
    }

    /** {flagIds[], recordId}: starts the chosen rechecks; the record moves from status 2 to 3. */
    private JsonObject activeRecheckFlag(ApiRequest r) {
        JsonObject c = find(state.array("rechecks"), "recordId", r.str("recordId"));
        if (c == null) {
            return fail(1, "报告不存在");
        }
        Set<String> ids = strings(r.data.getAsJsonArray("flagIds"));
        if (ids.isEmpty()) {
            return fail(2, "请选择要启用的复检");
        }
        for (JsonElement e : c.getAsJsonArray("flags")) {
            if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("active", true);
            }
        }
        c.addProperty("status", 3);
        JsonObject reply = ok(null);
        reply.addProperty("message", "复检已启用");
        return reply;
    }

    // ---------------------------------------------------------------- evaluation forms

    /**
     * {pageSize, pageNo, status 1 all (search) | 2 to fill | 3 to review | 4 done, queryKey}: a tab
     * gets the three tabs' entries (counts for all, records for its own); the search one entry.
     */
    private JsonObject evaluationList(ApiRequest r) {
        String key = r.str("queryKey");
        int status = r.num("status", 1);
        JsonObject evaluations = state.object("inspectedEvaluations");
        JsonArray infos = new JsonArray();
        for (int s : status == 1 ? new int[]{1} : new int[]{2, 3, 4}) {
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : evaluations.getAsJsonArray("records")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject p = state.patient(v.get("personId").getAsString());
                if ((s == 1 || v.get("status").getAsInt() == s) && matches(key, p.get("userName"), p.get("mobile"), p.get("entName"))) {
                    matching.add(v);
                }
            }
            JsonObject info = page(r.data, s == status ? matching : new ArrayList<>(), "records", v -> evaluationRow(v, r));
            info.addProperty("totalCount", matching.size());
            info.addProperty("pageCount", pageCount(matching.size(), r.num("pageSize", 10)));
            info.addProperty("status", matching.isEmpty() ? 0 : s);
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.addProperty("inputEvaluationUrl", r.url(evaluations.get("inputEvaluationUrl").getAsString()));
        data.add("evaluationInfo", infos);
        return ok(data);
    }

    private JsonObject evaluationRow(JsonObject v, ApiRequest r) {
        JsonObject p = state.patient(v.get("personId").getAsString());
        String id = v.get("recordId").getAsString();
        int status = v.get("status").getAsInt();
        JsonObject row = new JsonObject();
        row.add("recordId", v.get("recordId"));
        row.add("personId", v.get("personId"));
        row.add("userName", p.get("userName"));
        row.add("age", p.get("age"));
        row.add("gender", p.get("gender"));
        row.add("entName", p.get("entName"));
        row.addProperty("evaluationStatus", status);
        row.addProperty("operateUrl", r.base + "/admin/evaluation/" + (status == 2 ? "fill" : status == 3 ? "review" : "report") + "?recordId=" + id);
        row.addProperty("viewAnswerUrl", r.base + "/admin/evaluation/answer?recordId=" + id);
        row.add("diseaseInfos", v.get("diseaseInfos").deepCopy());
        return row;
    }

    // ---------------------------------------------------------------- offline visits

    /** The service groups that have visits, each with its count of reports still to upload. */
    private JsonObject visitGroups(ApiRequest r) {
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : state.array("visits")) {
            String serviceId = e.getAsJsonObject().get("serviceId").getAsString();
            if (seen.add(serviceId)) {
                int waiting = 0;
                for (JsonElement v : state.array("visits")) {
                    JsonObject o = v.getAsJsonObject();
                    if (o.get("serviceId").getAsString().equals(serviceId) && o.get("uploadState").getAsInt() == 2) {
                        waiting++;
                    }
                }
                JsonObject g = new JsonObject();
                g.addProperty("serviceId", serviceId);
                g.add("name", find(state.array("groups"), "serviceId", serviceId).get("serviceName"));
                g.addProperty("cnt", waiting);
                list.add(g);
            }
        }
        return ok(list);
    }

    /** {pageSize, pageNo, uploadState 0 all | 1 uploaded | 2 to upload, serviceId ("" = all), queryKey}. */
    private JsonObject visitList(ApiRequest r) {
        int uploadState = r.num("uploadState", 0);
        String serviceId = r.str("serviceId");
        String key = r.str("queryKey");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : state.array("visits")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject p = state.patient(v.get("personId").getAsString());
            if ((uploadState == 0 || v.get("uploadState").getAsInt() == uploadState)
                    && (serviceId == null || serviceId.isEmpty() || serviceId.equals(v.get("serviceId").getAsString()))
                    && matches(key, p.get("userName"), p.get("mobile"), v.get("actVisitName"))) {
                matching.add(v);
            }
        }
        JsonObject info = page(r.data, matching, "items", v -> visitRow(v, r));
        info.addProperty("uploadState", uploadState);
        info.addProperty("recordCount", matching.size());
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject data = new JsonObject();
        data.add("actVisitInfos", infos);
        return ok(data);
    }

    private JsonObject visitRow(JsonObject v, ApiRequest r) {
        JsonObject p = state.patient(v.get("personId").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", v.get("id"));
        row.add("userName", p.get("userName"));
        row.add("actVisitName", v.get("actVisitName"));
        row.addProperty("age", p.get("age").getAsString());
        row.addProperty("gender", p.get("gender").getAsString());
        row.add("mobile", p.get("mobile"));
        row.addProperty("picUrl", r.url(ApiRequest.str(p, "headImg")));
        row.add("note", v.get("note"));
        JsonArray pictures = new JsonArray();
        for (JsonElement url : v.getAsJsonArray("picUrlList")) {
            pictures.add(r.url(url.getAsString()));
        }
        row.add("picUrlList", pictures);
        row.add("uploadState", v.get("uploadState"));
        return row;
    }

    /** {id, picUrls "a,b", note}: the visit's report is uploaded (uploadState 1) with these pictures. */
    private JsonObject visitUpload(ApiRequest r) {
        JsonObject v = find(state.array("visits"), "id", r.str("id"));
        if (v == null) {
            return fail(1, "体检记录不存在");
        }
        String picUrls = r.str("picUrls");
        if (picUrls == null || picUrls.isEmpty()) {
            return fail(2, "请上传图片~");
        }
        JsonArray pictures = new JsonArray();
        for (String url : picUrls.split(",")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        v.add("picUrlList", pictures);
        v.addProperty("note", r.str("note") == null ? "" : r.str("note"));
        v.addProperty("uploadState", 1);
        JsonObject reply = ok(null);
        reply.addProperty("message", "上传成功");
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    /** A light grey A4-shaped PNG. */
    private static byte[] sheet() {
        BufferedImage image = new BufferedImage(210, 297, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xC9D6E3));
        g.fillRect(0, 0, 210, 297);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    interface Row {
        JsonObject of(JsonObject item);
    }

    /** {pageNo, pageSize, pageCount, totalCount, <listKey>} of one page of the items (pageNo from the query). */
    static JsonObject page(JsonObject query, List<JsonObject> items, String listKey, Row row) {
        int pageSize = Math.max(1, ApiRequest.num(query, "pageSize", 10));
        int pageNo = Math.max(1, ApiRequest.num(query, "pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) {
            list.add(row.of(items.get(i)));
        }
        JsonObject info = new JsonObject();
        info.addProperty("pageNo", pageNo);
        info.addProperty("pageSize", pageSize);
        info.addProperty("pageCount", pageCount(items.size(), pageSize));
        info.addProperty("totalCount", items.size());
        info.add(listKey, list);
        return info;
    }

    static int pageCount(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }

    /** Whether one of the values contains the key (no key: all match). */
    static boolean matches(String key, JsonElement... values) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (JsonElement v : values) {
            if (v != null && !v.isJsonNull() && v.getAsString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> set = new HashSet<>();
        if (array != null) {
            for (JsonElement e : array) {
                set.add(e.getAsString());
            }
        }
        return set;
    }
}
