/*
 * Runs the app's cloud-file features under Robolectric against one WebDavTestServer, shared by all
 * tests, whose files live under server.root. Before each test, connect points WebDavManager at the
 * server and binds a new IraiService for the screens. Some tests call worker classes directly,
 * such as RequestRunnable, FileListManager, DownloadTask, SearchTask and SortDispatcher, with the
 * screen handler, and its copied messages collect in received. Others open activities and tap
 * through them with helpers that find rows, listeners and text in the view tree. All waiting goes
 * through await, which idles the main looper in 20 ms steps and fails after 20 real seconds.
 */
package com.talletia.ispace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.DownloadTask;
import com.talletia.ispace.dav.RequestRunnable;
import com.talletia.ispace.dav.SearchTask;
import com.talletia.ispace.dav.action.CreateDirAction;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.ExistsAction;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.sort.SortDispatcher;
import com.talletia.ispace.ui.FileHomePageActivity;
import com.talletia.ispace.ui.PicHomePageActivity;
import com.talletia.ispace.ui.SpaceListActivity;
import com.talletia.ispace.ui.UploadActivity;
import com.talletia.ispace.ui.UploadPopWindowActivity;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.AppSettings;
import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.ui.IraiService;
import com.talletia.mspice.ui.MainActivity;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;
import com.zhejiang.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The cloud-file jobs against a WebDAV server on the desktop's VM address, through the screens or the
 * classes they call.
 */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudFilesTest {
    /**
     * The server is static and created lazily by the first test's connect; each test then writes
     * under its own top folder of server.root.
     */
    private static WebDavTestServer server;
    /**
     * Set by bindIraiService before every test; the LAN login test calls it directly.
     */
    private IraiService iraiService;

    /** Messages that reach the screen's handler, as (what, obj). */
    private final List<Message> received = new ArrayList<Message>();
    /**
     * Runs on the main looper, so messages reach received only while await or a loop idles that
     * looper.
     */
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message, because the looper recycles the original once
            // handleMessage returns.
            received.add(Message.obtain(msg));
        }
    };

    @Before
    public void connect() throws Exception {
        // Only the first test creates the server; later tests reuse it.
        if (server == null) {
            server = new WebDavTestServer();
        }
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // as FileListHandler.onTaskResult does with the desktop's address
        WebDavManager.getInstance().init("http://" + WebDavTestServer.VM_IP + ":8080");
        // Binding comes after init, so the screens a test opens find both the WebDAV manager and
        // the service ready.
        bindIraiService();
    }

    /**
     * Writes the text as UTF-8 under server.root and makes any missing parent folders. The file is
     * returned so callers can set its time, as the sort test does.
     */
    private static File put(String path, String text) throws Exception {
        File file = new File(server.root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /**
     * Each round first idles the main looper for 20 ms of its clock so posted messages and layouts
     * run, then checks done. A condition that is already true returns after a single idle.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // lets the screens lay out too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            // The check runs before the deadline test, so a condition met in the last round still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first message with that what, or null. Older messages win, which is why callers
     * clear received before a new request.
     */
    private Message find(int what) {
        for (Message m : received) {
            if (m.what == what) {
                return m;
            }
        }
        return null;
    }

    private Message await(int what) throws Exception {
        // find runs again after the wait and gives the same first match.
        await(() -> find(what) != null);
        return find(what);
    }

    /** One request on its own thread, as the screens start them; the reply comes as what. */
    private ActionResult request(DavAction action) throws Exception {
        // Cleared first so that a reply left over from an earlier request with the same what is
        // not taken as this one's.
        received.clear();
        new Thread(new RequestRunnable(action, screen)).start();
        // The reply's what is the type of the action's TaskKey, for example 2 for key(2), and its
        // obj holds the ActionResult.
        return (ActionResult) await(action.getTaskKey().getType()).obj;
    }

    private ArrayList<FileInfo> list(String path) throws Exception {
        received.clear();
        // as FileListHandler.navigateTo
        WebDavManager.getInstance().getFileListManager().requestList(screen, path, "FileListHandler", 1);
        // Waits for what 1, the same number passed last to requestList, and takes its ListResult.
        ListResult result = (ListResult) await(1).obj;
        assertTrue(result.getSuccess());
        return result.getItems();
    }

    private static TaskKey key(int what) {
        // The third value becomes what the reply is sent with, read back by request through
        // getType.
        return new TaskKey("Req", "CloudFilesTest", what);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static List<String> names(List<FileInfo> items) {
        List<String> names = new ArrayList<String>();
        for (FileInfo item : items) {
            // A folder gets a trailing slash, so the folder "sub" shows as "sub/" and cannot be
            // mistaken for a file.
            names.add(item.getFileName() + (item.isDirectory() ? "/" : ""));
        }
        return names;
    }

    @Test
    public void listsAFolder() throws Exception {
        put("list/a.txt", "hello");
        new File(server.root, "list/sub").mkdirs();

        ArrayList<FileInfo> items = list("/webdav/list/");

        List<String> names = names(items);
        Collections.sort(names);
        assertEquals("[a.txt, sub/]", names.toString());
        // names(items) is rebuilt unsorted so the index matches items. The 5 is the byte length of
        // "hello".
        assertEquals(5, items.get(names(items).indexOf("a.txt")).getContentLength());

        // a dot in a folder's name does not make it a file
        put("dots/v1.0/docs/a.txt", "dot");
        // The folder v1.0 sits in the path, and only the file a.txt may be listed under docs.
        assertEquals("[a.txt]", names(list("/webdav/dots/v1.0/docs/")).toString());
    }

    @Test
    public void sortsFilesIntoCategories() throws Exception {
        put("kinds/clip.MP4", "v");
        put("kinds/deep/song.mp3", "m");
        put("kinds/pic.jpg", "p");
        put("kinds/notes.txt", "t");
        // init walks the whole tree anew from /webdav/
        WebDavManager.getInstance().init("http://" + WebDavTestServer.VM_IP + ":8080");
        FileListManager files = WebDavManager.getInstance().getFileListManager();
        // Waits until isBusy() returns true before reading the lists.
        await(() -> files.isBusy());

        // Each getter gets the same handler and 21. Only membership is checked. song.mp3 lies in a
        // sub-folder, which shows that nested folders are walked.
        assertTrue(names(files.getFiles(screen, 21)).contains("clip.MP4"));
        assertTrue(names(files.getShared(screen, 21)).contains("song.mp3"));
        assertTrue(names(files.getFavorites(screen, 21)).contains("pic.jpg"));
        assertTrue(names(files.getRecent(screen, 21)).contains("notes.txt"));
        // notes.txt is in getRecent but must not be in getStarred.
        assertFalse(names(files.getStarred(screen, 21)).contains("notes.txt"));
    }

    @Test
    public void createsAFolderAndRefusesAnExistingName() throws Exception {
        new File(server.root, "mk/old").mkdirs();

        // as CreatDirectoryActivity: HEAD dir + name + "/" first, MKCOL only when it is absent
        ExistsAction exists = new ExistsAction(WebDavManager.getInstance().getSardine(), key(2));
        exists.setPath("/webdav/mk/old/");
        // A successful ExistsAction on the folder made above means the name is taken.
        assertTrue(request(exists).getSuccess());

        exists = new ExistsAction(WebDavManager.getInstance().getSardine(), key(2));
        exists.setPath("/webdav/mk/new/");
        // The absent folder gives false, which is the case where the screen goes on to MKCOL.
        assertFalse(request(exists).getSuccess());
        CreateDirAction create = new CreateDirAction(WebDavManager.getInstance().getSardine(), key(1));
        create.setPath("/webdav/mk/new/");
        assertTrue(request(create).getSuccess());
        // The folder must also exist on disk under server.root, not only be reported as made.
        assertTrue(new File(server.root, "mk/new").isDirectory());
    }

    /** Every screen binds IraiService in onCreate (ABinderActivity); the system hands them the one service. */
    private void bindIraiService() {
        // a fresh start of the app: no settings cache or saved-connection store of an earlier one
        ReflectionHelpers.setStaticField(AppSettings.class, "cachedConfig", null);
        // With both static fields nulled, these classes hold nothing from the previous test.
        ReflectionHelpers.setStaticField(ConnectionDao.class, "instance", null);
        // as the address screen leaves it for a centre without a VPN gateway
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate. Its binder is then registered, so every bindService for
        // IraiService in this test connects to this one instance.
        iraiService = Robolectric.setupService(IraiService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IraiService.class), iraiService.onBind(null));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so its views are laid out and
        // its onCreate binding is done.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that activity starts next. */
    private static Intent started(Activity activity) throws Exception {
        // peek waits without taking the intent; get then removes it, so the next call to started
        // sees the intent after it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the result child finished with to the screen that started it. */
    private static void back(Activity child, Activity parent, Intent started) throws Exception {
        await(() -> child.isFinishing());
        // The child's result code and data are passed to the parent as a result for the intent
        // that started the child.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A folder as the tab opens it (SpaceFileFragment.setMessage). */
    private static SpaceListActivity folder(String dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceListActivity.class);
        // These two extras are all the screen receives here: the folder path, and false for
        // isFormType.
        intent.putExtra("dir", dir);
        intent.putExtra("isFormType", false);
        return open(SpaceListActivity.class, intent);
    }

    /** The file list or grid, whichever the screen shows. */
    private static AdapterView<?> files(View screen) throws Exception {
        // The list view may only appear after the screen lays out. Once it exists, its visibility
        // decides between it and the grid.
        await(() -> screen.findViewById(R.id.space_list_listview) != null);
        View list = screen.findViewById(R.id.space_list_listview);
        return (AdapterView<?>) (list.getVisibility() == View.VISIBLE ? list : screen.findViewById(R.id.space_list_gridview));
    }

    private static int indexOf(AdapterView<?> list, String name) {
        Adapter adapter = list.getAdapter();
        // Returns -1 when the adapter is null or no item matches. Items are compared by file name,
        // by menu-action name, or else by String.valueOf.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String shown = item instanceof FileInfo ? ((FileInfo) item).getFileName()
                    : item instanceof NamedMenuAction ? ((NamedMenuAction) item).getName() : String.valueOf(item);
            // Matches either the exact name or a path ending in "/" + name, so "a" matches "/x/a"
            // but not "xa".
            if (name.equals(shown) || shown.endsWith("/" + name)) {
                return i;
            }
        }
        return -1;
    }

    /** The row that shows name, once it is there: on screen, or as the list would make it. */
    private static View row(AdapterView<?> list, String name) throws Exception {
        await(() -> indexOf(list, name) >= 0);
        int index = indexOf(list, name);
        // A row already on screen is preferred, found by its adapter position among the children.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getPositionForView(list.getChildAt(i)) == index) {
                return list.getChildAt(i);
            }
        }
        // When no child shows that position, the adapter builds a detached view for the index.
        return list.getAdapter().getView(index, null, list);
    }

    private static View withListener(View view, boolean longClick) {
        // The longClick flag picks which kind of listener to look for.
        if (longClick ? view.hasOnLongClickListeners() : view.hasOnClickListeners()) {
            return view;
        }
        // Searches depth-first: the view itself, then each child in order. The first view with the
        // wanted listener wins, and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withListener(((ViewGroup) view).getChildAt(i), longClick);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the row that shows name: the row's own listener, else the list's. */
    private static void tap(AdapterView<?> list, String name) throws Exception {
        View row = row(list, name);
        View target = withListener(row, false);
        if (target != null) {
            target.performClick();
        } else {
            // With no listener inside the row, performItemClick fires the list's item-click
            // listener with the row, its index and an id of 0.
            list.performItemClick(row, indexOf(list, name), 0);
        }
    }

    /** A long press on the first row and a tap on each row named, as a selection is made. */
    private static void select(View screen, String... names) throws Exception {
        // The long press goes to the first row's long-click target. Then every named row is
        // tapped, the first one included, and the list is looked up again each time.
        withListener(row(files(screen), names[0]), true).performLongClick();
        for (String name : names) {
            tap(files(screen), name);
        }
    }

    /** A tap on a view under root that shows text. */
    private static void tapText(View root, String text) throws Exception {
        // Waits until some view shows that text, then clicks the view withText picks.
        await(() -> withText(root, text) != null);
        withText(root, text).performClick();
    }

    private static View withText(View view, String text) {
        // Only an exact match of the full text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A label with no click listener hands the click to its direct parent, one level up
            // only. A view whose parent is not a View is returned itself.
            return view.hasOnClickListeners() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The more menu's upload entry: the upload chooser opens on the folder. */
    private static Intent upload(SpaceListActivity folder) throws Exception {
        // The more button opens a popup window, and its list holds the upload entry under the
        // localized string.
        folder.findViewById(R.id.activity_space_list_menu_layout).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap((AdapterView<?>) menu.findViewById(R.id.list_view), folder.getString(R.string.more_upload));
        // Returns the intent for the upload chooser that the folder started.
        return started(folder);
    }

    @Test
    public void browsesFoldersAndGoesBack() throws Exception {
        put("browse/a/inner.txt", "i");
        // Stopped in finally, so the port is freed even when an assertion fails.
        ManagementServer manager = ManagementServer.start(ConnectionBean.DEFAULT_PORT);
        try {
            // logged in on a LAN, as the login screen does it
            ConnectionInfo bob = new ConnectionInfo();
            bob.setUserName("bob");
            bob.setPassword("bob456");
            bob.setIraiAddr("127.0.0.1");
            iraiService.loginIrai(bob);
            // The screens are only opened once the service has a login event.
            await(() -> iraiService.getLoginEvent() != null);
            MainActivity main = open(MainActivity.class, new Intent());
            // the cloud-files tab starts the first desktop and lists its WebDAV folder
            main.findViewById(R.id.cloud_file_ll).performClick();
            // Tapping the "browse" folder in the tab's list starts SpaceListActivity, whose intent
            // started(main) takes.
            tap(files(main.getWindow().getDecorView()), "browse");
            SpaceListActivity browse = open(SpaceListActivity.class, started(main));
            tap(files(browse.getWindow().getDecorView()), "a");
            row(files(browse.getWindow().getDecorView()), "inner.txt");

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first back goes up from folder a to browse without finishing the screen. The row
            // call below waits for "a" to be listed again.
            browse.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            row(files(browse.getWindow().getDecorView()), "a");
            assertFalse(browse.isFinishing());
            // back from the top folder returns to the tab
            browse.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(browse.isFinishing());
        } finally {
            manager.stop();
        }
    }

    @Test
    public void uploadsAFile() throws Exception {
        new File(server.root, "up").mkdirs();
        File dir = Files.createTempDirectory("local").toFile();
        Files.write(new File(dir, "notes 1.txt").toPath(), "notes".getBytes("UTF-8"));
        SpaceListActivity up = folder("/webdav/up/");

        Intent chooser = upload(up);
        UploadPopWindowActivity popup = open(UploadPopWindowActivity.class, chooser);
        popup.findViewById(R.id.upload_file_iv).performClick();
        Intent browse = started(popup);
        FileHomePageActivity home = open(FileHomePageActivity.class, browse);
        // from the device's root down to the file
        String[] parts = dir.getPath().substring(1).split("/");
        tap((AdapterView<?>) home.findViewById(R.id.file_homepage_listview), parts[0]);
        Intent pick = started(home);
        UploadActivity upload = open(UploadActivity.class, pick);
        AdapterView<?> grid = (AdapterView<?>) upload.findViewById(R.id.upload_grid_view);
        for (int i = 1; i < parts.length; i++) {
            tap(grid, parts[i]);
        }
        tap(grid, "notes 1.txt");
        // Only "notes 1.txt" is selected when OK is pressed.
        upload.findViewById(R.id.ok_btn).performClick();

        // Results travel back in the reverse order of opening: upload to home, home to popup,
        // popup to the folder. The folder then lists the new file.
        back(upload, home, pick);
        back(home, popup, browse);
        back(popup, up, chooser);
        row(files(up.getWindow().getDecorView()), "notes 1.txt");
        // The space in the name is kept in the server file.
        assertEquals("notes", read(new File(server.root, "up/notes 1.txt")));
    }

    /** The device's media store, as PicHomePageActivity's scan reads it. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static and filled by the test before the provider is registered; each entry is a full
         * file path.
         */
        static final List<String> pictures = new ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, and each row gives an id, the file name
            // and the path in that order. The projection must therefore name three columns in that
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : pictures) {
                // indexOf gives each distinct path its position in the list as its id.
                cursor.addRow(new Object[] {pictures.indexOf(path), new File(path).getName(), path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing; the test only reads from this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadsPictures() throws Exception {
        new File(server.root, "pics").mkdirs();
        File camera = Files.createTempDirectory("camera").toFile();
        for (String name : new String[] {"p1.jpg", "p2.jpg"}) {
            Files.write(new File(camera, name).toPath(), name.getBytes("UTF-8"));
            MediaStoreStandIn.pictures.add(new File(camera, name).getPath());
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        AppBootstrap.initImageLoader(RuntimeEnvironment.getApplication());
        SpaceListActivity pics = folder("/webdav/pics/");

        Intent chooser = upload(pics);
        UploadPopWindowActivity popup = open(UploadPopWindowActivity.class, chooser);
        popup.findViewById(R.id.upload_pic_iv).performClick();
        Intent albums = started(popup);
        PicHomePageActivity home = open(PicHomePageActivity.class, albums);
        // The album is found by the name of the temp folder that holds the pictures.
        tap((AdapterView<?>) home.findViewById(R.id.pic_homepage_gird_view), camera.getName());
        Intent pick = started(home);
        UploadActivity upload = open(UploadActivity.class, pick);
        // Only p2.jpg is picked, and p1.jpg must not reach the server.
        tap((AdapterView<?>) upload.findViewById(R.id.upload_grid_view), "p2.jpg");
        upload.findViewById(R.id.ok_btn).performClick();

        back(upload, home, pick);
        back(home, popup, albums);
        back(popup, pics, chooser);
        row(files(pics.getWindow().getDecorView()), "p2.jpg");
        assertEquals("p2.jpg", read(new File(server.root, "pics/p2.jpg")));
        assertFalse(new File(server.root, "pics/p1.jpg").exists());
    }

    @Test
    public void downloadsAFileAndOpensIt() throws Exception {
        put("down/report.txt", "report");
        SpaceListActivity down = folder("/webdav/down/");

        // Tapping a file downloads it and then starts an activity to view it.
        tap(files(down.getWindow().getDecorView()), "report.txt");
        Intent view = started(down);

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("report", read(new File(view.getData().getPath())));
        // The local copy lands under getFileDir() + "Home" plus the path below /webdav/. For
        // example, /webdav/down/report.txt becomes Home/down/report.txt.
        assertEquals(AppBootstrap.getFileDir() + "Home/down/report.txt", view.getData().getPath());
    }

    @Test
    public void copiesCutsPastesAndDeletes() throws Exception {
        put("ops/src/a.txt", "A");
        put("ops/src/d/b.txt", "B");
        new File(server.root, "ops/copy").mkdirs();
        new File(server.root, "ops/cut").mkdirs();
        SpaceListActivity ops = folder("/webdav/ops/");
        View screen = ops.getWindow().getDecorView();
        // The bottom bar holds the copy, cut, paste and delete entries, and the path bar holds the
        // names of the folders opened.
        View bar = ops.findViewById(R.id.activity_space_list_linear_bottom_layout);
        View path = ops.findViewById(R.id.activity_space_list_index);

        // copy, open the other folder, paste: the folder is made there and its files copied
        select(screen, "src");
        tapText(bar, ops.getString(R.string.bottom_copy));
        // Opening the target folder after copying; paste then runs in that folder.
        tap(files(screen), "copy");
        tapText(bar, ops.getString(R.string.bottom_past));
        // The nested file is awaited because a folder's contents are copied as well as the folder
        // itself.
        await(() -> new File(server.root, "ops/copy/src/d/b.txt").exists());
        assertEquals("A", read(new File(server.root, "ops/copy/src/a.txt")));
        row(files(screen), "src"); // the reload after the paste, before another folder is opened

        // cut and paste: the same, and the source is gone
        tapText(path, "ops");
        // The path bar's "ops" entry brings back the top folder before the next selection.
        select(screen, "src");
        tapText(bar, ops.getString(R.string.bottom_cut));
        tap(files(screen), "cut");
        tapText(bar, ops.getString(R.string.bottom_past));
        // The cut is done once the source folder is gone from the server.
        await(() -> !new File(server.root, "ops/src").exists());
        assertEquals("B", read(new File(server.root, "ops/cut/src/d/b.txt")));
        row(files(screen), "src");

        tapText(path, "ops");
        select(screen, "copy");
        tapText(bar, ops.getString(R.string.bottom_delete));
        // Delete asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !new File(server.root, "ops/copy").exists());
        // Deleting copy must leave the cut folder and its files in place.
        assertTrue(new File(server.root, "ops/cut/src/a.txt").exists());
    }

    @Test
    public void downloadsSelectedFolders() throws Exception {
        put("many/top.txt", "top");
        put("many/d/e/inner.txt", "inner");

        // as BottomMenuAction's download of the selected items
        DownloadTask download = new DownloadTask(list("/webdav/many/"), null, screen);
        // The reply is sent with what 62. Folder d must be fetched down to d/e/inner.txt.
        download.setResultWhat(62);
        received.clear();
        new Thread(download).start();
        await(62);

        assertEquals("top", read(new File(AppBootstrap.getFileDir() + "Home/many/top.txt")));
        assertEquals("inner", read(new File(AppBootstrap.getFileDir() + "Home/many/d/e/inner.txt")));
    }

    @Test
    public void aCancelledDownloadStopsAndReportsOnce() throws Exception {
        put("halt/a.txt", "a");
        put("halt/b.txt", "b");
        put("halt/d/c.txt", "c");

        // as the progress dialog's cancel button, before the first reply is handled
        DownloadTask download = new DownloadTask(list("/webdav/halt/"), null, screen);
        download.setResultWhat(62);
        received.clear();
        new Thread(download).start();
        // Cancelled right after the thread starts, before any reply has been handled.
        download.cancel();
        await(62);
        // After the first 62 arrives, idling goes on for one more second so that a second 62 would
        // be delivered and counted.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertEquals(1, received.stream().filter(m -> m.what == 62).count());
        // A file inside the sub-folder must not be downloaded after the cancel.
        assertFalse(new File(AppBootstrap.getFileDir() + "Home/halt/d/c.txt").exists());
    }

    @Test
    public void searchesByName() throws Exception {
        put("find/x/needle-1.txt", "1");
        put("find/hay.txt", "2");
        new File(server.root, "find/x/y/needles").mkdirs();

        // as SpaceSearchActivity.search
        SearchTask search = new SearchTask(WebDavManager.getInstance().getSardine(), "needle", screen);
        // Hits arrive as what 1, possibly over several messages, and what 2 marks the end.
        // received starts empty because each test gets a new instance.
        search.setResultWhat(1);
        search.setDoneWhat(2);
        new Thread(search).start();
        await(2);

        List<String> hits = new ArrayList<String>();
        for (Message m : received) {
            if (m.what == 1) {
                hits.addAll(names((List<FileInfo>) m.obj));
            }
        }
        // Matches a file in x and a folder deep in x/y by substring, and hay.txt does not match.
        // The order is the order in which hits were reported.
        assertEquals("[needle-1.txt, needles/]", hits.toString());
        assertTrue(search.isFinished());
    }

    private List<String> sorted(String order, ArrayList<FileInfo> items) throws Exception {
        received.clear();
        // The saved mode is what dispatchSort reads, so it must be set before the call.
        AppSettings.saveFileOrderMode(order);
        // as FileListHandler on a new listing, with the order the OrderPopup saved
        SortDispatcher.dispatchSort(items, screen);
        // The sorted list comes back as what 10.
        return names((List<FileInfo>) await(10).obj);
    }

    @Test
    public void sortsByNameSizeAndTime() throws Exception {
        long now = System.currentTimeMillis();
        // b.txt is the oldest and largest file at 10 bytes, 文件.txt is 1 byte and in between in
        // time, and a.txt is the newest at 5 bytes.
        put("sort/b.txt", "bbbbbbbbbb").setLastModified(now - 3000000);
        put("sort/文件.txt", "w").setLastModified(now - 2000000);
        put("sort/a.txt", "aaaaa").setLastModified(now - 1000000);
        new File(server.root, "sort/dir").mkdirs();
        ArrayList<FileInfo> items = list("/webdav/sort/");

        // folders first; by name, names that start with a letter after the others, in the order of raw/guize
        assertEquals("[dir/, 文件.txt, a.txt, b.txt]", sorted(AppSettings.SORT_NAME_ASC, items).toString());
        // Descending reverses only the files; dir stays first.
        assertEquals("[dir/, b.txt, a.txt, 文件.txt]", sorted(AppSettings.SORT_NAME_DESC, items).toString());
        // Sizes of 1, 5 and 10 bytes give the same file order as name ascending here.
        assertEquals("[dir/, 文件.txt, a.txt, b.txt]", sorted(AppSettings.SORT_SIZE_ASC, items).toString());
        assertEquals("[dir/, b.txt, a.txt, 文件.txt]", sorted(AppSettings.SORT_SIZE_DESC, items).toString());
        // the time order the list opens with shows the newest first
        assertEquals("[dir/, a.txt, 文件.txt, b.txt]", sorted(AppSettings.SORT_TIME_ASC, items).toString());
        // Descending time puts the oldest, b.txt, first, again after the folder.
        assertEquals("[dir/, b.txt, 文件.txt, a.txt]", sorted(AppSettings.SORT_TIME_DESC, items).toString());
    }
}
