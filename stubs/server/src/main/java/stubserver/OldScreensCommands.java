package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The commands of the older screens that stay in the build: the weekly duty roster, my earnings
 * and the settings of the paid report-interpretation service (seed keys "earnings" and
 * "reportService"; the roster is the doctor's "duty").
 */
class OldScreensCommands {

    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final State state;

    OldScreensCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : state.array("earnings")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("time", State.resolveTime(o.get("time").getAsString(), today));
        }
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("DutyList", this::dutyList);
        handlers.put("myEarning", this::myEarning);
        handlers.put("personalServiceDetail", this::serviceDetail);
        handlers.put("setRptRead", this::setService);
    }

    /** {}: the caller's week, Monday first, each day named as the app matches it, with its duty groups. */
    private JsonObject dutyList(ApiRequest r) {
        JsonObject duty = r.doctor.getAsJsonObject("duty");
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonArray groups = duty == null ? null : duty.getAsJsonArray(String.valueOf(day));
            JsonObject d = new JsonObject();
            d.addProperty("workday", WEEKDAYS[day - 1]);
            d.add("groups", groups == null ? new JsonArray() : groups.deepCopy());
            week.add(d);
        }
        return Commands.ok(week);
    }

    /** {}: the caller's earnings (fen), newest first, and their sum. */
    private JsonObject myEarning(ApiRequest r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.array("earnings")) {
            if (r.doctorId().equals(e.getAsJsonObject().get("doctorId").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject e) -> e.get("time").getAsString()).reversed());
        long total = 0;
        JsonArray list = new JsonArray();
        for (JsonObject e : mine) {
            total += e.get("price").getAsLong();
            JsonObject item = e.deepCopy();
            item.remove("doctorId");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", total);
        data.add("list", list);
        return Commands.ok(data);
    }

    /** The caller's stored settings, or null while the service was never set up. */
    private JsonObject settings(String doctorId) {
        for (JsonElement e : service().getAsJsonArray("settings")) {
            if (doctorId.equals(e.getAsJsonObject().get("doctorId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject service() {
        return state.object("reportService");
    }

    /** {type}: the caller's settings (a service never set up is off, at the lowest price), the departments and the agreement. */
    private JsonObject serviceDetail(ApiRequest r) {
        JsonObject s = settings(r.doctorId());
        JsonObject data = s == null ? new JsonObject() : s.deepCopy();
        if (s == null) {
            data.add("price", service().get("minPrice"));
            data.addProperty("serviceStartTime", "");
            data.addProperty("serviceEndTime", "");
            data.addProperty("freeTrialFlag", 0);
            data.addProperty("doctorType", 0);
            data.addProperty("state", 0);
        }
        data.remove("doctorId");
        data.add("minPrice", service().get("minPrice"));
        data.add("doctorTypeMap", service().get("doctorTypes"));
        data.addProperty("rptReadPactionUrl", r.url(ApiRequest.str(service(), "agreement")));
        return Commands.ok(data);
    }

    /**
     * {price (fen), state 1 on | 0 off, freeTrialFlag, serviceStartTime, serviceEndTime, doctorType}:
     * stores the caller's settings; a price below the lowest is refused (retcode 2), so is an
     * unknown department for a service that is on (retcode 3).
     */
    private JsonObject setService(ApiRequest r) {
        double price = r.data.has("price") ? r.data.get("price").getAsDouble() : 0;
        if (price < service().get("minPrice").getAsInt()) {
            return Commands.fail(2, "报告解读价格不能低于最低单价");
        }
        int on = r.num("state", 0);
        if (on == 1 && !service().getAsJsonObject("doctorTypes").has(String.valueOf(r.num("doctorType", 0)))) {
            return Commands.fail(3, "请选择医生科室");
        }
        JsonObject s = settings(r.doctorId());
        if (s == null) {
            s = new JsonObject();
            s.addProperty("doctorId", r.doctorId());
            service().getAsJsonArray("settings").add(s);
        }
        s.addProperty("price", Math.round(price));
        s.addProperty("serviceStartTime", r.str("serviceStartTime"));
        s.addProperty("serviceEndTime", r.str("serviceEndTime"));
        s.addProperty("freeTrialFlag", r.num("freeTrialFlag", 0));
        s.addProperty("doctorType", r.num("doctorType", 0));
        s.addProperty("state", on);
        return Commands.ok(null);
    }
}
