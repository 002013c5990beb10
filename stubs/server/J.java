// Stand-in for the app's own server (which can't be had): a JSON record/map used for stored data and replies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class J extends LinkedHashMap<String, Object> {
    public static J of(Object... kv) {
        return new J().p(kv);
    }

    public J p(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
        return this;
    }

    public String s(String k) {
        Object v = get(k);
        return v == null ? "" : v.toString();
    }

    public int i(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return (int) Double.parseDouble(s(k));
        } catch (Exception e) {
            return 0;
        }
    }

    public double d(String k) {
        Object v = get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    public int inc(String k, int by) {
        int n = i(k) + by;
        put(k, n);
        return n;
    }

    public J j(String k) {
        Object v = get(k);
        if (!(v instanceof J)) put(k, v = new J());
        return (J) v;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> l(String k) {
        Object v = get(k);
        if (!(v instanceof List)) put(k, v = new ArrayList<>());
        return (List<T>) v;
    }

    public J copy(String... keys) {
        J o = new J();
        for (String k : keys) o.put(k, containsKey(k) ? get(k) : "");
        return o;
    }

    static Object conv(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            J o = new J();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) o.put(en.getKey(), conv(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(conv(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : d;
        }
        return p.getAsString();
    }
}
