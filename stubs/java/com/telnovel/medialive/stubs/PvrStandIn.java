/*
 * Stand-in for the PVR server: recording requests (create, list, delete) and quota usage, as
 * PvrClient sends them, each with the SDP token, which tells the account when none is named.
 * Recordings are kept in memory; their metadata comes from the MDS programmes in stubs/data.json.
 * Errors answer a body with resultCode and result text.
 */
package com.telnovel.medialive.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

class PvrStandIn implements StandInServer.Part {

    private final StandInServer server;
    private final AtomicLong nextId = new AtomicLong(0x5630000000000000L);

    PvrStandIn(StandInServer server) {
        this.server = server;
        for (JsonElement recording : recordings()) {
            describe(recording.getAsJsonObject());
        }
    }

    private JsonArray recordings() {
        return server.array("recordings");
    }

    @Override
    public StandInServer.Answer answer(StandInServer.Request request) {
        String[] path = request.path.split("/");
        String token = request.param("token");
        if (token == null || !server.tokens.containsKey(token)) {
            return error("401", "Invalid token");
        }
        if (path.length < 2 || !path[1].equals(server.data.get("pvrProvider").getAsString())) {
            return error("404", "Unknown provider");
        }
        // Without an account number, the quota is the signed-on account's.
        String accountNumber = request.param("accountNumber") != null ? request.param("accountNumber")
                : server.tokens.get(token).getAsJsonObject("account").get("accountNumber").getAsString();
        if (path[0].equals("quotausage")) {
            return quota(accountNumber, StandInServer.object(request.param("filter")));
        }
        if (!path[0].equals("recordingrequests")) {
            return null;
        }
        if (request.method.equals("POST")) {
            JsonObject recording = JsonParser.parseString(request.body).getAsJsonObject();
            if (!describe(recording)) {
                return error("404", "Unknown programme");
            }
            recording.addProperty("id", Long.toHexString(nextId.incrementAndGet()));
            recording.addProperty("status", "NEW");
            recording.addProperty("created", Long.toString(System.currentTimeMillis()));
            recordings().add(recording);
            return new StandInServer.Answer(201, "application/json", new byte[0]);
        }
        if (request.method.equals("DELETE") && path.length == 2) {
            // Without a recording id, all of the signed-on account's recordings go.
            for (Iterator<JsonElement> each = recordings().iterator(); each.hasNext(); ) {
                if (each.next().getAsJsonObject().get("accountNumber").getAsString().equals(accountNumber)) {
                    each.remove();
                }
            }
            return new StandInServer.Answer(204, "application/json", new byte[0]);
        }
        if (request.method.equals("DELETE")) {
            for (JsonElement recording : recordings()) {
                if (path.length > 2 && recording.getAsJsonObject().get("id").getAsString().equals(path[2])) {
                    recordings().remove(recording);
                    return new StandInServer.Answer(204, "application/json", new byte[0]);
                }
            }
            return error("404", "Recording not found");
        }
        JsonObject filter = StandInServer.object(request.param("filter"));
        JsonArray found = new JsonArray();
        for (JsonElement recording : recordings()) {
            if (MdsStandIn.matches(recording, filter)) {
                found.add(recording);
            }
        }
        JsonObject results = new JsonObject();
        results.add("recordingrequests", found);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return StandInServer.Answer.json(answer);
    }

    /** Fills the recording's programme metadata and duration; false for an unknown programme. */
    private boolean describe(JsonObject recording) {
        JsonElement id = recording.get("programmeId");
        JsonObject programme = id == null ? null : server.find("programmes", "id", id.getAsString());
        if (programme == null) {
            return false;
        }
        JsonObject period = programme.getAsJsonObject("period");
        JsonObject metaData = new JsonObject();
        metaData.add("id", programme.get("id"));
        metaData.add("title", programme.get("Title"));
        metaData.add("serviceRef", programme.get("serviceRef"));
        metaData.add("period", period);
        recording.add("programmeMetaData", metaData);
        recording.add("duration", period.get("duration"));
        return true;
    }

    /** Seconds, as strings: the account's usage, its filtered usage, its quota and what remains. */
    private StandInServer.Answer quota(String accountNumber, JsonObject filter) {
        JsonObject account = server.find("accounts", "account.accountNumber", accountNumber);
        if (account == null) {
            return error("404", "Unknown account");
        }
        long usage = 0;
        long filtered = 0;
        for (JsonElement recording : recordings()) {
            if (recording.getAsJsonObject().get("accountNumber").getAsString().equals(accountNumber)) {
                long duration = recording.getAsJsonObject().get("duration").getAsLong();
                usage += duration;
                filtered += MdsStandIn.matches(recording, filter) ? duration : 0;
            }
        }
        long total = account.get("pvrQuotaTotal").getAsLong();
        JsonObject quota = new JsonObject();
        quota.addProperty("accountNumber", accountNumber);
        quota.addProperty("currentUsage", Long.toString(usage));
        quota.addProperty("quotaTotal", Long.toString(total));
        quota.addProperty("remainder", Long.toString(total - usage));
        quota.addProperty("currentFilterUsage", Long.toString(filtered));
        JsonObject answer = new JsonObject();
        answer.add("quotausage", quota);
        return StandInServer.Answer.json(answer);
    }

    private static StandInServer.Answer error(String code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("result", text);
        return StandInServer.Answer.json(answer);
    }
}
