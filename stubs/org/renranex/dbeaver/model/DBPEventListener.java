/* Stand-in for the host's DBPEventListener. */
package org.renranex.dbeaver.model;

public interface DBPEventListener {

    void handleDataSourceEvent(DBPDataSourceContainer dataSource);
}
