/*
 * Stand-in for the MDS metadata server (BTV services, programmes, products, series; VOD nodes and
 * editorials) and its search and suggest service. It evaluates the filter JSON the clients write
 * (dotted keys into nested documents, $in, $gt, $lt, plain values and lists), sort and paging over
 * the lists in stubs/data.json. Programme times in the data are offsets from the server's start.
 */
package com.telnovel.medialive.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MdsStandIn implements StandInServer.Part {

    /** Editorial filters name their parts; these are where the parts sit in an editorial item. */
    private static final String[][] EDITORIAL_PATHS = {
            {"editorial.", ""}, {"technical.", "technicals."},
            {"product.", "technicals.products."}, {"voditem.", "technicals.products.voditems."}};
    private static final Pattern CLAUSE = Pattern.compile("(?:(\\w+):)?\"([^\"]*)\"");

    private final StandInServer server;

    MdsStandIn(StandInServer server) {
        this.server = server;
        for (JsonElement programme : server.array("programmes")) {
            JsonObject period = programme.getAsJsonObject().getAsJsonObject("period");
            period.addProperty("start", server.startSeconds + period.get("start").getAsLong());
            period.addProperty("end", server.startSeconds + period.get("end").getAsLong());
        }
    }

    @Override
    public StandInServer.Answer answer(StandInServer.Request request) {
        String name = request.path.substring(request.path.indexOf('/') + 1);
        if (!Arrays.asList("services", "programmes", "products", "series", "nodes", "editorials").contains(name)) {
            return null;
        }
        JsonObject filter = StandInServer.object(request.param("filter"));
        if (name.equals("editorials")) {
            JsonObject mapped = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
                String key = entry.getKey();
                for (String[] alias : EDITORIAL_PATHS) {
                    if (key.startsWith(alias[0])) {
                        key = alias[1] + key.substring(alias[0].length());
                        break;
                    }
                }
                mapped.add(key, entry.getValue());
            }
            filter = mapped;
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement document : server.array(name)) {
            if (matches(document, filter)) {
                found.add(document);
            }
        }
        String sort = request.param("sort");
        if (sort != null) {
            Comparator<JsonElement> order = null;
            for (JsonElement key : JsonParser.parseString(sort).getAsJsonArray()) {
                final String path = key.getAsJsonArray().get(0).getAsString();
                Comparator<JsonElement> byKey = (a, b) -> compare(at(a, path), at(b, path));
                if (key.getAsJsonArray().get(1).getAsInt() < 0) {
                    byKey = byKey.reversed();
                }
                order = order == null ? byKey : order.thenComparing(byKey);
            }
            found.sort(order);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("version", "1.0");
        answer.addProperty("total_records", found.size());
        answer.add(name, page(found, request.param("offset"), request.param("limit")));
        return StandInServer.Answer.json(answer);
    }

    /** search and suggest, as SearchFilter writes them: q clauses, fq clauses, start and rows. */
    StandInServer.Answer search(StandInServer.Request request) {
        boolean suggest = request.path.equals("suggest");
        if (!suggest && !request.path.equals("search")) {
            return null;
        }
        List<String[]> clauses = clauses(request.param("q"));
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : server.array("searchDocs")) {
            JsonObject document = element.getAsJsonObject();
            boolean hit = clauses.isEmpty();
            for (String[] clause : clauses) {
                hit |= suggest ? startsAWord(text(document, "title"), clause[1])
                        : text(document, clause[0] == null ? "title description actors" : clause[0])
                        .contains(clause[1].toLowerCase(Locale.ROOT));
            }
            for (String fq : request.params.getOrDefault("fq", new ArrayList<>())) {
                for (String[] clause : clauses(fq)) {
                    hit &= clause[0] != null && valuesOf(document.get(clause[0])).contains(clause[1].toLowerCase(Locale.ROOT));
                }
            }
            if (hit && suggest) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("suggestion", document.get("title"));
                suggestion.add("scope", document.get("scope"));
                suggestion.add("entity", document.get("entity"));
                found.add(suggestion);
            } else if (hit) {
                found.add(document);
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("status", 0);
        header.addProperty("QTime", 1);
        JsonObject response = new JsonObject();
        String start = request.param("start");
        response.addProperty("start", start == null ? 0 : Integer.parseInt(start));
        response.addProperty("numFound", found.size());
        response.add("docs", page(found, start, request.param("rows")));
        JsonObject answer = new JsonObject();
        answer.add("responseHeader", header);
        answer.add("response", response);
        return StandInServer.Answer.json(answer);
    }

    private static List<String[]> clauses(String text) {
        List<String[]> clauses = new ArrayList<>();
        Matcher matcher = CLAUSE.matcher(text == null ? "" : text);
        while (matcher.find()) {
            clauses.add(new String[]{matcher.group(1), matcher.group(2)});
        }
        return clauses;
    }

    private static boolean startsAWord(String text, String prefix) {
        for (String word : text.split("\\W+")) {
            if (!prefix.isEmpty() && word.startsWith(prefix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** The named fields' values, lower case, joined by newlines. */
    private static String text(JsonObject document, String fields) {
        StringBuilder text = new StringBuilder();
        for (String field : fields.split(" ")) {
            for (String value : valuesOf(document.get(field))) {
                text.append(value).append('\n');
            }
        }
        return text.toString();
    }

    private static List<String> valuesOf(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement value : element.getAsJsonArray()) {
                values.add(value.getAsString().toLowerCase(Locale.ROOT));
            }
        } else if (element != null && element.isJsonPrimitive()) {
            values.add(element.getAsString().toLowerCase(Locale.ROOT));
        }
        return values;
    }

    static JsonArray page(List<JsonElement> list, String offset, String limit) {
        int from = Math.min(list.size(), offset == null ? 0 : Integer.parseInt(offset));
        int to = limit == null ? list.size() : Math.min(list.size(), from + Integer.parseInt(limit));
        JsonArray page = new JsonArray();
        list.subList(from, to).forEach(page::add);
        return page;
    }

    /** Whether every key of the filter holds for the document. */
    static boolean matches(JsonElement document, JsonObject filter) {
        for (Map.Entry<String, JsonElement> condition : filter.entrySet()) {
            List<JsonElement> values = new ArrayList<>();
            collect(document, condition.getKey().split("\\."), 0, values);
            boolean hit = false;
            for (JsonElement value : values) {
                hit |= holds(value, condition.getValue());
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** The first value at a dotted path, or null. */
    static JsonElement at(JsonElement document, String path) {
        List<JsonElement> values = new ArrayList<>();
        collect(document, path.split("\\."), 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    /** Walks a dotted path; a list on the way is walked element by element. */
    private static void collect(JsonElement element, String[] path, int index, List<JsonElement> out) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (index == path.length) {
            out.add(element);
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, path, index, out);
            }
        } else if (element.isJsonObject()) {
            collect(element.getAsJsonObject().get(path[index]), path, index + 1, out);
        }
    }

    private static boolean holds(JsonElement value, JsonElement condition) {
        if (condition.isJsonArray()) {
            // A plain list matches a document list holding each of its elements.
            if (!value.isJsonArray()) {
                return false;
            }
            for (JsonElement wanted : condition.getAsJsonArray()) {
                if (!value.getAsJsonArray().contains(wanted)) {
                    return false;
                }
            }
            return true;
        }
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (holds(item, condition)) {
                    return true;
                }
            }
            return false;
        }
        if (!condition.isJsonObject()) {
            return same(value, condition);
        }
        for (Map.Entry<String, JsonElement> operator : condition.getAsJsonObject().entrySet()) {
            boolean hit;
            switch (operator.getKey()) {
                case "$in":
                    hit = false;
                    for (JsonElement option : operator.getValue().getAsJsonArray()) {
                        hit |= same(value, option);
                    }
                    break;
                case "$gt":
                    hit = compare(value, operator.getValue()) > 0;
                    break;
                case "$lt":
                    hit = compare(value, operator.getValue()) < 0;
                    break;
                default:
                    hit = false;
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(JsonElement value, JsonElement wanted) {
        return value.isJsonPrimitive() && wanted.isJsonPrimitive() && (value.equals(wanted)
                || value.getAsJsonPrimitive().isNumber() && wanted.getAsJsonPrimitive().isNumber()
                && value.getAsDouble() == wanted.getAsDouble());
    }

    static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        JsonPrimitive left = a.getAsJsonPrimitive();
        JsonPrimitive right = b.getAsJsonPrimitive();
        if (left.isNumber() && right.isNumber()) {
            return Double.compare(left.getAsDouble(), right.getAsDouble());
        }
        return left.getAsString().compareTo(right.getAsString());
    }
}
