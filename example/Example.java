/* An example that plays the host: starts the count and prints it. */
import java.util.Map;

import org.renranex.dbeaver.model.DBPDataSourceContainer;
import org.renranex.dbeaver.model.ai.AIProjectConnectionCount;
import org.renranex.dbeaver.model.app.DBPDataSourceRegistry;
import org.renranex.dbeaver.model.app.DBPProject;
import org.renranex.dbeaver.registry.DataSourceProviderRegistry;

public final class Example {

    public static void main(String[] args) {
        // Three data sources go in before loading and before the counter starts; as in the first
        // test, only the non-temporary confirmed one should count, so the first print is expected
        // to show 1.
        DBPDataSourceRegistry first = new DBPDataSourceRegistry(new DBPProject());
        add(first, false, true);
        add(first, true, true);
        add(first, false, false);
        DataSourceProviderRegistry.getInstance().loadRegistry(first);
        AIProjectConnectionCount.getInstance().start();
        print(first);
        // Added after start, so the registry notifies the counter's listener and the next print is
        // expected to show 2.
        add(first, false, true);
        print(first);
        DBPDataSourceRegistry second = new DBPDataSourceRegistry(new DBPProject());
        DataSourceProviderRegistry.getInstance().loadRegistry(second);
        print(second);
        AIProjectConnectionCount.getInstance().stop();
    }

    /**
     * The setting is stored as the string "true" or "false", which AIContextSettingsDataSource
     * reads back with Boolean.parseBoolean.
     */
    private static void add(DBPDataSourceRegistry registry, boolean temporary, boolean confirmed) {
        registry.addDataSource(new DBPDataSourceContainer(temporary,
            Map.of("ai.metaTransferConfirmed", "" + confirmed)));
    }

    private static void print(DBPDataSourceRegistry registry) {
        System.out.println(AIProjectConnectionCount.getCount(registry.getProject()));
    }
}
