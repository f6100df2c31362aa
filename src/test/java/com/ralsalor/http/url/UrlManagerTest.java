/*
 * Checks how UrlManager joins a per-environment host with a path and fills the host's placeholder,
 * and which keys or setups it rejects.
 */
package com.ralsalor.http.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    private UrlManager manager() {
        return UrlManager.with()
                .addHost("release", "api", "http://127.0.0.1:8080/{v}/")
                .addHost("debug", "api", "http://127.0.0.1:9090/{v}/")
                .mockHost("http://127.0.0.1:7070/")
                .addUrlPlaceHolder("api", "{v}", "v1")
                .build();
    }

    @Test
    public void buildsUrlPerEnvironmentWithVersion() {
        UrlManager m = manager();
        // A null version uses the registered value v1, while an explicit "v2" replaces the
        // placeholder instead.
        assertEquals("http://127.0.0.1:8080/v1/login", m.getUrl("release", "api", "login", null));
        assertEquals("http://127.0.0.1:9090/v2/login", m.getUrl("debug", "api", "login", "v2"));
        // The mock host takes the place of the environment host, and the {v} inside the path is
        // still filled with v1.
        assertEquals("http://127.0.0.1:7070/v1/login", m.getMockUrl("api", "/{v}/login", null));
        m.setUrl("debug", "api", "http://127.0.0.1:1/");
        assertEquals("http://127.0.0.1:1/", m.getHost("debug", "api"));
        // An unknown environment gives an empty host rather than an exception.
        assertEquals("", m.getHost("none", "api"));
    }

    @Test
    public void rejectsUnknownKeysAndMismatchedEnvironments() {
        // getUrl rejects an unknown environment with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> manager().getUrl("pre", "api", "x", null));
        // build rejects environments whose host keys differ, here "api" against "other".
        assertThrows(IllegalArgumentException.class, () -> UrlManager.with()
                .addHost("release", "api", "http://a/").addHost("debug", "other", "http://b/").build());
    }
}
