/*
 * Stand-in for the router's admin account methods (test and run time only): system.get_salt hands
 * out the device's salt and system.set_password changes the password that rpc/auth checks.
 */
package stub;

import com.alvonia.cloud.network.Error;
import com.alvonia.cloud.network.Method;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class SystemMethods {
    private SystemMethods() {
    }

    /** The answer to a system method; null when the method is not one of these. */
    static JsonElement answer(DeviceModel m, JsonObject methods, String method, JsonArray args) {
        if (method.equals(Method.SYS_GET_SALT.getValue())) {
            // A device without a salt checks the password as given: the page then sends it unhashed.
            return new JsonPrimitive(m.salt == null ? "" : m.salt);
        }
        if (method.equals(Method.SYS_SET_PASSWORD.getValue())) {
            // ["admin", old, new]: with a salt both are hash(password + salt), as the login key.
            String old = args.get(1).getAsString();
            String next = args.get(2).getAsString();
            boolean salted = m.salt != null && !m.salt.isEmpty();
            String current = !salted ? m.password : m.key != null ? m.key : DeviceModel.hash(m.password + m.salt);
            if (!"admin".equals(args.get(0).getAsString()) || !current.equals(old)) {
                throw new DeviceModel.Refused(Error.AUTH_FAILED.getCode(), "old password wrong");
            }
            if (salted) {
                m.key = next;
            } else {
                m.password = next;
            }
            m.firstLogin = false;
            return new JsonObject();
        }
        return null;
    }
}
