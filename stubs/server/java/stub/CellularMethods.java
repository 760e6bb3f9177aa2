/*
 * Stand-in for a cellular router's own methods (test and run time only): its SMS store, which
 * cellular.send_sms adds to, cellular.list_sms and cellular.read_sms page through and
 * cellular.delete_sms removes from; its data statistics, which cellular.clear_statistics empties;
 * and the APN and data-plan setters, which change what conf.get_all and cellular.get_data read.
 * Status, statistics and settings are read through DeviceModel's generic getters.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CellularMethods {
    /** Where the seed keeps the messages, oldest first: {phone, timestamp, content, status, sto}. */
    static final String STORE = "cellular.sms";

    private CellularMethods() {
    }

    /** The answer to a cellular method; null when the method is not one of these. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.CELLULAR_SET_CONF.getValue())) {
            // [section, config]: the config is merged into conf.get_all network.<section>.
            JsonObject network = methods.getAsJsonObject(Method.CONF_GETALL.getValue()).getAsJsonObject("network");
            JsonObject section = network.getAsJsonObject(args.get(0).getAsString());
            for (Map.Entry<String, JsonElement> e : args.get(1).getAsJsonObject().entrySet()) {
                section.add(e.getKey(), e.getValue());
            }
            return new JsonObject();
        }
        if (method.equals(Method.CELLULAR_SET_DATA.getValue())) {
            // [section, plan]: the plan replaces the stored one of its SIM slot.
            JsonObject plan = args.get(1).getAsJsonObject();
            JsonArray plans = methods.getAsJsonArray(Method.CELLULAR_GET_DATA.getValue());
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).getAsJsonObject().get("simslot").equals(plan.get("simslot"))) {
                    plans.set(i, plan);
                    return new JsonObject();
                }
            }
            plans.add(plan);
            return new JsonObject();
        }
        if (method.equals(Method.CELLULAR_CLEAR_STATISTICS.getValue())) {
            JsonObject stat = methods.getAsJsonObject(Method.CELLULAR_GET_STATISTICS.getValue());
            for (String key : new String[]{"cur_traffic", "mon_traffic", "his_traffic"}) {
                stat.addProperty(key, 0);
            }
            return new JsonObject();
        }
        boolean smsMethod = method.equals(Method.CELLULAR_LIST_SMS.getValue()) || method.equals(Method.CELLULAR_READ_SMS.getValue())
                || method.equals(Method.CELLULAR_SEND_SMS.getValue()) || method.equals(Method.CELLULAR_DELETE_SMS.getValue());
        if (!smsMethod) {
            return null;
        }
        JsonObject settings = methods.getAsJsonObject("cellular.get_sms");
        if (settings == null || settings.get("enabled").getAsInt() != 1) {
            // With SMS off the device refuses its SMS methods as invalid, which the SMS page reads
            // as "off".
            throw new DeviceModel.Refused(Error.INVALID_METHOD.getCode(), "sms disabled: " + method);
        }
        JsonArray store = methods.getAsJsonArray(STORE);
        if (method.equals(Method.CELLULAR_SEND_SMS.getValue())) {
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", args.get(0).getAsString());
            sent.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            sent.addProperty("content", args.get(1).getAsString());
            sent.addProperty("status", "READ");
            sent.addProperty("sto", true);
            store.add(sent);
            return new JsonObject();
        }
        if (method.equals(Method.CELLULAR_DELETE_SMS.getValue())) {
            // The app names a conversation by its phone number.
            String phone = args.get(0).getAsString();
            for (int i = store.size() - 1; i >= 0; i--) {
                if (phone.equals(store.get(i).getAsJsonObject().get("phone").getAsString())) {
                    store.remove(i);
                }
            }
            return new JsonObject();
        }
        if (method.equals(Method.CELLULAR_LIST_SMS.getValue())) {
            // One row per conversation, newest first: its last message, unread while any
            // received one is.
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (int i = store.size() - 1; i >= 0; i--) {
                JsonObject sms = store.get(i).getAsJsonObject();
                String phone = sms.get("phone").getAsString();
                if (!rows.containsKey(phone)) {
                    rows.put(phone, sms.deepCopy());
                }
                if ("UNREAD".equals(sms.get("status").getAsString())) {
                    rows.get(phone).addProperty("status", "UNREAD");
                }
            }
            return page(new ArrayList<>(rows.values()), args.get(0).getAsInt(), args.get(1).getAsInt());
        }
        // read_sms [phone, start, end]: the conversation, newest first; reading marks it read.
        String phone = args.get(0).getAsString();
        List<JsonObject> messages = new ArrayList<>();
        for (int i = store.size() - 1; i >= 0; i--) {
            JsonObject sms = store.get(i).getAsJsonObject();
            if (phone.equals(sms.get("phone").getAsString())) {
                messages.add(sms.deepCopy());
                sms.addProperty("status", "READ");
            }
        }
        return page(messages, args.get(1).getAsInt(), args.get(2).getAsInt());
    }

    /** Items start to end, counted from 1, with the count of all: SmsRes. */
    private static JsonObject page(List<JsonObject> items, int start, int end) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(start, 1) - 1; i < Math.min(end, items.size()); i++) {
            list.add(items.get(i));
        }
        JsonObject res = new JsonObject();
        res.addProperty("total_cnt", items.size());
        res.add("sms_list", list);
        return res;
    }
}
