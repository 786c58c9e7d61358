/* Stand-in for the host's DBPRegistryListener. */
package org.renranex.dbeaver.model.app;

public interface DBPRegistryListener {

    void handleRegistryLoad(DBPDataSourceRegistry registry);

    void handleRegistryUnload(DBPDataSourceRegistry registry);
}
