/*
 * Starts MainActivity under Robolectric against a local HttpServer on the port of the app's
 * firebase_database_url, so the grids' database reads are answered by it. Each test first sets the
 * answer per request path with serve. It then sleeps and idles the main looper until the grids or
 * dialogs settle, and checks the activity's result, the dialogs, item counts, decoration offsets
 * or logs. The server is stopped after each test.
 */
package com.evnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evnenix.fragment.FragmentHorizontal;
import com.evnenix.fragment.FragmentStickerFunny;
import com.evnenix.fragment.FragmentVertical;
import com.evnenix.utility.CommanClass;
import com.evnenix.utility.RecyclerTouchListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The frame grids, run through the launcher activity with the database served over HTTP on localhost. */
@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {
    /**
     * The node path in REST form, <node>.json, which startLoaded answers with FRAMES while every
     * other path gets 404.
     */
    private static final String NODE = "/" + CommanClass.DRESSANDKURTIEDITOR + ".json";
    /**
     * Two frames of each kind, so both the vertical and horizontal grids show two cells, and
     * position 1 stands for v1.png and h1.png in the tap tests.
     */
    private static final String FRAMES = "{\"vframe\":[{\"imageurl\":\"http://x/v0.png\"},{\"imageurl\":\"http://x/v1.png\"}],"
            + "\"hframe\":[{\"imageurl\":\"http://x/h0.png\"},{\"imageurl\":\"http://x/h1.png\"}]}";

    private HttpServer server;
    /**
     * Copy-on-write because the server's dispatcher thread adds paths while the test thread reads
     * the list in waitFor.
     */
    private final List<String> requested = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void serve(Function<String, byte[]> answer) throws Exception {
        // The server binds localhost on the port taken from the database URL, which is where the
        // database client's GET <url>/<path>.json requests go.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.firebase_database_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = answer.apply(path);
            // A null answer gives 404 with no body (length -1), which makes the client's read
            // throw and report onCancelled.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 rounds of 25 ms, about ten seconds. The real sleep lets the reader
        // thread and the server make progress, and idling the main looper runs the callbacks they
        // posted. On a timeout it returns quietly, so the asserts that follow catch it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static RecyclerView grid(Activity activity, Class<? extends Fragment> type) {
        List<Fragment> hosted = ((MainActivity) activity).getSupportFragmentManager().getFragments();
        // The pager keeps all three pages, so every fragment type is hosted, and the fragment's
        // root view is cast to the grid.
        return (RecyclerView) hosted.stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static boolean dialogsDismissed() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // This holds only once at least one dialog has been shown and none is still showing, so it
        // cannot pass before the loading dialog appears.
        return !shown.isEmpty() && shown.stream().noneMatch(Dialog::isShowing);
    }

    private static void touch(RecyclerView grid, int position, long holdMillis) {
        // The cell must already be laid out, or findViewByPosition returns null.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        // Both events carry the same down time, as the events of one gesture must. The up time
        // comes from the looper clock after idling, so holding 10 ms gives a tap while 1500 ms
        // runs past the long-press timeout.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Activity startLoaded() throws Exception {
        serve(path -> path.equals(NODE) ? FRAMES.getBytes(StandardCharsets.UTF_8) : null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until each of the two filled grids has laid out one cell per served frame.
        waitFor(() -> grid(activity, FragmentVertical.class).getChildCount() == 2
                && grid(activity, FragmentHorizontal.class).getChildCount() == 2);
        return activity;
    }

    @Test
    public void verticalTapReturnsFrameAndFinishes() throws Exception {
        Activity activity = startLoaded();
        // By the time the frames are shown, the loading dialog must already be gone.
        assertTrue(dialogsDismissed());
        touch(grid(activity, FragmentVertical.class), 1, 10);
        assertResult(activity, "Vertical", "urlvertical", "http://x/v1.png");
    }

    @Test
    public void horizontalTapReturnsFrameAndFinishes() throws Exception {
        Activity activity = startLoaded();
        touch(grid(activity, FragmentHorizontal.class), 1, 10);
        assertResult(activity, "Horizontal", "urlHorizontal", "http://x/h1.png");
    }

    private static void assertResult(Activity activity, String kind, String urlKey, String url) {
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Checks the extras: the tapped position, the kind string used as both key and value, and
        // the frame's URL under its own key, with RESULT_OK and the activity finishing.
        assertEquals(1, result.getIntExtra("position", -1));
        assertEquals(kind, result.getStringExtra(kind));
        assertEquals(url, result.getStringExtra(urlKey));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stickerGridStaysEmpty() throws Exception {
        // Even with the node served, the sticker grid gets no items.
        assertEquals(0, grid(startLoaded(), FragmentStickerFunny.class).getAdapter().getItemCount());
    }

    @Test
    public void readFailureDismissesDialogAndLeavesGridsEmpty() throws Exception {
        // Every path answers 404, so every database read fails.
        serve(path -> null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(FramePickerTest::dialogsDismissed);
        assertTrue(dialogsDismissed());
        // The failure path writes this message to the log, which the test checks.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Failed to read value.".equals(log.msg)));
        assertEquals(0, grid(activity, FragmentVertical.class).getAdapter().getItemCount());
        assertEquals(0, grid(activity, FragmentHorizontal.class).getAdapter().getItemCount());
        // A failed read leaves the grids empty and the activity open, with no result set.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gridSpacingKeepsEdgesOnlyWhereAsked() throws Exception {
        Activity activity = startLoaded();
        // Offsets of the second cell. The vertical grid has no edges, so its top and bottom are 0.
        // The horizontal grid's numbers fit spanCount 2 with spacing 10 and edges: first row,
        // column 1, giving left 5, right 10, top 10 and bottom 10.
        assertEquals(new Rect(3, 0, 4, 0), offsets(grid(activity, FragmentVertical.class)));
        assertEquals(new Rect(5, 10, 10, 10), offsets(grid(activity, FragmentHorizontal.class)));
    }

    private static Rect offsets(RecyclerView grid) {
        Rect rect = new Rect();
        // The grid's first decoration is asked directly for child 1, with a fresh State.
        grid.getItemDecorationAt(0).getItemOffsets(rect, grid.getChildAt(1), grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void longPressIsNotATap() throws Exception {
        Activity activity = startLoaded();
        RecyclerView grid = grid(activity, FragmentVertical.class);
        List<String> calls = new ArrayList<>();
        // This listener is added beside the grid's own tap handling. Only its calls are recorded,
        // and the activity not finishing shows that the grid's own handling gave no tap either.
        grid.addOnItemTouchListener(new RecyclerTouchListener(activity, grid, new RecyclerTouchListener.ClickListener() {
            public void onClick(View view, int position) {
                calls.add("click " + position);
            }

            public void onLongClick(View view, int position) {
                calls.add("long " + position);
            }
        }));
        touch(grid, 0, 1500);
        // A press held past the timeout yields exactly one onLongClick and no onClick.
        assertEquals(List.of("long 0"), calls);
        assertFalse(activity.isFinishing());
    }

    /** The README's start command: the launcher opened on the sample data in stubs/server. */
    @Test
    public void startsWithSampleData() throws Exception {
        // Serves files from stubs/server by request path, and any file that cannot be read gives
        // 404.
        serve(path -> {
            try {
                return Files.readAllBytes(Paths.get("stubs/server", path));
            } catch (Exception e) {
                return null;
            }
        });
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until six .png requests have reached this server, so the sample data's images are
        // also fetched from it.
        waitFor(() -> requested.stream().filter(path -> path.endsWith(".png")).count() == 6);
        for (Class<? extends Fragment> type : List.of(FragmentVertical.class, FragmentHorizontal.class, FragmentStickerFunny.class)) {
            // The printed counts and paths are only there to read after a run; the asserts that
            // follow check the counts.
            System.out.println(type.getSimpleName() + ": " + grid(activity, type).getAdapter().getItemCount() + " frames");
        }
        System.out.println("Loaded: " + requested);
        assertEquals(3, grid(activity, FragmentVertical.class).getAdapter().getItemCount());
        assertEquals(3, grid(activity, FragmentHorizontal.class).getAdapter().getItemCount());
    }
}
