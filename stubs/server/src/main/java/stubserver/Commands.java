package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The command API: POST /api/&lt;command&gt; with the request envelope
 * {version, appId, reqtime, token, uuid, data, DeviceType, DeviceFingerprint}, answered with
 * {retcode, message, data}. Every command but Login and SmsVerificationCode needs the token
 * that Login issued; without it the answer is retcode 1000.
 */
class Commands {

    interface Handler {
        JsonObject handle(ApiRequest r);
    }

    /** Commands the app sends before it has a token. */
    private static final Set<String> OPEN = Set.of("Login", "SmsVerificationCode");

    private final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final WorkbenchCommands workbench;
    private final AssistantCommands assistant;

    Commands(State state) {
        this.state = state;
        handlers.put("Login", this::login);
        handlers.put("SmsVerificationCode", this::smsVerificationCode);
        handlers.put("SignOut", this::signOut);
        handlers.put("doctorInfo", this::doctorInfo);
        handlers.put("FeatureHintInfo", this::featureHintInfo);
        handlers.put("WhyNot", this::checkVersion);
        handlers.put("PushShowType", this::pushShowType);
        handlers.put("MainPlatform", this::mainPlatform);
        handlers.put("critical/raceLampList", this::raceLampList);
        handlers.put("PatientConsultList", this::patientConsultList);
        handlers.put("Categorylist", this::categoryList);
        handlers.put("NewsInfoList", this::newsInfoList);
        handlers.put("MyInfo", this::myInfo);
        handlers.put("MyInfoNew", this::myInfoNew);
        handlers.put("doctorEvaluation", r -> ok(Endpoints.evaluationSummary(state, r.doctorId())));
        handlers.put("ApiParameter", this::apiParameter);
        handlers.put("StatisticInfoList", this::statisticInfoList);
        assistant = new AssistantCommands(state);
        assistant.addTo(handlers);
        PersonalCommands.register(state, handlers);
        new InspectCommands(state).register(handlers);
        new ReportCommands(state).register(handlers);
        workbench = new WorkbenchCommands(state);
        workbench.addTo(handlers);
        ConsultCommands consults = new ConsultCommands(state);
        consults.register(handlers);
        new ToolsCommands(state, consults).register(handlers);
        new OldScreensCommands(state).register(handlers);
        new OldFragmentsCommands(state).register(handlers);
    }

    boolean has(String command) {
        return handlers.containsKey(command);
    }

    /** Answers one command; file is the multipart "file" part of an upload, or null. */
    JsonObject answer(String command, JsonObject envelope, String base, Multipart.Part file) {
        synchronized (state) {
            JsonObject doctor = null;
            if (!OPEN.contains(command)) {
                doctor = state.sessionDoctor(ApiRequest.str(envelope, "token"));
                if (doctor == null) {
                    return fail(1000, "登录已失效，请重新登录");
                }
            }
            JsonElement data = envelope.get("data");
            JsonObject dataObject = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            // an upload's file is kept and served at /files/<id>; the command decides what it means
            String fileUrl = file == null ? null : base + "/files/" + state.storeFile(file.filename, file.contentType, file.bytes);
            return handlers.get(command).handle(new ApiRequest(base, envelope, dataObject, doctor, file, fileUrl));
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 0);
        reply.addProperty("message", "成功");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    static JsonObject fail(int retcode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", retcode);
        reply.addProperty("message", message);
        return reply;
    }

    // ---------------------------------------------------------------- login

    /** {account, password, verifyCode, pushType, pushToken}: checks all three, then opens a session. */
    private JsonObject login(ApiRequest r) {
        String account = r.str("account");
        JsonObject doctor = state.doctorByAccount(account);
        if (doctor == null || !doctor.get("password").getAsString().equals(r.str("password"))) {
            return fail(1, "账号或密码错误");
        }
        String code = state.smsCodes.get(account);
        if (code == null || !code.equals(r.str("verifyCode"))) {
            return fail(2, "验证码错误");
        }
        state.smsCodes.remove(account);
        doctor.addProperty("pushType", r.num("pushType", 1));
        doctor.addProperty("pushToken", r.str("pushToken"));
        String token = state.newToken();
        state.sessions.put(token, doctor.get("doctorId").getAsString());
        JsonObject data = new JsonObject();
        data.add("doctorId", doctor.get("doctorId"));
        data.add("doctorName", doctor.get("doctorName"));
        JsonObject reply = ok(data);
        reply.addProperty("message", "登录成功");
        reply.addProperty("token", token);
        return reply;
    }

    /** {mobile: the account, password}: issues a code for the account's phone (read it at GET /stub/sms). */
    private JsonObject smsVerificationCode(ApiRequest r) {
        String account = r.str("mobile");
        JsonObject doctor = state.doctorByAccount(account);
        if (doctor == null || !doctor.get("password").getAsString().equals(r.str("password"))) {
            return fail(1, "账号或密码错误");
        }
        String code = state.newSmsCode();
        state.smsCodes.put(account, code);
        String mobile = doctor.get("mobile").getAsString();
        System.err.println("stub-server: SMS code " + code + " for account " + account + " (" + mobile + ")");
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        JsonObject reply = ok(data);
        reply.addProperty("message", "验证码已发送");
        return reply;
    }

    /** Ends the session of the envelope's token (the app then unbinds its push id with its video token). */
    private JsonObject signOut(ApiRequest r) {
        state.sessions.remove(ApiRequest.str(r.body, "token"));
        return ok(null);
    }

    private JsonObject doctorInfo(ApiRequest r) {
        JsonObject d = r.doctor;
        JsonObject data = new JsonObject();
        for (String key : new String[]{"doctorId", "doctorName", "hmoId", "jobName", "specialty", "introduce", "hospName"}) {
            data.add(key, d.get(key));
        }
        data.addProperty("imageUrl", r.url(ApiRequest.str(d, "imageUrl")));
        data.addProperty("infoLink", r.url(ApiRequest.str(d, "infoLink")));
        data.add("state", d.get("doctorState"));
        data.addProperty("queueNum", 0);
        return ok(data);
    }

    /** Menu dots: t_yhzx = unread patient messages in the doctor's own consults. */
    private JsonObject featureHintInfo(ApiRequest r) {
        int unread = 0;
        for (JsonObject c : openConsults(true)) {
            unread += badge(c);
        }
        JsonObject menu = new JsonObject();
        menu.addProperty("code", "t_yhzx");
        menu.addProperty("msgs", unread);
        JsonArray menus = new JsonArray();
        menus.add(menu);
        JsonObject data = new JsonObject();
        data.add("menuInfos", menus);
        return ok(data);
    }

    /** Version check: data is the newer release when the envelope's version is older, else null. */
    private JsonObject checkVersion(ApiRequest r) {
        JsonObject latest = state.object("appVersion");
        String version = ApiRequest.str(r.body, "version");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")
                || compareVersions(version, latest.get("version").getAsString()) >= 0) {
            return ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userDef", r.url(latest.get("apkPath").getAsString()));
        data.add("userInfo", latest.get("info"));
        data.add("userTitle", latest.get("title"));
        data.add("userStatus", latest.get("forced"));
        return ok(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** {type}: 0 reads the setting, 1 (hide details) and 2 (show details) store it. */
    private JsonObject pushShowType(ApiRequest r) {
        int type = r.num("type", 0);
        if (type == 1 || type == 2) {
            r.doctor.addProperty("pushShowType", type);
        }
        JsonObject data = new JsonObject();
        data.add("type", r.doctor.get("pushShowType"));
        return ok(data);
    }

    // ---------------------------------------------------------------- workbench

    private JsonObject mainPlatform(ApiRequest r) {
        JsonObject platform = state.object("platform");
        JsonArray banners = new JsonArray();
        for (JsonElement e : platform.getAsJsonArray("topBanners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("imgUrl", r.url(ApiRequest.str(b, "imgUrl")));
            b.addProperty("destUrl", r.url(ApiRequest.str(b, "destUrl")));
            banners.add(b);
        }
        int unread = 0;
        int unreplied = 0;
        for (JsonObject c : openConsults(true)) {
            unread += badge(c);
            if (unreplied(c)) {
                unreplied++;
            }
        }
        JsonArray features = new JsonArray();
        int total = 0;
        for (JsonElement e : platform.getAsJsonArray("features")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            int type = f.get("featureType").getAsInt();
            // the consult and warning features count from the consults and warnings; the others keep their seeded count
            if (type == 2 || type == 12) {
                f.addProperty("badgeNum", workbench.warnings(true, type == 12).size());
            } else if (type == 3) {
                f.addProperty("badgeNum", unread);
            } else if (type == 11) {
                f.addProperty("badgeNum", unreplied);
            }
            f.addProperty("icon", r.url(ApiRequest.str(f, "icon")));
            f.addProperty("destUrl", r.url(ApiRequest.str(f, "destUrl")));
            f.addProperty("unSupportUrl", r.url(ApiRequest.str(f, "unSupportUrl")));
            if (f.get("showBadgeNum").getAsBoolean()) {
                total += f.get("badgeNum").getAsInt();
            }
            features.add(f);
        }
        JsonObject data = new JsonObject();
        data.add("topBanners", banners);
        data.add("raceLamps", raceLamps(r));
        data.add("features", features);
        data.addProperty("totalBadgeNum", total);
        return ok(data);
    }

    private JsonObject raceLampList(ApiRequest r) {
        JsonObject data = new JsonObject();
        data.add("features", raceLamps(r));
        return ok(data);
    }

    private JsonArray raceLamps(ApiRequest r) {
        JsonArray lamps = new JsonArray();
        for (JsonElement e : state.object("platform").getAsJsonArray("raceLamps")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("url", r.url(ApiRequest.str(l, "url")));
            lamps.add(l);
        }
        return lamps;
    }

    // ---------------------------------------------------------------- consults

    /**
     * {type 1 own groups | 2 other groups, pageSize, pageNo, serviceId ("" or absent = all),
     * messageType "1" = only consults whose last message is the patient's}. Newest first, grouped
     * by day within the page.
     */
    private JsonObject patientConsultList(ApiRequest r) {
        boolean own = r.num("type", 1) == 1;
        int pageSize = Math.max(1, r.num("pageSize", 20));
        int pageNo = Math.max(1, r.num("pageNo", 1));
        String serviceId = r.str("serviceId");
        boolean onlyUnreplied = "1".equals(r.str("messageType"));

        List<JsonObject> all = openConsults(own);
        int totalBadge = 0;
        Map<String, JsonObject> services = new LinkedHashMap<>();
        for (JsonObject c : all) {
            totalBadge += badge(c);
            JsonObject g = state.group(c.get("groupId").getAsInt());
            JsonObject service = new JsonObject();
            service.add("name", g.get("serviceName"));
            service.add("serviceId", g.get("serviceId"));
            services.putIfAbsent(g.get("serviceId").getAsString(), service);
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject c : all) {
            JsonObject g = state.group(c.get("groupId").getAsInt());
            if (serviceId != null && !serviceId.isEmpty() && !serviceId.equals(g.get("serviceId").getAsString())) {
                continue;
            }
            if (onlyUnreplied && !unreplied(c)) {
                continue;
            }
            matching.add(c);
        }

        // the assistant's row, in the whole inbox only: first under "置顶" when pinned, else among the consults by its time
        JsonObject assistantRow = own && (serviceId == null || serviceId.isEmpty()) && !onlyUnreplied ? assistant.inboxRow(r) : null;
        boolean pinned = assistantRow != null && assistant.pinned(r);
        int at = -1;
        if (assistantRow != null) {
            at = 0;
            while (!pinned && at < matching.size()
                    && last(matching.get(at)).get("createTime").getAsString().compareTo(assistantRow.get("time").getAsString()) > 0) {
                at++;
            }
        }
        int total = matching.size() + (at < 0 ? 0 : 1);

        JsonArray primary = new JsonArray();
        JsonObject day = null;
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(total, from + pageSize); i++) {
            JsonObject row;
            String title;
            if (i == at) {
                row = assistantRow.deepCopy();
                row.remove("time");
                title = pinned ? "置顶" : dateTitle(assistantRow.get("time").getAsString());
            } else {
                JsonObject c = matching.get(at >= 0 && i > at ? i - 1 : i);
                row = consultRow(c, r);
                title = dateTitle(last(c).get("createTime").getAsString());
            }
            if (day == null || !title.equals(day.get("dateTitle").getAsString())) {
                day = new JsonObject();
                day.addProperty("dateTitle", title);
                day.add("consults", new JsonArray());
                primary.add(day);
            }
            day.getAsJsonArray("consults").add(row);
        }

        JsonObject data = new JsonObject();
        data.addProperty("totalCount", total);
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("pageCount", (total + pageSize - 1) / pageSize);
        data.addProperty("totalBadgeNum", totalBadge);
        data.add("doctorGroups", toArray(services.values()));
        data.add("otherGroup", own ? otherGroup() : JsonNull.INSTANCE);
        data.add("primaryGroup", primary);
        return ok(data);
    }

    /** Summary of the consults in groups that are not the doctor's own; null when there are none. */
    private JsonElement otherGroup() {
        List<JsonObject> others = openConsults(false);
        if (others.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        int badges = 0;
        for (JsonObject c : others) {
            badges += badge(c);
        }
        JsonObject newest = others.get(0);
        JsonObject message = last(newest);
        JsonObject other = new JsonObject();
        other.addProperty("count", others.size());
        other.addProperty("totalBadgeNum", badges);
        other.add("consultId", newest.get("consultId"));
        other.add("lastConsultPatientName", state.patient(newest.get("personId").getAsString()).get("userName"));
        other.addProperty("consultContent", ApiRequest.str(message, "content"));
        other.addProperty("consultType", consultType(message));
        return other;
    }

    /** One row of the inbox, as com.base.model.Consult reads it. */
    JsonObject consultRow(JsonObject c, ApiRequest r) {
        JsonObject p = state.patient(c.get("personId").getAsString());
        JsonObject g = state.group(c.get("groupId").getAsInt());
        JsonObject message = last(c);
        JsonObject row = new JsonObject();
        row.add("consultId", c.get("consultId"));
        row.add("personId", c.get("personId"));
        row.add("serviceRecordId", c.get("serviceRecordId"));
        row.add("userName", p.get("userName"));
        row.addProperty("headImg", r.url(ApiRequest.str(p, "headImg")));
        row.add("gender", p.get("gender"));
        row.add("vip", p.get("vip"));
        row.addProperty("userInfoLink", r.base + "/admin/patient/detail?personId=" + p.get("personId").getAsString());
        row.add("groupId", g.get("groupId"));
        row.add("groupName", g.get("groupName"));
        row.add("groupType", g.get("groupType"));
        row.add("serviceName", g.get("serviceName"));
        row.addProperty("content", ApiRequest.str(message, "content"));
        row.addProperty("consultType", consultType(message));
        row.addProperty("genTime", message.get("createTime").getAsString().substring(11, 16));
        row.addProperty("badgeNum", badge(c));
        return row;
    }

    /** Consults still in service (state 1 or 2) in the doctor's own groups or in the others, newest first. */
    List<JsonObject> openConsults(boolean own) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            int st = c.get("state").getAsInt();
            JsonObject g = state.group(c.get("groupId").getAsInt());
            if ((st == 1 || st == 2) && g.get("own").getAsBoolean() == own && c.getAsJsonArray("messages").size() > 0) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> last(c).get("createTime").getAsString()).reversed());
        return list;
    }

    static JsonObject last(JsonObject consult) {
        JsonArray messages = consult.getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** Unread messages: the patient's messages the doctor has not read yet. */
    static int badge(JsonObject consult) {
        int n = 0;
        for (JsonElement e : consult.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("createUserType").getAsInt() != 2 && !m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    static boolean unreplied(JsonObject consult) {
        return last(consult).get("createUserType").getAsInt() != 2;
    }

    /** Inbox type of a message: 1 picture, 2 voice, 3 video, 0 text and everything else. */
    static int consultType(JsonObject message) {
        switch (message.get("classType").getAsInt()) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 13:
            case 14:
                return 3;
            default:
                return 0;
        }
    }

    static String dateTitle(String time) {
        LocalDate date = State.parseTime(time).toLocalDate();
        LocalDate today = LocalDate.now();
        if (date.equals(today)) {
            return "今天";
        }
        if (date.equals(today.minusDays(1))) {
            return "昨天";
        }
        return date.toString();
    }

    // ---------------------------------------------------------------- news

    /** {type}: the news categories of that type; retcode 17 when there are none. */
    private JsonObject categoryList(ApiRequest r) {
        String type = r.str("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("newsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (type == null || type.equals(ApiRequest.str(c, "type"))) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return fail(17, "暂无分类");
        }
        return ok(list);
    }

    /**
     * {categoryId ("" = all), pageNo, pageSize, keyword = publishTime cursor}: pageNo 0 or no
     * cursor gives the newest page; pageNo 2 the newest items newer than the cursor (pull to
     * refresh); pageNo 1 the items older than the cursor (load more).
     */
    private JsonObject newsInfoList(ApiRequest r) {
        String categoryId = r.str("categoryId");
        int pageNo = r.num("pageNo", 0);
        int pageSize = Math.max(1, r.num("pageSize", 15));
        String cursor = r.str("keyword");
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : state.array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(n.get("categoryId").getAsString())) {
                news.add(n);
            }
        }
        news.sort(Comparator.comparing((JsonObject n) -> n.get("publishTime").getAsString()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject n : news) {
            String time = n.get("publishTime").getAsString();
            boolean first = pageNo == 0 || cursor == null || cursor.isEmpty();
            if (first || (pageNo == 2 ? time.compareTo(cursor) > 0 : time.compareTo(cursor) < 0)) {
                page.add(n);
            }
        }
        JsonArray records = new JsonArray();
        for (JsonObject n : page.subList(0, Math.min(pageSize, page.size()))) {
            JsonObject item = n.deepCopy();
            item.remove("categoryId");
            for (String key : new String[]{"thumbn", "thumbn2", "thumbn3", "weburl"}) {
                item.addProperty(key, r.url(ApiRequest.str(item, key)));
            }
            records.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    // ---------------------------------------------------------------- personal centre

    private JsonObject myInfo(ApiRequest r) {
        JsonObject d = r.doctor;
        JsonObject data = new JsonObject();
        for (String key : new String[]{"doctorId", "doctorName", "docDepart", "jobName", "shiftPermissions", "mobile"}) {
            data.add(key, d.get(key));
        }
        data.addProperty("imageUrl", r.url(ApiRequest.str(d, "imageUrl")));
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonArray groups = duty(d, String.valueOf(day));
            JsonObject arrange = new JsonObject();
            arrange.addProperty("workday", String.valueOf(day));
            arrange.addProperty("state", groups.size() > 0 ? 1 : 3);
            arrange.addProperty("message", groups.size() > 0 ? "" : "未排班");
            arrange.add("groups", groups);
            week.add(arrange);
        }
        data.add("workArrange", week);
        if (d.has("workArrangeAll")) {
            data.add("workArrangeAll", d.get("workArrangeAll"));
        }
        return ok(data);
    }

    /** {weekDay "1".."7"}: the doctor's duty groups of that day. */
    private JsonObject myInfoNew(ApiRequest r) {
        String weekDay = r.str("weekDay");
        JsonObject data = new JsonObject();
        data.addProperty("workday", weekDay);
        data.add("groups", duty(r.doctor, weekDay));
        return ok(data);
    }

    private static JsonArray duty(JsonObject doctor, String weekDay) {
        JsonObject duty = doctor.getAsJsonObject("duty");
        JsonArray groups = duty == null || weekDay == null ? null : duty.getAsJsonArray(weekDay);
        return groups == null ? new JsonArray() : groups.deepCopy();
    }

    /** {type}: server parameters; uploadUrl is this server's image upload. */
    private JsonObject apiParameter(ApiRequest r) {
        JsonObject data = new JsonObject();
        data.addProperty("uploadUrl", r.base + "/upload");
        data.addProperty("downloadUrl", r.url(ApiRequest.str(state.object("parameters"), "downloadQr")));
        return ok(data);
    }

    /**
     * {pageNo, pageSize, type 2 rating board | 3 reply-ratio board}: the board sorted by value,
     * ranks counted over doctors with a value (the others come last with dataStatus 0);
     * belongTo 1 marks the caller.
     */
    private JsonObject statisticInfoList(ApiRequest r) {
        int pageNo = Math.max(1, r.num("pageNo", 1));
        int pageSize = Math.max(1, r.num("pageSize", 20));
        JsonArray board = state.object("rankings").getAsJsonArray(String.valueOf(r.num("type", 2)));
        List<JsonObject> entries = new ArrayList<>();
        if (board != null) {
            for (JsonElement e : board) {
                entries.add(e.getAsJsonObject());
            }
        }
        entries.sort(Comparator.comparingDouble(e -> e.get("value").isJsonNull() ? Double.MAX_VALUE : -e.get("value").getAsDouble()));
        JsonArray records = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(entries.size(), from + pageSize); i++) {
            JsonObject e = entries.get(i);
            boolean hasValue = !e.get("value").isJsonNull();
            JsonObject record = new JsonObject();
            record.addProperty("rankIndex", hasValue ? i + 1 : 0);
            record.addProperty("dataStatus", hasValue ? 1 : 0);
            record.addProperty("belongTo", r.doctorId().equals(e.get("doctorId").getAsString()) ? 1 : 0);
            record.add("name", e.get("name"));
            record.add("value", e.get("value"));
            records.add(record);
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("pageNo", pageNo);
        rank.addProperty("pageCount", (entries.size() + pageSize - 1) / pageSize);
        rank.add("records", records);
        JsonArray rankInfo = new JsonArray();
        rankInfo.add(rank);
        JsonObject data = new JsonObject();
        data.add("rankInfo", rankInfo);
        return ok(data);
    }

    static JsonArray toArray(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
