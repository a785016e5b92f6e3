/*
 * Checks the component registrars: the transport and user-agent registrars return their types from
 * a container, and the remote config registrar builds a config whose fetch URL comes from the
 * app's manifest meta-data. A local `HttpServer` serves a JSON body at `/config`, one fetch
 * succeeds and one fails, and `stopServer` shuts the server down after each test.
 */
package app.component.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.datatransport.TransportFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void eachKindReachesItsOwnRegistrar() {
        ComponentContainer container = new ComponentContainer(app);
        assertTrue(ComponentFactoryImpl.TRANSPORT_REGISTRAR.a(container) instanceof TransportFactory);
        assertTrue(ComponentFactoryImpl.USER_AGENT_PUBLISHER.a(container) instanceof DefaultUserAgentPublisher);
    }

    @Test
    public void remoteConfigFetchesServedValuesOrFails() throws Exception {
        // Binds to port 0 so the system picks a free loopback port. `getAddress().getPort()` reads
        // it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            // The value of `data_apps` is itself a JSON string, hence the doubled escaping; the
            // config returns it unescaped as `{"apps": []}`.
            byte[] body = "{\"data_apps\": \"{\\\"apps\\\": []}\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        FirebaseRemoteConfig config = remoteConfigFor(base + "/config");
        assertTrue(await(config.a()).isSuccessful());
        assertEquals("{\"apps\": []}", config.b("data_apps"));
        // A key the server did not send reads as an empty string.
        assertEquals("", config.b("json_sticker"));

        FirebaseRemoteConfig missing = remoteConfigFor(base + "/none"); // answered 404
        assertFalse(await(missing.a()).isSuccessful());
        // After a failed fetch, keys that the successful config had still read as empty, so values
        // are not shared between instances.
        assertEquals("", missing.b("data_apps"));
    }

    /**
     * Rewrites the app's meta-data and reinstalls the package info, so the registrar reads the
     * given URL when it builds a config from a new container.
     */
    private FirebaseRemoteConfig remoteConfigFor(String url) throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("firebase_remote_config_url", url);
        shadowOf(pm).installPackage(info);
        return (FirebaseRemoteConfig) ComponentFactoryImpl.REMOTE_CONFIG_REGISTRAR.a(new ComponentContainer(app));
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s) and returns the task whether or not it finished.
     * An unfinished task reports `isSuccessful()` as false.
     */
    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        return task;
    }
}
