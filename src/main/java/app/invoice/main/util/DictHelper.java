package app.invoice.main.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The choices of an invoice field picked from a list (whether a toll road is a highway): keys as
 * the server keeps them, labels as shown.
 */
public class DictHelper {
    private static final Dict DICT = new Dict(new String[]{"1", "0"}, new String[]{"是", "否"});

    public static class Dict {
        private final String[] keys;
        private final String[] labels;

        Dict(String[] keys, String[] labels) {
            this.keys = keys;
            this.labels = labels;
        }

        public String getKey(int index) {
            return keys[index];
        }
    }

    public static Dict getDict() {
        return DICT;
    }

    public static List<String> getLabels(Dict dict) {
        List<String> labels = new ArrayList<>();
        for (String label : dict.labels) labels.add(label);
        return labels;
    }

    /** Key to label. */
    public static Map<String, String> getDictMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < DICT.keys.length; i++) map.put(DICT.keys[i], DICT.labels[i]);
        return map;
    }
}
