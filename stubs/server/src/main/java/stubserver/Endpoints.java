package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The Retrofit endpoints: JSON body in, {code, msg, data} out. Those of the video host
 * (/capi/&lt;path&gt;) carry the video token in the "token" header, issued by sysUser/getUserToken
 * to a doctor who is logged in; those on the API host (/api/&lt;path&gt;, no envelope) carry the
 * Login token in the body's "token". An unknown token gives code 401; before the app holds a video
 * token ("notoken"), a logged-in doctor named in the body is served.
 */
class Endpoints {

    interface Handler {
        /** The reply's data; a refusal is thrown as {@link Refusal}. */
        JsonElement handle(ApiRequest r);
    }

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Endpoint {
        final int successCode;
        final Handler handler;

        Endpoint(int successCode, Handler handler) {
            this.successCode = successCode;
            this.handler = handler;
        }
    }

    private final State state;
    private final Map<String, Endpoint> video = new HashMap<>();
    private final Map<String, Endpoint> api = new HashMap<>();

    Endpoints(State state) {
        this.state = state;
        video.put("sysUser/getUserToken", new Endpoint(0, this::getUserToken));
        video.put("userApp/setUserRegistrationId", new Endpoint(0, this::setUserRegistrationId));
        video.put("doctorApp/videoServiceNum", new Endpoint(0, this::videoServiceNum));
        video.put("doctorApp/getDoctorType", new Endpoint(0, r -> doctor(r, "doctorId").get("doctorType")));
        video.put("repairMain/repairStatistical", new Endpoint(0, this::repairStatistical));
        new RepairEndpoints(state, video);
        video.put("doctorApp/updateDoctorState", new Endpoint(0, r -> PersonalEndpoints.updateDoctorState(state, r)));
        api.put("doctorEvaluation", new Endpoint(0, r -> evaluationSummary(state, r.doctorId())));
    }

    boolean hasVideo(String path) {
        return video.containsKey(path);
    }

    boolean hasApi(String path) {
        return api.containsKey(path);
    }

    JsonObject answerVideo(String path, JsonObject body, String headerToken, String base) {
        synchronized (state) {
            JsonObject doctor = null;
            // the token is asked for with no token yet
            if (!path.equals("sysUser/getUserToken")) {
                doctor = state.videoDoctor(headerToken);
                if (doctor == null && (headerToken == null || headerToken.equals("notoken"))) {
                    // The app sends its first calls before getUserToken has answered (header
                    // "notoken"): a doctor who is logged in is then known by the body's id.
                    JsonObject named = state.doctorById(ApiRequest.str(body, body.has("doctorId") ? "doctorId" : "userId"));
                    doctor = named != null && state.hasSession(named.get("doctorId").getAsString()) ? named : null;
                }
                if (doctor == null) {
                    return reply(401, "token失效，请重新登录", null);
                }
            }
            return run(video.get(path), new ApiRequest(base, body, body, doctor, null, null));
        }
    }

    JsonObject answerApi(String path, JsonObject body, String base) {
        synchronized (state) {
            JsonObject doctor = state.sessionDoctor(ApiRequest.str(body, "token"));
            if (doctor == null) {
                return reply(401, "token失效，请重新登录", null);
            }
            return run(api.get(path), new ApiRequest(base, body, body, doctor, null, null));
        }
    }

    private static JsonObject run(Endpoint endpoint, ApiRequest r) {
        try {
            return reply(endpoint.successCode, "成功", endpoint.handler.handle(r));
        } catch (Refusal refusal) {
            return reply(refusal.code, refusal.getMessage(), null);
        }
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    /** The doctor named by the body field key; refused when unknown. */
    private JsonObject doctor(ApiRequest r, String key) {
        JsonObject doctor = state.doctorById(r.str(key));
        if (doctor == null) {
            throw new Refusal(1, "医生不存在");
        }
        return doctor;
    }

    /** {userId}: the doctor's video token (one per doctor while logged in), as a string. */
    private JsonElement getUserToken(ApiRequest r) {
        String doctorId = doctor(r, "userId").get("doctorId").getAsString();
        if (!state.hasSession(doctorId)) {
            throw new Refusal(401, "用户未登录");
        }
        return new JsonPrimitive(state.videoTokens.computeIfAbsent(doctorId, id -> state.newToken()));
    }

    /** {userId, registrationId, deviceType}: binds the device for call pushes; "000000" unbinds. */
    private JsonElement setUserRegistrationId(ApiRequest r) {
        JsonObject doctor = doctor(r, "userId");
        String registrationId = r.str("registrationId");
        if (registrationId == null || registrationId.isEmpty() || registrationId.equals("000000")) {
            doctor.remove("registrationId");
        } else {
            doctor.addProperty("registrationId", registrationId);
            doctor.addProperty("deviceType", r.str("deviceType"));
        }
        return null;
    }

    /** {doctorId}: work orders of the doctor still waiting to be taken (state 1). */
    private JsonElement videoServiceNum(ApiRequest r) {
        String doctorId = doctor(r, "doctorId").get("doctorId").getAsString();
        int n = 0;
        for (JsonElement e : state.array("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (doctorId.equals(repair.get("doctorId").getAsString()) && repair.get("state").getAsInt() == 1) {
                n++;
            }
        }
        return new JsonPrimitive(n);
    }

    /**
     * {doctorId}: work state, finished work orders (jdCount), days with finished orders (zzCount)
     * and their total call time.
     */
    private JsonElement repairStatistical(ApiRequest r) {
        JsonObject doctor = doctor(r, "doctorId");
        String doctorId = doctor.get("doctorId").getAsString();
        int count = 0;
        int seconds = 0;
        Set<String> days = new HashSet<>();
        for (JsonElement e : state.array("repairs")) {
            JsonObject repair = e.getAsJsonObject();
            if (doctorId.equals(repair.get("doctorId").getAsString()) && repair.get("state").getAsInt() == 4) {
                count++;
                seconds += repair.get("durationSeconds").getAsInt();
                days.add(repair.get("createTime").getAsString().substring(0, 10));
            }
        }
        JsonObject data = new JsonObject();
        data.add("state", doctor.get("doctorState"));
        data.addProperty("jdCount", count);
        data.addProperty("zzCount", days.size());
        data.addProperty("useMinutesCount", seconds / 60);
        data.addProperty("useMinutesFormat", seconds / 60 + "分钟");
        data.addProperty("useSecondFormat", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        return data;
    }

    /**
     * The doctor's evaluations: count, average score, share of full marks and today's count, all
     * as strings.
     */
    static JsonObject evaluationSummary(State state, String doctorId) {
        int count = 0;
        int sum = 0;
        int full = 0;
        int today = 0;
        String date = LocalDate.now().toString();
        for (JsonElement e : state.array("evaluations")) {
            JsonObject ev = e.getAsJsonObject();
            if (!doctorId.equals(ev.get("doctorId").getAsString())) {
                continue;
            }
            int score = ev.get("score").getAsInt();
            count++;
            sum += score;
            if (score == 5) {
                full++;
            }
            if (ev.get("createTime").getAsString().startsWith(date)) {
                today++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("countNum", String.valueOf(count));
        data.addProperty("avgNum", count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) sum / count));
        data.addProperty("allAvgNum", count == 0 ? "0%" : Math.round(100.0 * full / count) + "%");
        data.addProperty("countTodayNum", String.valueOf(today));
        return data;
    }
}
