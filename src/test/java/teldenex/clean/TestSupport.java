/*
 * Test helpers for a fake process: a loopback HTTP server that hands out fixed bytes and counts
 * requests, a URL with no listener, fake packages in Robolectric's package manager, a wait loop
 * and a static reset. await polls its condition and moves the main looper's fake clock forward
 * between polls, so delayed main-thread work and real worker threads can both make progress.
 * freshProcess nulls static singletons by reflection, so the next test builds them again the way a
 * new process would.
 */
package teldenex.clean;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import teldenex.clean.app.SqlLiteHelp;
import teldenex.clean.download.ForegroundThreadPool;

/** Helpers shared by the tests: a local HTTP server, fake packages and a fresh process state. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A server on 127.0.0.1 that answers paths ending in .apk with apk, when set, and every other
     * path with body, and counts requests.
     */
    public static final class Server implements AutoCloseable {
        final HttpServer http;
        public final AtomicInteger requests = new AtomicInteger();
        /**
         * Volatile because a test swaps these on its own thread while the server's handler thread
         * reads them.
         */
        public volatile byte[] body;
        public volatile byte[] apk;

        public Server(byte[] body) throws Exception {
            this.body = body;
            // Port 0 lets the system pick a free port, and url reads it back from getAddress.
            // Backlog 0 asks for the system default.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                // getPath drops the query, so "/update?channel=" is checked as "/update" and gets
                // body, while "/tools.apk" gets apk. When apk is null, every path gets body.
                byte[] b = apk != null && exchange.getRequestURI().getPath().endsWith(".apk") ? apk : this.body;
                // In HttpServer a length of 0 means a chunked reply of any size, so an empty body
                // still goes out as an empty chunked response.
                exchange.sendResponseHeaders(200, b.length);
                exchange.getResponseBody().write(b);
                exchange.close();
                // Counted only after the reply is written and closed, so a test that sees the
                // count rise knows the response has already been sent.
                requests.incrementAndGet();
            });
            http.start();
        }

        public Server(String body) throws Exception {
            this(body.getBytes(StandardCharsets.UTF_8));
        }

        public String url(String path) {
            return "http://127.0.0.1:" + http.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // A delay of 0 stops at once without waiting for exchanges still open.
            http.stop(0);
        }
    }

    /** An address on this machine where nothing listens. */
    public static String closedUrl() throws Exception {
        // The port is bound only inside the try, so the URL points at a port that was just freed.
        // Nothing listens there unless another socket takes it in the meantime.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * The application info gets the same package name as the package itself.
     */
    static PackageInfo install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm()).installPackage(info);
        return info;
    }

    static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    /**
     * Runs the main looper, its clock going 50 ms a step, until the condition holds, while worker
     * threads do their part.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 50);
    }

    public static void await(BooleanSupplier condition, long clockStepMillis) throws InterruptedException {
        // This is a wall-clock limit of 15 s, separate from the looper's fake clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each step runs the main-thread messages that fall due within clockStepMillis of fake
            // time. The 20 ms real sleep gives worker threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(clockStepMillis));
            Thread.sleep(20);
        }
        // A final idle, without moving the clock, runs whatever was posted right before the
        // condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Limited to this application's package, so a query returns only its own launcher activity.
     */
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Drops the singletons a real process would start without, as each test is a new start. */
    public static void freshProcess() throws Exception {
        setStatic(ForegroundThreadPool.class, "sForegroundThreadPool", null);
        setStatic(SqlLiteHelp.class, "mHelp", null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        // getDeclaredField looks only at fields declared in cls itself and throws
        // NoSuchFieldException if the name is not found.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
