package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video host's work orders ("repairs") and their calls: the call signalling (state check,
 * answer, hang up, the room), call back, transfer, invite and triage, the list and detail, the
 * consultation summary and the goods pushed to the patient; and the shop's goods search.
 * <p>
 * A repair's call is its "callState": "0" ringing, "1" hung up, "2" taken by another doctor,
 * "3" answered on the PC, "4" answered in the app by callDoctorId. Its state: -1 waiting for
 * triage, 1 booked, 2 not answered, 3 in consultation, 31 waiting for the summary, 4 finished.
 */
class RepairEndpoints {

    private final State state;

    RepairEndpoints(State state, Map<String, Endpoints.Endpoint> video) {
        this.state = state;
        video.put("doctorApp/getRedisUserCallState", new Endpoints.Endpoint(0, this::callState));
        video.put("corporationApp/throughToHangUp", new Endpoints.Endpoint(0, r -> {
            repair(r, "id");
            return null;
        }));
        video.put("corporationApp/throughToVideoService", new Endpoints.Endpoint(0, this::answer));
        video.put("corporationApp/hangUpVideoService", new Endpoints.Endpoint(0, this::hangUp));
        video.put("corporationApp/isDestruction", new Endpoints.Endpoint(0, this::hangUp));
        video.put("corporationApp/queryByName", new Endpoints.Endpoint(0, this::queryByName));
        video.put("corporationApp/backToCall", new Endpoints.Endpoint(0, this::backToCall));
        video.put("corporationApp/queryTransferDocker", new Endpoints.Endpoint(0, this::transferDoctors));
        video.put("corporationApp/invitationDocker", new Endpoints.Endpoint(0, this::invite));
        video.put("corporationApp/transferDoctor", new Endpoints.Endpoint(0, this::transfer));
        video.put("doctorApp/videoServiceRepairList2", new Endpoints.Endpoint(0, this::repairList));
        video.put("repairMain/repairMainDetails2", new Endpoints.Endpoint(0, r -> repairInfo(r, repair(r, "id"))));
        video.put("vdTypemanage/selectList2", new Endpoints.Endpoint(0, r -> state.array("consultTypes")));
        video.put("corporationApp/consultingTheSummary", new Endpoints.Endpoint(0, this::summary));
        video.put("corporationApp/pushGoods", new Endpoints.Endpoint(0, this::pushGoods));
    }

    private JsonObject repair(ApiRequest r, String key) {
        JsonObject repair = state.find("repairs", "repairId", String.valueOf(r.num(key, 0)));
        if (repair == null) {
            throw new Endpoints.Refusal(1, "工单不存在");
        }
        return repair;
    }

    private static String str(JsonObject o, String key) {
        String s = ApiRequest.str(o, key);
        return s == null ? "" : s;
    }

    /** {repairId, doctorId}: the call's state as this doctor sees it, as a string. */
    private JsonElement callState(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        String call = str(repair, "callState");
        return new JsonPrimitive(call.equals("4") ? "2" : call.isEmpty() ? "1" : call);
    }

    /** {throughToSource, doctorId, repairId}: the ringing call is taken by this doctor. */
    private JsonElement answer(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        if (!str(repair, "callState").equals("0")) {
            throw new Endpoints.Refusal(1, "通话已挂断");
        }
        repair.addProperty("callState", "4");
        repair.addProperty("callDoctorId", r.doctorId());
        repair.addProperty("doctorId", r.doctorId());
        repair.addProperty("state", 3);
        repair.addProperty("answerTime", State.now());
        return null;
    }

    /**
     * {repairId, doctorId, userByRoom, ...} (hangUpVideoService) or {repairId, doctorId}
     * (isDestruction, the other side left): the call ends. A consultation that took place (answered,
     * or someone else was in the room) waits for its summary.
     */
    private JsonElement hangUp(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        if (!r.doctorId().equals(str(repair, "doctorId"))) {
            // a doctor who handed the work order on leaves; the call goes on with the new one
            return null;
        }
        int repairState = repair.get("state").getAsInt();
        if (repairState == 3 || "1".equals(r.str("userByRoom"))) {
            String from = repair.has("answerTime") ? repair.get("answerTime").getAsString() : State.now();
            repair.addProperty("durationSeconds", Duration.between(State.parseTime(from), State.parseTime(State.now())).getSeconds());
            repair.addProperty("endTime", State.now());
            repair.addProperty("state", 31);
            repair.addProperty("buttonShow", 2);
        }
        repair.addProperty("callState", "1");
        return null;
    }

    /** {idsArr: "a,b", repairId}: the names of the room's members, doctors and patients. */
    private JsonElement queryByName(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        JsonArray list = new JsonArray();
        for (String id : str(r.data, "idsArr").split(",")) {
            JsonObject person = new JsonObject();
            person.addProperty("id", id);
            JsonObject doctor = doctor(id);
            JsonObject patient = state.patient(id);
            if (doctor != null) {
                person.add("name", doctor.get("doctorName"));
                person.add("entName", doctor.get("hospName"));
                person.addProperty("gender", "");
            } else if (patient != null) {
                person.add("name", patient.get("userName"));
                person.add("entName", patient.get("entName"));
                person.addProperty("gender", patient.get("gender").getAsString());
            } else {
                continue;
            }
            person.addProperty("isResponsibility", id.equals(str(repair, "doctorId")) ? "1" : "0");
            list.add(person);
        }
        return list;
    }

    /** A doctor who can log in, or a colleague to transfer to. */
    private JsonObject doctor(String doctorId) {
        JsonObject doctor = state.doctorById(doctorId);
        return doctor != null ? doctor : state.find("colleagues", "doctorId", doctorId);
    }

    /** {throughToSource, repairId, doctorId, version}: the doctor calls the patient back; the call rings. */
    private JsonElement backToCall(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        int repairState = repair.get("state").getAsInt();
        if (!r.doctorId().equals(str(repair, "doctorId")) || (repairState != 2 && repairState != 3 && repairState != 31)
                || !str(repair, "repairSourceName").equals("APP咨询")) {
            throw new Endpoints.Refusal(1, "该工单无法回拨");
        }
        JsonObject patient = state.patient(str(repair, "personId"));
        repair.addProperty("roomNum", String.valueOf(90000 + repair.get("repairId").getAsInt() % 10000));
        repair.addProperty("callState", "0");
        JsonObject call = new JsonObject();
        call.add("roomNum", repair.get("roomNum"));
        call.add("repairId", repair.get("repairId"));
        call.add("doctorId", r.doctor.get("doctorId"));
        call.add("doctorName", r.doctor.get("doctorName"));
        call.add("personId", repair.get("personId"));
        call.add("name", patient.get("userName"));
        call.add("entName", patient.get("entName"));
        call.addProperty("gender", patient.get("gender").getAsInt() == 1 ? "男" : "女");
        return call;
    }

    /** {repairId, doctorId}: the colleagues this doctor may hand the work order to. */
    private JsonElement transferDoctors(ApiRequest r) {
        repair(r, "repairId");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("colleagues")) {
            if (!e.getAsJsonObject().get("doctorId").getAsString().equals(r.doctorId())) {
                list.add(e);
            }
        }
        return list;
    }

    private JsonObject colleague(ApiRequest r) {
        JsonObject doctor = state.find("colleagues", "doctorId", r.str("doctorId"));
        if (doctor == null) {
            throw new Endpoints.Refusal(1, "医生不存在");
        }
        return doctor;
    }

    /** {repairId, doctorId: the invited doctor}: the doctor is asked into the call. */
    private JsonElement invite(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        JsonObject doctor = colleague(r);
        if (!repair.has("invitedDoctorIds")) {
            repair.add("invitedDoctorIds", new JsonArray());
        }
        repair.getAsJsonArray("invitedDoctorIds").add(doctor.get("doctorId"));
        return new JsonPrimitive("已邀请" + doctor.get("doctorName").getAsString());
    }

    /** {repairId, rpDoctorId: this doctor, doctorId: the new one, triageOpinion?}: transfer or triage. */
    private JsonElement transfer(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        JsonObject doctor = colleague(r);
        repair.add("doctorId", doctor.get("doctorId"));
        String opinion = r.str("triageOpinion");
        if (opinion == null) {
            return new JsonPrimitive("已转诊给" + doctor.get("doctorName").getAsString());
        }
        repair.addProperty("triageDoctorId", r.str("rpDoctorId"));
        repair.addProperty("triageOpinion", opinion);
        return new JsonPrimitive("已分诊给" + doctor.get("doctorName").getAsString());
    }

    /**
     * {doctorId, state? (absent = all), page, rows, personName}: the doctor's work orders, newest
     * first, one page of them, and the badge counts of the tabs.
     */
    private JsonElement repairList(ApiRequest r) {
        String doctorId = r.doctorId();
        int filter = r.num("state", 0);
        String name = str(r.data, "personName");
        int rows = Math.max(1, r.num("rows", 10));
        int page = Math.max(1, r.num("page", 1));
        int[] counts = new int[5];
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : state.array("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (!doctorId.equals(str(repair, "doctorId"))) {
                continue;
            }
            int s = repair.get("state").getAsInt();
            if (s >= -1 && s <= 3) {
                counts[s + 1]++;
            }
            if ((filter == 0 || filter == s) && str(repair, "personName").contains(name)) {
                matching.add(repair);
            }
        }
        matching.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) {
            list.add(repairInfo(r, matching.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", matching.size());
        data.add("rows", list);
        JsonObject entity = new JsonObject();
        entity.addProperty("fzRepair", counts[0]);
        entity.addProperty("yyRepair", counts[2]);
        entity.addProperty("wjtRepair", counts[3]);
        entity.addProperty("zxzRepair", counts[4]);
        entity.add("data", data);
        return entity;
    }

    /** A repair as the app reads it (RepairInfo), with its patient's and doctors' details. */
    private JsonObject repairInfo(ApiRequest r, JsonObject repair) {
        JsonObject info = new JsonObject();
        info.add("id", repair.get("repairId"));
        for (String key : new String[]{"state", "personName", "createTime", "problems", "answers", "typeList",
                "repairSourceName", "yyDate", "endTime", "buttonShow", "videoPath", "recordList", "triageOpinion"}) {
            if (repair.has(key)) {
                info.add(key, repair.get(key));
            }
        }
        if (!info.has("typeList")) {
            info.add("typeList", new JsonArray());
        }
        if (!info.has("endTime") && repair.get("durationSeconds").getAsInt() > 0) {
            info.addProperty("endTime", State.parseTime(repair.get("createTime").getAsString())
                    .plusSeconds(repair.get("durationSeconds").getAsInt()).format(State.TIME));
        }
        if (info.has("recordList")) {
            JsonArray records = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("recordList")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("consultationTime", State.resolveTime(str(record, "consultationTime"), LocalDate.now()));
                records.add(record);
            }
            info.add("recordList", records);
        }
        if (info.has("videoPath")) {
            JsonArray urls = new JsonArray();
            for (JsonElement path : info.getAsJsonArray("videoPath")) {
                urls.add(r.url(path.getAsString()));
            }
            info.add("videoPath", urls);
        }
        JsonObject patient = state.patient(str(repair, "personId"));
        if (patient != null) {
            info.addProperty("personSex", patient.get("gender").getAsInt());
            info.add("personAge", patient.get("age"));
            info.add("entName", patient.get("entName"));
            info.addProperty("vipTypeName", patient.get("vip").getAsBoolean() ? "付费用户" : "普通用户");
            String head = patient.get("headImg").getAsString();
            if (!head.isEmpty()) {
                info.addProperty("pic", head);
            }
        }
        JsonObject doctor = doctor(str(repair, "doctorId"));
        if (doctor != null) {
            info.add("doctorName", doctor.get("doctorName"));
            info.add("doctorJobName", doctor.get("jobName"));
            info.add("doctorSpecialty", doctor.get("specialty"));
        }
        JsonObject triage = doctor(str(repair, "triageDoctorId"));
        if (triage != null) {
            info.add("triageDoctorId", triage.get("doctorId"));
            info.add("triageDoctorName", triage.get("doctorName"));
            info.add("triageDoctorJobName", triage.get("jobName"));
            info.add("triageDoctorSpecialty", triage.get("specialty"));
        }
        // goodsList stays null until goods were pushed (the app allows one push)
        JsonObject goods = repair.has("goods") ? repair.getAsJsonObject("goods") : new JsonObject();
        info.add("repairMainGoodsList", goods);
        return info;
    }

    /** {repairId, doctorId, problems?, answers?, typeList?}: what is sent replaces the summary's part. */
    private JsonElement summary(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        for (String key : new String[]{"problems", "answers", "typeList"}) {
            if (r.data.has(key)) {
                repair.add(key, r.data.get(key));
            }
        }
        if (repair.get("state").getAsInt() == 31 && !str(repair, "problems").isEmpty()
                && !str(repair, "answers").isEmpty() && repair.has("typeList")) {
            repair.addProperty("state", 4);
        }
        return new JsonPrimitive("提交成功");
    }

    /** {repairId, doctorId, goodList: [{id, name, shopName, img, price, sskuId}]}: once per work order. */
    private JsonElement pushGoods(ApiRequest r) {
        JsonObject repair = repair(r, "repairId");
        if (repair.has("goods")) {
            throw new Endpoints.Refusal(1, "已推送过商品");
        }
        JsonElement list = r.data.get("goodList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Endpoints.Refusal(1, "请选择商品");
        }
        JsonObject goods = new JsonObject();
        goods.add("doctorName", r.doctor.get("doctorName"));
        goods.addProperty("pullTime", State.now());
        goods.add("goodsList", list);
        repair.add("goods", goods);
        return new JsonPrimitive("推送成功");
    }

    /**
     * The shop's search, GET goods/es?keyword=&pageNumber=&pageSize=: the goods whose name holds the
     * keyword, one page of them, as {code: 200, message, result: {totalPages, content: [{content}]}}.
     */
    static JsonObject goodsSearch(State state, Map<String, String> query) {
        synchronized (state) {
            String keyword = query.getOrDefault("keyword", "");
            int size = Math.max(1, parse(query.get("pageSize"), 10));
            int page = Math.max(1, parse(query.get("pageNumber"), 1));
            List<JsonElement> matching = new ArrayList<>();
            for (JsonElement e : state.array("products")) {
                if (e.getAsJsonObject().get("goodsName").getAsString().contains(keyword)) {
                    matching.add(e);
                }
            }
            JsonArray content = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
                JsonObject item = new JsonObject();
                item.add("content", matching.get(i));
                content.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalPages", (matching.size() + size - 1) / size);
            result.add("content", content);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", "success");
            reply.add("result", result);
            return reply;
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
