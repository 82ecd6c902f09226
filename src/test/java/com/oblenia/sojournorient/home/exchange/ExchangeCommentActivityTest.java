/*
 * Tests posting a forum topic from ExchangeCommentActivity with pictures picked through
 * GalleryPickActivity. The test answers the picker with a ClipData of files written to the cache
 * directory. pickFromGallery taps the grid's add cell, chooses the gallery in the dialog and feeds
 * the result back. post types the text, commits and settles, after which the stored topic's album
 * URLs are fetched and compared by size or bytes. Controllers of the activities under test and the
 * texts posted are recorded, so close can destroy the activities and delete the posts from the
 * store, which outlives each test.
 */
package com.oblenia.sojournorient.home.exchange;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryPickActivity;
import okio.Buffer;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posting a topic ("我说") with pictures picked through the gallery stand-in — every picture uploaded, then
 * the post — and previewing a picked picture to delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCommentActivityTest {

    /**
     * Starts the server once for the whole class.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Controllers built in a test, kept so close can run each through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Topic texts posted by a test; close deletes the forum_posts records with that content.
     */
    private final List<String> postsToRemove = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        for (String text : postsToRemove) {
            TestSupport.store().remove("forum_posts", "content", text);
        }
    }

    /**
     * Builds and sets up the activity, recording its controller so close destroys it after the
     * test.
     */
    private ExchangeCommentActivity open() {
        ActivityController<ExchangeCommentActivity> c = Robolectric.buildActivity(ExchangeCommentActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    private static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.hlv_pics);
    }

    /** A picture file on the phone, as the host's gallery would hand it over. */
    private static File picture(String name, int size) throws Exception {
        // Writes size bytes into the cache directory. Each byte mixes its index with the name's
        // first character, so files with different names differ and a served copy can be compared
        // byte for byte.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + name.charAt(0));
        }
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Taps the "add" cell, picks 相册, and lets the host's gallery answer with these files. */
    private static void pickFromGallery(ExchangeCommentActivity a, File... files) {
        GridView grid = grid(a);
        // The add cell sits after the picked pictures at the last position, as the grid counts in
        // the tests show.
        int add = grid.getAdapter().getCount() - 1;
        // A fresh view for that position is made and clicked, instead of a row from the grid's
        // layout.
        grid.getAdapter().getView(add, null, grid).performClick();
        TestSupport.clickInLatestDialog("相册");
        // The picker's intent is read from the application's queue, not the activity's.
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), pickIntent.getComponent().getClassName());
        GalleryPickActivity pick = Robolectric.buildActivity(GalleryPickActivity.class, pickIntent).setup().get();
        // Building the picker makes it ask for content with ACTION_GET_CONTENT; that request is
        // answered below.
        Intent gallery = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The first file seeds the ClipData and the rest are added as items, so several pictures
        // arrive in one result. At least one file must be given.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers RESULT_OK with the clip to the picker as the answer to its content request.
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, picked);
    }

    /**
     * Types the text, commits and settles, so the uploads and the post request have finished
     * before the caller asserts.
     */
    private static void post(ExchangeCommentActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
    }

    /**
     * Reads the whole response from the URL; the loop ends when read returns -1 at the end of the
     * stream.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Finds the post by its text and returns its album of picture URLs, failing with the text if
     * no such post exists.
     */
    private JsonArray album(String text) {
        JsonObject p = TestSupport.store().find("forum_posts", "content", text);
        assertNotNull("no post \"" + text + "\"", p);
        return p.getAsJsonArray("album");
    }

    @Test
    public void postATopicWithPicturesFromTheGallery() throws Exception {
        TestSupport.login("1");
        // the feed is open underneath and reloads once the topic is out
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        opened.add(host);
        ExchangeFragment tab = new ExchangeFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestSupport.settle();

        ExchangeCommentActivity a = open();
        assertEquals("我说", ((TextView) a.findViewById(R.id.Title)).getText().toString());
        File lake = picture("lake.png", 300);
        File hill = picture("hill.png", 500);
        pickFromGallery(a, lake, hill);
        // Two pictures plus the add cell, and the counter reads the picked count over the limit of
        // 6.
        assertEquals(3, grid(a).getAdapter().getCount());        // two pictures and the "add" cell
        assertEquals("2/6", ((TextView) a.findViewById(R.id.tv_pic_limit)).getText().toString());

        String text = "在洱海边拍的两张照片";
        postsToRemove.add(text);
        post(a, text);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject p = TestSupport.store().find("forum_posts", "content", text);
        assertEquals("1", p.get("user_id").getAsString());
        JsonArray album = album(text);
        assertEquals(2, album.size());
        // Uploads may finish in either order, so the served files are told apart by length, 300
        // for the lake and 500 for the hill, before their bytes are compared.
        List<byte[]> served = Arrays.asList(fetch(album.get(0).getAsString()), fetch(album.get(1).getAsString()));
        byte[] first = served.get(0).length == 300 ? served.get(0) : served.get(1);
        byte[] second = served.get(0).length == 300 ? served.get(1) : served.get(0);
        assertArrayEquals(Files.readAllBytes(lake.toPath()), first);
        assertArrayEquals(Files.readAllBytes(hill.toPath()), second);

        ListView feed = (ListView) tab.getView().findViewById(R.id.recycler_view);
        // The new topic is expected in the feed one position past its header views, carrying both
        // album pictures.
        ExchangeEntity.DataBean.SquareBean newest = (ExchangeEntity.DataBean.SquareBean) feed.getItemAtPosition(feed.getHeaderViewsCount() + 1);
        assertEquals(text, newest.getName());
        assertEquals(2, newest.getAlbum().size());
    }

    @Test
    public void previewAPickedPictureAndDeleteIt() throws Exception {
        TestSupport.login("2");
        ExchangeCommentActivity a = open();
        File one = picture("one.png", 200);
        File two = picture("two.png", 250);
        pickFromGallery(a, one, two);

        GridView grid = grid(a);
        // Tapping the first picture opens the preview with all picked paths in pick order.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ExchangeLookPhotoDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(one.getAbsolutePath(), two.getAbsolutePath()), preview.getStringArrayListExtra("data"));
        // The static helper is called directly too, checking only that it starts the same preview
        // activity; the viewer below is built from the first intent.
        ExchangeLookPhotoDetailActivity.jumpToLookPhotoDetailActivity(a, preview.getStringArrayListExtra("data"), 1, 7);
        assertEquals(ExchangeLookPhotoDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ActivityController<ExchangeLookPhotoDetailActivity> c = Robolectric.buildActivity(ExchangeLookPhotoDetailActivity.class, preview).setup();
        opened.add(c);
        ExchangeLookPhotoDetailActivity viewer = c.get();
        // The viewer opens on the tapped picture, the first of two, and offers delete.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_page)).getText().toString());
        View delete = viewer.findViewById(R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        // Deleting in the viewer shrinks the grid: the second picture now sits at position 0,
        // before the add cell.
        assertEquals(2, grid(a).getAdapter().getCount());        // the other picture and the "add" cell
        assertEquals(two.getAbsolutePath(), grid(a).getAdapter().getItem(0));

        String text = "删掉一张后发出去";
        postsToRemove.add(text);
        post(a, text);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        JsonArray album = album(text);
        assertEquals(1, album.size());
        // Only the 250-byte file is uploaded, so the deleted picture never reaches the post.
        assertEquals(250, fetch(album.get(0).getAsString()).length);
    }

    @Test
    public void theCounterShowsAllPickedPicturesNotJustTheLastBatch() throws Exception {
        TestSupport.login("2");
        ExchangeCommentActivity a = open();
        pickFromGallery(a, picture("first.png", 110), picture("second.png", 120));
        pickFromGallery(a, picture("third.png", 130));
        // A second pick adds to the first: 2 + 1 pictures plus the add cell make 4 entries and a
        // counter of 3/6.
        assertEquals(4, grid(a).getAdapter().getCount());        // three pictures and the "add" cell
        assertEquals("3/6", ((TextView) a.findViewById(R.id.tv_pic_limit)).getText().toString());
    }

    @Test
    public void thePostWaitsForEveryUploadWhateverOrderTheyReturnIn() throws Exception {
        TestSupport.login("3");
        ExchangeCommentActivity a = open();
        pickFromGallery(a, picture("a.png", 100), picture("b.png", 120), picture("c.png", 140));
        // the first pictures' uploads come back last
        Interceptor slowFirst = chain -> {
            Buffer body = new Buffer();
            // A request without a body leaves the buffer empty, matches no filename and gets no
            // delay.
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            String sent = body.readString(java.nio.charset.StandardCharsets.ISO_8859_1);
            try {
                Thread.sleep(sent.contains("filename=\"a.png\"") ? 600 : sent.contains("filename=\"b.png\"") ? 300 : 0);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        };
        // The interceptor goes on the app's shared client, so it is removed in finally; otherwise
        // it would delay requests in later tests.
        OkHttpClient client = client();
        client.interceptors().add(slowFirst);
        try {
            String text = "三张图一起发";
            postsToRemove.add(text);
            post(a, text);
            assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
            JsonArray album = album(text);
            assertEquals(3, album.size());
            List<Integer> sizes = new ArrayList<>();
            for (int i = 0; i < album.size(); i++) {
                sizes.add(fetch(album.get(i).getAsString()).length);
            }
            // Order within the album is not checked, only that all three sizes were uploaded.
            assertTrue(sizes.containsAll(Arrays.asList(100, 120, 140)));
        } finally {
            client.interceptors().remove(slowFirst);
        }
    }

    @Test
    public void aFailedUploadOrPostLeavesNoPicturesBehind() throws Exception {
        TestSupport.login("3");
        ExchangeCommentActivity b = open();
        pickFromGallery(b, picture("e.png", 80));
        String again = "发表失败后再发";
        postsToRemove.add(again);
        // The first post fails while addposts is failing. The retry stores the topic with exactly
        // one album entry, so the failed attempt left no extra picture attached.
        TestSupport.whileFailing("api-cgi-forum/addposts", () -> post(b, again));
        post(b, again);
        assertEquals(1, album(again).size());

        ExchangeCommentActivity a = open();
        pickFromGallery(a, picture("d.png", 90));
        String text = "去掉图片后只发文字";
        postsToRemove.add(text);
        // With the upload route answering a failure, the post stops at the upload: it toasts and
        // closes its progress dialog.
        TestSupport.withRoute("api-cgi-upload/image", req -> StubServer.fail(1, "没有收到图片"), () -> post(a, text));
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // This time the uploads go through and the post request itself fails.
        TestSupport.whileFailing("api-cgi-forum/addposts", () -> post(a, text));
        assertEquals("发表失败", ShadowToast.getTextOfLatestToast());
        // A ListChangedEvent with 0 is posted on the event bus, after which the next post carries
        // an empty album, text only.
        EventBusUtils.post(new SelectPicFragment.ListChangedEvent(0));
        post(a, text);
        assertEquals(0, album(text).size());
    }

    @Test
    public void anEmptyTopicIsRefused() {
        TestSupport.login("1");
        ExchangeCommentActivity a = open();
        // The count of square posts must be the same before and after a refused empty topic.
        int before = ExchangeFixtures.squarePosts().size();
        a.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ExchangeFixtures.squarePosts().size());
    }

    /**
     * Reads OkHttpClientManager's static mOkHttpClient by reflection, passing null as the target
     * because the field is static. This lets a test add interceptors to the client that the app's
     * requests go through.
     */
    private static OkHttpClient client() throws ReflectiveOperationException {
        Field f = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        return (OkHttpClient) f.get(null);
    }
}
