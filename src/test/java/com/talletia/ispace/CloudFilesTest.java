package com.talletia.ispace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.github.sardine.Sardine;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.DownloadTask;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.dav.RequestRunnable;
import com.talletia.ispace.dav.SearchTask;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.action.CopyAction;
import com.talletia.ispace.dav.action.CreateDirAction;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.DeleteAction;
import com.talletia.ispace.dav.action.ExistsAction;
import com.talletia.ispace.dav.action.MoveAction;
import com.talletia.ispace.dav.action.UploadAction;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.sort.SortDispatcher;
import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The cloud-file jobs against a WebDAV server on 127.0.0.1, through the classes the screens call.
 */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudFilesTest {
    private static WebDavTestServer server;

    /** Messages that reach the screen's handler, as (what, obj). */
    private final List<Message> received = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    @Before
    public void connect() throws Exception {
        if (server == null) {
            server = new WebDavTestServer();
        }
        AppContext.setContext(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences(WebDavConfig.PREFS_NAME, 0).edit()
                .putString(WebDavConfig.ADDRESS_KEY, server.address()).commit();
        // as FileListHandler.onTaskResult does with the desktop's address; the setting replaces it
        WebDavManager.getInstance().init("http://vm.invalid:8080");
    }

    private static File put(String path, String text) throws Exception {
        File file = new File(server.root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private Message find(int what) {
        for (Message m : received) {
            if (m.what == what) {
                return m;
            }
        }
        return null;
    }

    private Message await(int what) throws Exception {
        await(() -> find(what) != null);
        return find(what);
    }

    /** One request on its own thread, as the screens start them; the reply comes as what. */
    private ActionResult request(DavAction action) throws Exception {
        received.clear();
        new Thread(new RequestRunnable(action, screen)).start();
        return (ActionResult) await(action.getTaskKey().getType()).obj;
    }

    private ArrayList<FileInfo> list(String path) throws Exception {
        received.clear();
        // as FileListHandler.navigateTo
        WebDavManager.getInstance().getFileListManager().requestList(screen, path, "FileListHandler", 1);
        ListResult result = (ListResult) await(1).obj;
        assertTrue(result.getSuccess());
        return result.getItems();
    }

    private static TaskKey key(int what) {
        return new TaskKey("Req", "CloudFilesTest", what);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static List<String> names(List<FileInfo> items) {
        List<String> names = new ArrayList<String>();
        for (FileInfo item : items) {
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
        assertEquals(5, items.get(names(items).indexOf("a.txt")).getContentLength());
    }

    @Test
    public void sortsFilesIntoCategories() throws Exception {
        put("kinds/clip.MP4", "v");
        put("kinds/deep/song.mp3", "m");
        put("kinds/pic.jpg", "p");
        put("kinds/notes.txt", "t");
        // init walks the whole tree anew from /webdav/
        WebDavManager.getInstance().init("http://vm.invalid:8080");
        FileListManager files = WebDavManager.getInstance().getFileListManager();
        await(() -> files.isBusy());

        assertTrue(names(files.getFiles(screen, 21)).contains("clip.MP4"));
        assertTrue(names(files.getShared(screen, 21)).contains("song.mp3"));
        assertTrue(names(files.getFavorites(screen, 21)).contains("pic.jpg"));
        assertTrue(names(files.getRecent(screen, 21)).contains("notes.txt"));
        assertFalse(names(files.getStarred(screen, 21)).contains("notes.txt"));
    }

    @Test
    public void createsAFolderAndRefusesAnExistingName() throws Exception {
        new File(server.root, "mk/old").mkdirs();

        // as CreatDirectoryActivity: HEAD dir + name + "/" first, MKCOL only when it is absent
        ExistsAction exists = new ExistsAction(WebDavManager.getInstance().getSardine(), key(2));
        exists.setPath("/webdav/mk/old/");
        assertTrue(request(exists).getSuccess());

        exists = new ExistsAction(WebDavManager.getInstance().getSardine(), key(2));
        exists.setPath("/webdav/mk/new/");
        assertFalse(request(exists).getSuccess());
        CreateDirAction create = new CreateDirAction(WebDavManager.getInstance().getSardine(), key(1));
        create.setPath("/webdav/mk/new/");
        assertTrue(request(create).getSuccess());
        assertTrue(new File(server.root, "mk/new").isDirectory());
    }

    /** A paste, delete or upload task as the screens' CopyTask, MoveTask, DeleteTask and UploadTask build it. */
    private FileOperationTask operation(final String kind, ArrayList<FileInfo> items, final String destDir) {
        return new FileOperationTask(screen, items, 68) {
            @Override
            public DavAction createRequest(FileInfo file, String destPathPrefix, int what) {
                Sardine sardine = WebDavManager.getInstance().getSardine();
                String href = kind.equals("upload") ? file.getFilePath() : file.getHref().getPath();
                String name = href.substring(href.lastIndexOf("/") + 1);
                if (kind.equals("copy")) {
                    CopyAction action = new CopyAction(sardine, key(what));
                    action.setSource(href);
                    action.setDestination(destPathPrefix + name);
                    return action;
                } else if (kind.equals("move")) {
                    MoveAction action = new MoveAction(sardine, key(what));
                    action.setSource(href);
                    action.setDestination(destPathPrefix + name);
                    return action;
                } else if (kind.equals("delete")) {
                    DeleteAction action = new DeleteAction(sardine, key(what));
                    action.setPath(href);
                    return action;
                }
                UploadAction action = new UploadAction(sardine, key(what));
                action.setLocalPath(href);
                action.setDestination(destDir + name);
                return action;
            }

            @Override
            public void onResult(String fromPath, String toPath) {
            }
        };
    }

    private void runToEnd(FileOperationTask task) throws Exception {
        received.clear();
        new Thread(task).start();
        await(68);
    }

    @Test
    public void uploadsFiles() throws Exception {
        new File(server.root, "up").mkdirs();
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo 1.jpg");
        Files.write(local.toPath(), "picture".getBytes("UTF-8"));
        FileInfo picked = new FileInfo();
        picked.setFilePath(local.getPath());
        ArrayList<FileInfo> items = new ArrayList<FileInfo>();
        items.add(picked);

        runToEnd(operation("upload", items, "/webdav/up/"));

        assertEquals("picture", read(new File(server.root, "up/photo 1.jpg")));
    }

    @Test
    public void copiesMovesAndDeletes() throws Exception {
        put("ops/src/a.txt", "A");
        put("ops/src/d/b.txt", "B");
        new File(server.root, "ops/copy").mkdirs();
        new File(server.root, "ops/cut").mkdirs();

        // copy then paste: the folder is made at the target and its files copied
        FileOperationTask copy = operation("copy", list("/webdav/ops/src/"), null);
        copy.setPaths("/webdav/ops/src/", "/webdav/ops/copy/");
        runToEnd(copy);
        assertEquals("A", read(new File(server.root, "ops/copy/a.txt")));
        assertEquals("B", read(new File(server.root, "ops/copy/d/b.txt")));

        // cut then paste: the same, and the source is gone
        FileOperationTask move = operation("move", list("/webdav/ops/src/"), null);
        move.setOperation(OperationType.MOVE);
        move.setPaths("/webdav/ops/src/", "/webdav/ops/cut/");
        runToEnd(move);
        assertEquals("B", read(new File(server.root, "ops/cut/d/b.txt")));
        assertEquals(0, new File(server.root, "ops/src").list().length);

        runToEnd(operation("delete", list("/webdav/ops/copy/"), null));
        assertEquals(0, new File(server.root, "ops/copy").list().length);
    }

    @Test
    public void downloadsAFileAndOpensIt() throws Exception {
        put("down/report.txt", "report");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileInfo file = list("/webdav/down/").get(0);

        // as FileListHandler.openItem on a file
        new DownloadHelper(activity, screen).download(activity, file, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("report", read(new File(view.getData().getPath())));
        assertEquals(AppBootstrap.getFileDir() + "Home/down/report.txt", view.getData().getPath());
    }

    @Test
    public void downloadsSelectedFolders() throws Exception {
        put("many/top.txt", "top");
        put("many/d/e/inner.txt", "inner");

        // as BottomMenuAction's download of the selected items
        DownloadTask download = new DownloadTask(list("/webdav/many/"), null, screen);
        download.setResultWhat(62);
        received.clear();
        new Thread(download).start();
        await(62);

        assertEquals("top", read(new File(AppBootstrap.getFileDir() + "Home/many/top.txt")));
        assertEquals("inner", read(new File(AppBootstrap.getFileDir() + "Home/many/d/e/inner.txt")));
    }

    @Test
    public void searchesByName() throws Exception {
        put("find/x/needle-1.txt", "1");
        put("find/hay.txt", "2");
        new File(server.root, "find/x/y/needles").mkdirs();

        // as SpaceSearchActivity.search
        SearchTask search = new SearchTask(WebDavManager.getInstance().getSardine(), "needle", screen);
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
        assertEquals("[needle-1.txt, needles/]", hits.toString());
        assertTrue(search.isFinished());
    }

    private List<String> sorted(String order, ArrayList<FileInfo> items) throws Exception {
        received.clear();
        AppSettings.saveFileOrderMode(order);
        // as FileListHandler on a new listing, with the order the OrderPopup saved
        SortDispatcher.dispatchSort(items, screen);
        return names((List<FileInfo>) await(10).obj);
    }

    @Test
    public void sortsByNameSizeAndTime() throws Exception {
        long now = System.currentTimeMillis();
        put("sort/b.txt", "bbbbbbbbbb").setLastModified(now - 3000000);
        put("sort/文件.txt", "w").setLastModified(now - 2000000);
        put("sort/a.txt", "aaaaa").setLastModified(now - 1000000);
        new File(server.root, "sort/dir").mkdirs();
        ArrayList<FileInfo> items = list("/webdav/sort/");

        // folders first; by name, names that start with a letter after the others, in the order of raw/guize
        assertEquals("[dir/, 文件.txt, a.txt, b.txt]", sorted(AppSettings.SORT_NAME_ASC, items).toString());
        assertEquals("[dir/, b.txt, a.txt, 文件.txt]", sorted(AppSettings.SORT_NAME_DESC, items).toString());
        assertEquals("[dir/, 文件.txt, a.txt, b.txt]", sorted(AppSettings.SORT_SIZE_ASC, items).toString());
        assertEquals("[dir/, b.txt, a.txt, 文件.txt]", sorted(AppSettings.SORT_SIZE_DESC, items).toString());
        // the time order the list opens with shows the newest first
        assertEquals("[dir/, a.txt, 文件.txt, b.txt]", sorted(AppSettings.SORT_TIME_ASC, items).toString());
        assertEquals("[dir/, b.txt, 文件.txt, a.txt]", sorted(AppSettings.SORT_TIME_DESC, items).toString());
    }
}
