/* Stand-in for the host's DBUtils. */
package org.renranex.dbeaver.model;

import java.util.List;

import org.renranex.dbeaver.model.app.DBPDataSourceRegistry;
import org.renranex.dbeaver.registry.DataSourceProviderRegistry;

public final class DBUtils {

    /**
     * This stub ignores the load flag and returns only registries already passed to loadRegistry,
     * unlike the host's version, which also loads unloaded project registries when the flag is
     * true.
     */
    public static List<DBPDataSourceRegistry> getAllRegistries(boolean load) {
        return DataSourceProviderRegistry.getInstance().getLoadedRegistries();
    }
}
