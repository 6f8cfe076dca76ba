package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Commands.fail;
import static stubserver.Commands.ok;

/**
 * Report commands: the doctor's report readings (seed key "explainReports": list, detail, explain
 * by phone, finish) and the patients' self-test reports ("selfTestReports"), each served with a
 * PDF the server writes from the report when it starts.
 */
class ReportCommands {

    private final State state;

    ReportCommands(State state) {
        this.state = state;
        LocalDate today = LocalDate.now();
        for (JsonElement e : state.array("explainReports")) {
            for (JsonElement log : e.getAsJsonObject().getAsJsonArray("logs")) {
                JsonObject o = log.getAsJsonObject();
                o.addProperty("createTime", State.resolveTime(o.get("createTime").getAsString(), today));
            }
        }
        for (JsonElement e : state.array("selfTestReports")) {
            JsonObject s = e.getAsJsonObject();
            for (String key : new String[]{"checkDate", "reportDate"}) {
                s.addProperty(key, State.parseTime(State.resolveTime(s.get(key).getAsString(), today))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            String file = state.storeFile(s.get("reportPDFName").getAsString(), "application/pdf", pdf("Self-test report "
                    + s.get("id").getAsString(), s.get("reportPDFName").getAsString(), s.get("checkResult").getAsInt() == 1 ? "negative" : "positive"));
            s.addProperty("reportUrl", "/files/" + file);
        }
    }

    void register(Map<String, Commands.Handler> handlers) {
        handlers.put("myRptRead", this::myReadings);
        handlers.put("rptReadLog", this::readingDetail);
        handlers.put("callbackReadRpt", this::explainByPhone);
        handlers.put("finishRptRead", this::finishReading);
        handlers.put("selfRptDetail", this::selfTestReport);
    }

    // ---------------------------------------------------------------- report readings

    /** {state 1 finished | 2 unfinished}: the calling doctor's readings in that state. */
    private JsonObject myReadings(ApiRequest r) {
        int wanted = r.num("state", 2);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("explainReports")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("doctorId").getAsString().equals(r.doctorId()) && x.get("state").getAsInt() == wanted) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "hmoName", "rptTime"}) {
                    row.add(key, x.get(key));
                }
                list.add(row);
            }
        }
        return ok(list);
    }

    /** {id}: the reading's log, its report, whether it may be finished (showFlag 1) and the patient's rating. */
    private JsonObject readingDetail(ApiRequest r) {
        JsonObject x = reading(r);
        if (x == null) {
            return fail(1, "解读记录不存在");
        }
        JsonObject data = new JsonObject();
        data.add("logs", x.get("logs").deepCopy());
        data.addProperty("rptUrl", r.url(x.get("rptUrl").getAsString()));
        data.add("showFlag", x.get("showFlag"));
        data.add("evaluate", x.get("evaluate").deepCopy());
        return ok(data);
    }

    /** {id}: the doctor asks to explain by phone; logged, and from then on the reading may be finished. */
    private JsonObject explainByPhone(ApiRequest r) {
        JsonObject x = reading(r);
        if (x == null || x.get("state").getAsInt() != 2) {
            return fail(1, "该解读已结束");
        }
        log(x, "医生已发起电话解读");
        x.addProperty("showFlag", 1);
        JsonObject reply = ok(null);
        reply.addProperty("message", "已为您发起电话解读，请留意来电");
        return reply;
    }

    /** {id}: the reading is finished (state 2 to 1). */
    private JsonObject finishReading(ApiRequest r) {
        JsonObject x = reading(r);
        if (x == null || x.get("state").getAsInt() != 2) {
            return fail(1, "该解读已结束");
        }
        log(x, "医生已完成报告解读");
        x.addProperty("state", 1);
        return ok(null);
    }

    private JsonObject reading(ApiRequest r) {
        JsonObject x = InspectCommands.find(state.array("explainReports"), "id", r.str("id"));
        return x != null && x.get("doctorId").getAsString().equals(r.doctorId()) ? x : null;
    }

    private static void log(JsonObject reading, String content) {
        JsonObject log = new JsonObject();
        log.addProperty("content", content);
        log.addProperty("createTime", State.now());
        reading.getAsJsonArray("logs").add(log);
    }

    // ---------------------------------------------------------------- self-test reports

    /** {id}: the self-test report with the patient's name and phone and its PDF's URL. */
    private JsonObject selfTestReport(ApiRequest r) {
        JsonObject s = InspectCommands.find(state.array("selfTestReports"), "id", r.str("id"));
        if (s == null) {
            return fail(1, "报告不存在");
        }
        JsonObject p = state.patient(s.get("personId").getAsString());
        JsonObject data = s.deepCopy();
        data.add("name", p.get("userName"));
        data.add("mobile", p.get("mobile"));
        data.addProperty("gender", p.get("gender").getAsString());
        data.addProperty("reportUrl", r.url(s.get("reportUrl").getAsString()));
        return ok(data);
    }

    /** A one-page PDF listing the lines (in a base font, so other than ASCII shows as '?'). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
