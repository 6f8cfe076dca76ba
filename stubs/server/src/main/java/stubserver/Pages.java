package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The H5 and health-record pages (GET on the paths the server's URLs name, such as
 * /admin/banner/detail?id=1): plain pages that the app's web screens load. A page's title comes
 * from the seed: its entry in "pages" (by path and query; title, text and a link), else the item that names this URL (a
 * news item's title, a feature's name), else, on an evaluation or recheck page, the record that the
 * query's recordId names (its patient and the page's kind), else the patient that the query's personId names (the
 * patient's record, with a button that calls and one that opens the patient's open consultation).
 * The caller is the doctor whose Login token the DeviceFingerprint header carries, as the app sends
 * it. Each page calls the app's JavaScript bridges and uploads a chosen photo to /upload.
 */
class Pages {

    private final State state;

    Pages(State state) {
        this.state = state;
    }

    /** The page at this path and raw query, or null when the seed names none. */
    String page(String path, String query, String deviceFingerprint) {
        String url = query == null ? path : path + "?" + query;
        synchronized (state) {
            JsonObject entry = state.object("pages").getAsJsonObject(url);
            if (entry == null) {
                entry = naming(state.seed, url);
            }
            if (entry == null) {
                entry = recordPage(path, param(query, "recordId"));
            }
            JsonObject patient = entry == null ? state.patient(param(query, "personId")) : null;
            if (entry == null && patient == null) {
                return null;
            }
            JsonObject doctor = state.sessionDoctor(deviceFingerprint);
            StringBuilder body = new StringBuilder();
            String title;
            if (entry != null) {
                title = ApiRequest.str(entry, entry.has("title") ? "title" : "name");
                body.append("<p>").append(escape(ApiRequest.str(entry, "text"))).append("</p>");
                if (entry.has("link")) {
                    body.append("<p><a href=\"").append(escape(ApiRequest.str(entry, "link"))).append("\">了解更多</a></p>");
                }
            } else {
                title = patient.get("userName").getAsString() + "的健康档案";
                body.append("<p>").append(patient.get("age")).append("岁 ").append(escape(ApiRequest.str(patient, "entName"))).append("</p>")
                        .append("<p><button onclick=\"app.callPhone('").append(patient.get("mobile").getAsString()).append("')\">拨打电话</button>");
                JsonObject consult = openConsult(patient.get("personId").getAsString());
                if (consult != null) {
                    body.append(" <button onclick='app.openConsultChat(JSON.stringify(").append(consult).append("))'>进入咨询</button>");
                }
                body.append("</p>");
            }
            return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n"
                    + "<title>" + escape(title) + "</title></head>\n<body>\n<h1>" + escape(title) + "</h1>\n" + body + "\n"
                    + "<p>" + (doctor == null ? "未登录，请在App内打开" : escape(doctor.get("doctorName").getAsString()) + "，您好") + "</p>\n"
                    + "<p id=\"inApp\"></p>\n"
                    + "<p>上传照片：<input type=\"file\" accept=\"image/*\" id=\"photo\"></p>\n<p><img id=\"uploaded\" style=\"max-width:100%\"></p>\n"
                    + "<p><button onclick=\"app.back()\">返回</button></p>\n"
                    + SCRIPT + "</body></html>\n";
        }
    }

    private static final String SCRIPT = "<script>\n"
            + "var app = window.AndroidJavaScriptInterface || window.DoctorJavaScriptInterface;\n"
            + "function getIsInAppCallback(inApp) { document.getElementById('inApp').textContent = '在App内：' + inApp; }\n"
            + "function APP_Callback_JS(method, success, json) { if (method == 'getClientHTTPHeader' && success == 1) window.appHeaders = JSON.parse(json); }\n"
            + "function setTitleHeight(px) { document.body.style.paddingTop = px + 'px'; }\n"
            + "function onBackPressed() { if (history.length > 1) history.back(); else app.back(); }\n"
            + "document.getElementById('photo').onchange = function () {\n"
            + "  var form = new FormData();\n"
            + "  form.append('file', this.files[0]);\n"
            + "  fetch('/upload', {method: 'POST', headers: window.appHeaders || {}, body: form})\n"
            + "    .then(function (r) { return r.json(); })\n"
            + "    .then(function (r) { if (r.code == 0) document.getElementById('uploaded').src = r.data.url; });\n"
            + "};\n"
            + "if (app) {\n"
            + "  app.isInApp();\n"
            + "  app.jsCallAPP(JSON.stringify({methodName: 'getClientHTTPHeader', callback_methodName: 'getClientHTTPHeader', data: {}}));\n"
            + "  app.h5loadFinish();\n"
            + "}\n"
            + "</script>\n";

    /** The first seed object with a field equal to url and a title or name. */
    private static JsonObject naming(JsonElement e, String url) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = naming(x, url);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && url.equals(v.getAsString()) && (o.has("title") || o.has("name"))) {
                    return o;
                }
                JsonObject found = naming(v, url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The record pages: path -> the seed's records that recordId names there, and the page's kind. */
    private static final Map<String, String[]> RECORD_PAGES = Map.of(
            "/admin/evaluation/fill", new String[]{"inspectedEvaluations", "评估资料"},
            "/admin/evaluation/review", new String[]{"inspectedEvaluations", "评估答题"},
            "/admin/evaluation/report", new String[]{"inspectedEvaluations", "评估报告"},
            "/admin/evaluation/answer", new String[]{"inspectedEvaluations", "答题记录"},
            "/admin/report/detail", new String[]{"rechecks", "复查报告"});

    /** On a record page, the page of the record that recordId names ({title}: its patient and the kind), else null. */
    private JsonObject recordPage(String path, String recordId) {
        String[] page = RECORD_PAGES.get(path);
        if (page == null || recordId == null) {
            return null;
        }
        JsonArray records = page[0].equals("rechecks") ? state.array("rechecks") : state.object(page[0]).getAsJsonArray("records");
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            if (recordId.equals(record.get("recordId").getAsString())) {
                JsonObject entry = new JsonObject();
                entry.addProperty("title", state.patient(record.get("personId").getAsString()).get("userName").getAsString() + "的" + page[1]);
                return entry;
            }
        }
        return null;
    }

    /** The patient's consultation still in service, as the app's Consult reads it, or null. */
    private JsonObject openConsult(String personId) {
        for (JsonElement e : state.array("consults")) {
            JsonObject c = e.getAsJsonObject();
            int st = c.get("state").getAsInt();
            if (personId.equals(c.get("personId").getAsString()) && (st == 1 || st == 2)) {
                JsonObject consult = new JsonObject();
                for (String key : new String[]{"consultId", "personId", "groupId", "serviceRecordId"}) {
                    consult.add(key, c.get(key));
                }
                consult.add("groupType", state.group(c.get("groupId").getAsInt()).get("groupType"));
                return consult;
            }
        }
        return null;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
