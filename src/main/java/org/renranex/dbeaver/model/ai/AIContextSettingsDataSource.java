/* A data source's stored AI context settings. */
package org.renranex.dbeaver.model.ai;

import org.renranex.code.NotNull;
import org.renranex.dbeaver.model.DBPDataSourceContainer;

/** The AI context settings of one data source. */
public final class AIContextSettingsDataSource {

    private final DBPDataSourceContainer dataSource;

    public AIContextSettingsDataSource(@NotNull DBPDataSourceContainer dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns whether the data source's stored setting confirms the meta-data transfer.
     */
    public boolean isMetaTransferConfirmed() {
        return Boolean.parseBoolean(dataSource.getSetting("ai.metaTransferConfirmed"));
    }
}
