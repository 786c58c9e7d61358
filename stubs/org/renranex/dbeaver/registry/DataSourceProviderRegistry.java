/* Stand-in for the host's DataSourceProviderRegistry. */
package org.renranex.dbeaver.registry;

import java.util.ArrayList;
import java.util.List;

import org.renranex.dbeaver.model.app.DBPDataSourceRegistry;
import org.renranex.dbeaver.model.app.DBPRegistryListener;

public enum DataSourceProviderRegistry {

    INSTANCE;

    private final List<DBPDataSourceRegistry> loaded = new ArrayList<>();
    private final List<DBPRegistryListener> listeners = new ArrayList<>();

    public static DataSourceProviderRegistry getInstance() {
        return INSTANCE;
    }

    public List<DBPDataSourceRegistry> getLoadedRegistries() {
        return List.copyOf(loaded);
    }

    public void loadRegistry(DBPDataSourceRegistry registry) {
        loaded.add(registry);
        listeners.forEach(listener -> listener.handleRegistryLoad(registry));
    }

    public void unloadRegistry(DBPDataSourceRegistry registry) {
        loaded.remove(registry);
        listeners.forEach(listener -> listener.handleRegistryUnload(registry));
    }

    public void addDataSourceRegistryListener(DBPRegistryListener listener) {
        listeners.add(listener);
    }

    public void removeDataSourceRegistryListener(DBPRegistryListener listener) {
        listeners.remove(listener);
    }
}
