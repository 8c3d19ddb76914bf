/*
 * Stand-in for the CDG content discovery server: recommendations for an account, or for one of its
 * users, picked from stubs/data.json by the request's parameters (dataType, genre and the other
 * filter fields that a recommendation carries; excludedKeyword leaves out what it names).
 */
package com.telnovel.medialive.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CdgStandIn implements StandInServer.Part {

    private final StandInServer server;

    CdgStandIn(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Answer answer(StandInServer.Request request) {
        // recommendations/account/<id>[/user/<userId>]
        String[] path = request.path.split("/");
        if (path.length < 3 || !path[0].equals("recommendations") || !path[1].equals("account")) {
            return null;
        }
        JsonObject account = server.find("accounts", "account.UID", path[2]);
        boolean known = account != null;
        if (known && path.length > 4) {
            known = false;
            for (JsonElement user : account.getAsJsonObject("initData").getAsJsonArray("users")) {
                known |= user.getAsJsonObject().get("uID").getAsString().equals(path[4]);
            }
        }
        JsonObject answer = new JsonObject();
        if (!known) {
            answer.addProperty("resultCode", "404");
            return StandInServer.Answer.json(answer);
        }
        JsonObject wanted = StandInServer.object(request.param("recommendationRequest"));
        JsonArray result = new JsonArray();
        for (JsonElement recommendation : server.array("recommendations")) {
            if (suits(recommendation.getAsJsonObject(), wanted)) {
                result.add(recommendation);
            }
        }
        answer.addProperty("resultCode", "0");
        answer.add("result", result);
        return StandInServer.Answer.json(answer);
    }

    /** Each wanted parameter the recommendation carries must meet it. */
    private static boolean suits(JsonObject recommendation, JsonObject wanted) {
        for (Map.Entry<String, JsonElement> parameter : wanted.entrySet()) {
            boolean excluded = parameter.getKey().equals("excludedKeyword");
            JsonElement own = recommendation.get(excluded ? "keyword" : parameter.getKey());
            if (own != null && shares(own, parameter.getValue()) == excluded) {
                return false;
            }
        }
        return true;
    }

    private static boolean shares(JsonElement own, JsonElement wanted) {
        JsonArray mine = own.isJsonArray() ? own.getAsJsonArray() : single(own);
        for (JsonElement value : wanted.isJsonArray() ? wanted.getAsJsonArray() : single(wanted)) {
            if (mine.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
