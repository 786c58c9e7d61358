/* Drives AIProjectConnectionCount through the host stand-in. */
package org.renranex.dbeaver.model.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.renranex.dbeaver.model.ai.AIProjectConnectionCount.getCount;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.renranex.dbeaver.model.DBPDataSourceContainer;
import org.renranex.dbeaver.model.app.DBPDataSourceRegistry;
import org.renranex.dbeaver.model.app.DBPProject;
import org.renranex.dbeaver.registry.DataSourceProviderRegistry;

/**
 * Every test shares the two singletons, so cleanUp must stop the counter and unload the registry,
 * or listeners and loaded registries would carry into the next test; the project and registry are
 * new for each test.
 */
public class AIProjectConnectionCountTest {

    private final DataSourceProviderRegistry host = DataSourceProviderRegistry.getInstance();
    private final AIProjectConnectionCount counter = AIProjectConnectionCount.getInstance();
    private final DBPProject project = new DBPProject();
    private final DBPDataSourceRegistry registry = new DBPDataSourceRegistry(project);

    @After
    public void cleanUp() {
        counter.stop();
        host.unloadRegistry(registry);
    }

    private void add(boolean temporary, boolean confirmed) {
        registry.addDataSource(new DBPDataSourceContainer(temporary,
            Map.of("ai.metaTransferConfirmed", "" + confirmed)));
    }

    /**
     * The cast sends both values through assertEquals(Object, Object), so a null count shows up as
     * a failed comparison.
     */
    private void assertCount(int expected) {
        assertEquals((Integer) expected, getCount(project));
    }

    /**
     * Of the three sources added before start, only the first is neither temporary nor
     * unconfirmed, so the count is 1; it is null before start, and a later add makes it 2.
     */
    @Test
    public void startCountsLoadedRegistriesAndEventsRecount() {
        add(false, true);
        add(true, true);
        add(false, false);
        host.loadRegistry(registry);
        assertNull(getCount(project));
        counter.start();
        assertCount(1);
        add(false, true);
        assertCount(2);
    }

    /**
     * Loading after start counts the registry at once; after unload, further adds no longer change
     * the stored 1.
     */
    @Test
    public void registryLoadedAfterStartIsTrackedUntilUnloaded() {
        counter.start();
        add(false, true);
        host.loadRegistry(registry);
        assertCount(1);
        host.unloadRegistry(registry);
        add(false, true);
        assertCount(1);
    }

    /**
     * Starting on the empty registry stores 0, and after stop the new add leaves it at 0 until
     * start recounts to 1.
     */
    @Test
    public void stopEndsTrackingAndStartAgainRecounts() {
        host.loadRegistry(registry);
        counter.start();
        counter.stop();
        add(false, true);
        assertCount(0);
        counter.start();
        assertCount(1);
    }

    /**
     * Both a negative number and a numeric string read back as null.
     */
    @Test
    public void getCountIsNullForNegativeOrNonNumber() {
        project.setProjectProperty("ai.enabledConnectionCount", -1);
        assertNull(getCount(project));
        project.setProjectProperty("ai.enabledConnectionCount", "3");
        assertNull(getCount(project));
    }

    @Test
    public void refreshLogsFailureWithoutThrowing() {
        AIProjectConnectionCount.refresh(new DBPDataSourceRegistry(null));
    }
}
