/*
 * Keeps a per-project count of non-temporary data sources whose AI meta-data transfer is
 * confirmed, stored as a project property. A single shared instance listens for registries being
 * loaded and unloaded, and attaches its own data source listener to each loaded registry. Any
 * event from that registry triggers a full recount through refresh. The start and stop methods
 * switch this tracking on and off, and they share the started flag and the listener map under the
 * instance lock.
 */
package org.renranex.dbeaver.model.ai;

import java.util.IdentityHashMap;
import java.util.Map;

import org.renranex.code.NotNull;
import org.renranex.code.Nullable;
import org.renranex.dbeaver.Log;
import org.renranex.dbeaver.model.DBPEventListener;
import org.renranex.dbeaver.model.DBUtils;
import org.renranex.dbeaver.model.app.DBPDataSourceRegistry;
import org.renranex.dbeaver.model.app.DBPProject;
import org.renranex.dbeaver.model.app.DBPRegistryListener;
import org.renranex.dbeaver.registry.DataSourceProviderRegistry;

/**
 * A cached count of non-temporary connections whose AI Assistant meta-data transfer is
 * confirmed, stored as a project property and kept up to date by listening to the
 * datasource registries.
 */
public final class AIProjectConnectionCount implements DBPRegistryListener {

    private static final Log log = Log.getLog(AIProjectConnectionCount.class);

    private static final String PROJECT_PROPERTY = "ai.enabledConnectionCount";

    private static final AIProjectConnectionCount INSTANCE = new AIProjectConnectionCount();

    /**
     * Keyed by object identity, so each registry instance keeps exactly one listener, whatever its
     * equals method does.
     */
    private final Map<DBPDataSourceRegistry, DBPEventListener> listeners = new IdentityHashMap<>();
    private boolean started;

    private AIProjectConnectionCount() {
    }

    public static AIProjectConnectionCount getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the cached count of AI-enabled connections, or {@code null} when it
     * has not been computed yet.
     */
    @Nullable
    public static Integer getCount(@NotNull DBPProject project) {
        Object value = project.getProjectProperty(PROJECT_PROPERTY);
        // A missing, non-numeric or negative value reads as not yet computed; for example, a
        // stored -1 returns null.
        return value instanceof Number number && number.intValue() >= 0 ? number.intValue() : null;
    }

    /**
     * Starts tracking registry changes and initializes counts for registries that
     * are already loaded.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // The registry listener is added before existing registries are scanned; a registry
        // reported by both paths is attached only once, thanks to the containsKey check in
        // handleRegistryLoad.
        DataSourceProviderRegistry.getInstance().addDataSourceRegistryListener(this);
        for (DBPDataSourceRegistry registry : DBUtils.getAllRegistries(false)) {
            handleRegistryLoad(registry);
        }
    }

    /**
     * Stops tracking registry changes.
     */
    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        DataSourceProviderRegistry.getInstance().removeDataSourceRegistryListener(this);
        for (Map.Entry<DBPDataSourceRegistry, DBPEventListener> entry : listeners.entrySet()) {
            entry.getKey().removeDataSourceListener(entry.getValue());
        }
        listeners.clear();
    }

    @Override
    public synchronized void handleRegistryLoad(@NotNull DBPDataSourceRegistry registry) {
        if (listeners.containsKey(registry)) {
            return;
        }
        // The event contents are ignored, and every data source event recounts the whole registry.
        DBPEventListener listener = event -> refresh(registry);
        listeners.put(registry, listener);
        registry.addDataSourceListener(listener);
        // The first count is computed at once, so getCount has a value before any event arrives.
        refresh(registry);
    }

    @Override
    public synchronized void handleRegistryUnload(@NotNull DBPDataSourceRegistry registry) {
        // Only the listener is detached; the project property keeps its last count.
        DBPEventListener listener = listeners.remove(registry);
        if (listener != null) {
            registry.removeDataSourceListener(listener);
        }
    }

    public static void refresh(@NotNull DBPDataSourceRegistry registry) {
        try {
            DBPProject project = registry.getProject();
            int count = (int) registry.getDataSources().stream()
                .filter(dataSource -> !dataSource.isTemporary())
                .filter(dataSource -> new AIContextSettingsDataSource(dataSource).isMetaTransferConfirmed())
                .count();
            // The property is written only when the count changes, or when no valid count is
            // stored yet, since null never equals a number.
            if (!Integer.valueOf(count).equals(getCount(project))) {
                project.setProjectProperty(PROJECT_PROPERTY, count);
            }
        } catch (RuntimeException e) {
            // Failures are logged and swallowed, so a listener callback never passes an exception
            // back to the registry.
            log.debug("Cannot update AI connection count", e);
        }
    }
}
