/* Stand-in for the host's DBPDataSourceContainer. */
package org.renranex.dbeaver.model;

import java.util.Map;

public record DBPDataSourceContainer(boolean temporary, Map<String, String> settings) {

    public boolean isTemporary() {
        return temporary;
    }

    public String getSetting(String name) {
        return settings.get(name);
    }
}
