/*
 * Stand-in for the SDP server: sign-on, initialisation, context, access point, account,
 * catalogues, scheduled and trailer items, acquired content, purchase, bookmarks, favourites and
 * the PPV channel list, as SdpClient sends them. Sign-on is a plain stand-in (a known MAC or login
 * gets a fresh token); purchase is a billing stand-in that answers unpaid unless a test's own call
 * accepts it. Bookmarks, favourites and acquired content are kept in memory.
 */
package com.telnovel.medialive.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SdpStandIn implements StandInServer.Part {

    static final String ALREADY_ACQUIRED = "151513";
    static final String UNPAID = "402";
    static final String NOT_SIGNED_ON = "401";
    static final String NOT_FOUND = "404";

    private static final Pattern PPV = Pattern.compile(
            "accountId = (.*)startDate = (.*)endDate = (.*)startRow = (.*)Long = (.*)");

    private final StandInServer server;
    private final AtomicLong nextUid = new AtomicLong(90000);
    volatile boolean purchaseAccepted = false;

    SdpStandIn(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Answer answer(StandInServer.Request request) {
        String api = request.path;
        String arg0 = request.param("arg0");
        if (api.equals("signonService/signonByMACAddress")) {
            return signOn(server.find("accounts", "mac", arg0));
        }
        if (api.equals("signonService/signonByUser")) {
            JsonObject account = server.find("accounts", "login", arg0);
            boolean known = account != null && account.get("password").getAsString().equals(request.param("arg1"));
            return signOn(known ? account : null);
        }
        String token = request.param("token");
        JsonObject account = token == null ? null : server.tokens.get(token);
        if (account == null) {
            return reply(NOT_SIGNED_ON, null, null);
        }
        switch (api) {
            case "initialisationService/getInitDataByMacAddress": {
                JsonObject device = server.find("accounts", "mac", arg0);
                if (device == null) {
                    return reply(NOT_FOUND, token, null);
                }
                JsonObject initData = device.getAsJsonObject("initData").deepCopy();
                initData.add("activePurchases", device.get("acquiredContent"));
                return reply("0", token, initData);
            }
            case "contextService/getCurrentContext":
                return reply("0", token, account.get("context"));
            case "accessPointService/getByUID":
                return found(token, server.find("accessPoints", "uid", arg0));
            case "accountService/getByUID": {
                JsonObject owner = server.find("accounts", "account.UID", arg0);
                return found(token, owner == null ? null : owner.get("account"));
            }
            case "catalogueService/getBaseCataloguesByAccptUid":
            case "catalogueService/getCatalogueChildCatalogueNodes":
                return reply("0", token, StandInServer.select(server.array("catalogues"), "parentUid", arg0));
            case "codBrowsingService/getScheduledItems":
                return reply("0", token, scheduledItems(arg0));
            case "codBrowsingService/getTrailerItems": {
                JsonElement uid = part(arg0, "filter").get("mainContentAssetUid");
                return reply("0", token, StandInServer.select(server.array("trailers"), "primaryAssetUid", uid == null ? null : uid.getAsString()));
            }
            case "acquiredContentListService/getByAccountUIDAndItemType": {
                JsonObject owner = server.find("accounts", "account.UID", arg0);
                return owner == null ? reply(NOT_FOUND, token, null)
                        : reply("0", token, StandInServer.select(owner.getAsJsonArray("acquiredContent"), "purchasedItemType", request.param("arg2")));
            }
            case "bocPurchaseService/purchasePolicy":
                return purchase(token, request);
            case "bookmarkService/setBookmarkForContent":
                return setBookmark(token, account, request);
            case "bookmarkService/getBookmarkForContent": {
                JsonObject bookmark = bookmark(account, arg0, request.param("arg1"));
                return found(token, bookmark);
            }
            case "bookmarkService/deleteBookmarkByUid":
                return removeByUid(token, account.getAsJsonArray("bookmarks"), arg0);
            case "favouriteService/create":
                return createFavourite(token, account, request);
            case "favouriteService/update": {
                for (JsonElement favourite : account.getAsJsonArray("favourites")) {
                    favourite.getAsJsonObject().addProperty("modifiedDate", System.currentTimeMillis());
                }
                return reply("0", token, account.getAsJsonArray("favourites").size());
            }
            case "favouriteService/delete": {
                int count = account.getAsJsonArray("favourites").size();
                account.add("favourites", new JsonArray());
                return reply("0", token, count);
            }
            case "PPVService/getPagedChannelListWithPPVEvents":
                return channels(token, request.query.replaceAll("&token=.*$", ""));
            default:
                return null;
        }
    }

    private StandInServer.Answer signOn(JsonObject account) {
        if (account == null) {
            return reply(NOT_SIGNED_ON, null, null);
        }
        String token = server.newToken(account);
        return reply("0", token, token);
    }

    /** The SDP answer shape: resultCode, token and result. */
    static StandInServer.Answer reply(String resultCode, String token, Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        answer.addProperty("token", token);
        if (result instanceof JsonElement) {
            answer.add("result", (JsonElement) result);
        } else if (result instanceof Number) {
            answer.addProperty("result", (Number) result);
        } else if (result != null) {
            answer.addProperty("result", result.toString());
        }
        return StandInServer.Answer.json(answer);
    }

    private static StandInServer.Answer found(String token, JsonElement result) {
        return result == null ? reply(NOT_FOUND, token, null) : reply("0", token, result);
    }

    /** One part of "{context=<json>,filter=<json>,sortOrder=<json>}" as the item filters write it. */
    private static JsonObject part(String arg, String name) {
        Matcher matcher = Pattern.compile("[{,]" + name + "=(.*?)(,(context|filter|sortOrder)=|}$)").matcher(arg);
        if (!matcher.find() || matcher.group(1).equals("null")) {
            return new JsonObject();
        }
        return JsonParser.parseString(matcher.group(1)).getAsJsonObject();
    }

    private JsonArray scheduledItems(String arg) {
        JsonObject filter = part(arg, "filter");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : server.array("scheduledItems")) {
            boolean hit = true;
            for (String field : new String[]{"catalogueUid", "scheduleStatus", "assetPlayType"}) {
                hit &= !filter.has(field) || filter.get(field).equals(item.getAsJsonObject().get(field));
            }
            if (filter.has("offerUid")) {
                hit &= offers(item).contains(filter.get("offerUid").getAsLong());
            }
            if (hit) {
                found.add(item);
            }
        }
        JsonElement keys = part(arg, "sortOrder").get("listSort");
        if (keys != null) {
            Comparator<JsonElement> order = (a, b) -> 0;
            for (JsonElement key : keys.getAsJsonArray()) {
                // A key ending in "Desc" sorts on the field before it, descending.
                String name = key.getAsString();
                final String field = name.endsWith("Desc") ? name.substring(0, name.length() - 4) : name;
                Comparator<JsonElement> byKey = (a, b) -> MdsStandIn.compare(MdsStandIn.at(a, field), MdsStandIn.at(b, field));
                order = order.thenComparing(name.endsWith("Desc") ? byKey.reversed() : byKey);
            }
            found.sort(order);
        }
        return MdsStandIn.page(found, null, null);
    }

    /** Every policy group the scheduled item offers. */
    private static List<Long> offers(JsonElement item) {
        List<Long> groups = new ArrayList<>();
        for (JsonElement technical : item.getAsJsonObject().getAsJsonArray("scheduledTechnicalItems")) {
            for (JsonElement offer : technical.getAsJsonObject().getAsJsonArray("offers")) {
                groups.add(offer.getAsJsonObject().get("policyGroupUid").getAsLong());
            }
        }
        return groups;
    }

    private StandInServer.Answer purchase(String token, StandInServer.Request request) {
        long accountUid = JsonParser.parseString(request.param("arg0")).getAsJsonObject().get("accountUid").getAsLong();
        long group = JsonParser.parseString(request.param("arg1")).getAsJsonObject().get("polgrpUid").getAsLong();
        JsonObject owner = server.find("accounts", "account.UID", Long.toString(accountUid));
        boolean offered = false;
        for (JsonElement item : server.array("scheduledItems")) {
            offered |= offers(item).contains(group);
        }
        if (owner == null || !offered) {
            return reply(NOT_FOUND, token, null);
        }
        JsonArray acquired = owner.getAsJsonArray("acquiredContent");
        if (StandInServer.select(acquired, "policyGroupUID", Long.toString(group)).size() > 0) {
            return reply(ALREADY_ACQUIRED, token, null);
        }
        if (!purchaseAccepted) {
            return reply(UNPAID, token, null);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("purchasedItemUID", nextUid.incrementAndGet());
        entry.addProperty("purchasedItemType", "PLG");
        entry.addProperty("status", "P");
        entry.addProperty("policyGroupUID", group);
        entry.addProperty("viewingNumber", 0);
        acquired.add(entry);
        return reply("0", token, null);
    }

    private static JsonObject bookmark(JsonObject account, String contentUid, String contentType) {
        for (JsonElement bookmark : account.getAsJsonArray("bookmarks")) {
            JsonObject b = bookmark.getAsJsonObject();
            if (b.get("contentUid").getAsString().equals(contentUid) && b.get("contentType").getAsString().equals(contentType)) {
                return b;
            }
        }
        return null;
    }

    private StandInServer.Answer setBookmark(String token, JsonObject account, StandInServer.Request request) {
        long now = System.currentTimeMillis();
        JsonObject bookmark = bookmark(account, request.param("arg0"), request.param("arg1"));
        if (bookmark == null) {
            bookmark = new JsonObject();
            bookmark.addProperty("uid", nextUid.incrementAndGet());
            bookmark.add("accountUid", account.getAsJsonObject("account").get("UID"));
            bookmark.add("userUid", account.getAsJsonObject("context").get("userUid"));
            bookmark.addProperty("contentUid", Long.parseLong(request.param("arg0")));
            bookmark.addProperty("contentType", request.param("arg1"));
            bookmark.addProperty("creationDate", now);
            account.getAsJsonArray("bookmarks").add(bookmark);
        }
        bookmark.addProperty("position", Long.parseLong(request.param("arg2")));
        bookmark.addProperty("modifiedDate", now);
        return reply("0", token, bookmark.get("uid").getAsLong());
    }

    private static StandInServer.Answer removeByUid(String token, JsonArray list, String uid) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                list.remove(element);
                return reply("0", token, Long.parseLong(uid));
            }
        }
        return reply(NOT_FOUND, token, null);
    }

    private StandInServer.Answer createFavourite(String token, JsonObject account, StandInServer.Request request) {
        JsonObject favourite = new JsonObject();
        long uid = nextUid.incrementAndGet();
        favourite.addProperty("uID", uid);
        favourite.addProperty("userUID", Long.parseLong(request.param("arg0")));
        favourite.addProperty("itemType", request.param("arg1"));
        favourite.addProperty("itemUID", Long.parseLong(request.param("arg2")));
        favourite.addProperty("creationDate", System.currentTimeMillis());
        account.getAsJsonArray("favourites").add(favourite);
        return reply("0", token, uid);
    }

    /** The PPV filter writes labelled text, "accountId = ...startDate = ...", read as it is. */
    private StandInServer.Answer channels(String token, String query) {
        Matcher matcher = PPV.matcher(java.net.URLDecoder.decode(query, java.nio.charset.StandardCharsets.UTF_8));
        JsonObject owner = matcher.matches() ? server.find("accounts", "account.UID", matcher.group(1)) : null;
        if (owner == null) {
            return reply(NOT_FOUND, token, null);
        }
        List<JsonElement> channels = new ArrayList<>();
        for (JsonElement pack : owner.getAsJsonObject("initData").getAsJsonArray("accountPackages")) {
            JsonArray list = pack.getAsJsonObject().getAsJsonArray("channels");
            if (list != null) {
                list.forEach(channels::add);
            }
        }
        String from = matcher.group(4).equals("null") ? null : matcher.group(4);
        String to = matcher.group(5).equals("null") ? null : matcher.group(5);
        String limit = to == null ? null : Long.toString(Long.parseLong(to) - (from == null ? 0 : Long.parseLong(from)));
        return reply("0", token, MdsStandIn.page(channels, from, limit));
    }
}
