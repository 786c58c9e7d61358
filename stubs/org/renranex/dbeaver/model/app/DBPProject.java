/* Stand-in for the host's DBPProject. */
package org.renranex.dbeaver.model.app;

import java.util.HashMap;
import java.util.Map;

public class DBPProject {

    private final Map<String, Object> properties = new HashMap<>();

    public Object getProjectProperty(String name) {
        return properties.get(name);
    }

    public void setProjectProperty(String name, Object value) {
        properties.put(name, value);
    }
}
