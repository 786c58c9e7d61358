/* Stand-in for the host's DBPDataSourceRegistry. */
package org.renranex.dbeaver.model.app;

import java.util.ArrayList;
import java.util.List;

import org.renranex.dbeaver.model.DBPDataSourceContainer;
import org.renranex.dbeaver.model.DBPEventListener;

public class DBPDataSourceRegistry {

    private final DBPProject project;
    private final List<DBPDataSourceContainer> dataSources = new ArrayList<>();
    private final List<DBPEventListener> listeners = new ArrayList<>();

    public DBPDataSourceRegistry(DBPProject project) {
        this.project = project;
    }

    public DBPProject getProject() {
        return project;
    }

    public List<DBPDataSourceContainer> getDataSources() {
        return dataSources;
    }

    public void addDataSource(DBPDataSourceContainer dataSource) {
        dataSources.add(dataSource);
        listeners.forEach(listener -> listener.handleDataSourceEvent(dataSource));
    }

    public void addDataSourceListener(DBPEventListener listener) {
        listeners.add(listener);
    }

    public void removeDataSourceListener(DBPEventListener listener) {
        listeners.remove(listener);
    }
}
