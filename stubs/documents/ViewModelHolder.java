// Stand-in for Firebase Realtime Database DataSnapshot (not served here).
package documents;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ViewModelHolder {
    private static final Gson GSON = new Gson();
    public final String key;
    public final Indexed content;

    public ViewModelHolder(String key, Object value) {
        this.key = key;
        content = new Indexed(new Node(value));
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return content.state.getValue();
    }

    /** getValue(Class): the value mapped onto the class's fields. */
    public Object toModel(Class type) {
        return GSON.fromJson(GSON.toJsonTree(getValue()), type);
    }

    /** Children in key order. */
    public List<ViewModelHolder> getChildren() {
        List<ViewModelHolder> list = new ArrayList<>();
        if (getValue() instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) getValue()).entrySet()) list.add(new ViewModelHolder(e.getKey(), e.getValue()));
        }
        return list;
    }

    /** IndexedNode */
    public static final class Indexed {
        public final Node state;

        Indexed(Node state) {
            this.state = state;
        }
    }

    /** Node */
    public static final class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
