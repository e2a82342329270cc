/*
 * Robolectric tests of the photo report screen, PhotoSelectActivity: adding pictures from the
 * gallery and the camera, viewing them in PhotoActivity, removing them, and submitting them for a
 * case. report() logs in qiye2, walks from the app centre to the group grid, builds the activity
 * from the intent that was started, and waits until the case id field shows CASE. Test pictures
 * are real PNG files of distinct sizes, so stored() can tell uploads apart by width. The camera
 * path needs MediaStoreStandIn registered under the MediaStore authority. Uploads run on the
 * activity's uploadExecutor, so the tests wait for the result dialog before they read the
 * backend's images.
 */
package com.calvedor;

import static com.calvedor.AppCentreTest.await;
import static com.calvedor.AppCentreTest.screen;
import static com.calvedor.AppCentreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvedor.tab.GroupATab;
import com.fangxuntong.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class PhotoReportTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The case shown for qiye2, and the one under which the backend stores uploaded images.
     */
    static final String CASE = "XM2026001";

    /** 项目上报 -> 照片上传 as qiye2, once the case is shown. */
    PhotoSelectActivity report() throws Exception {
        AppCentreTest.logIn(standIn.backend.user("qiye2"), "EntUser");
        tap(AppCentreTest.appCentre(), 0);
        // Tile 0 of the GroupATab screen's grid starts the photo report screen.
        tap(AppCentreTest.grid(screen(GroupATab.group)), 0);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity a = Robolectric.buildActivity(PhotoSelectActivity.class, i).setup().get();
        TextView caseId = a.findViewById(R.id.txt_fcaseid);
        // The case id is filled in asynchronously, so the test waits for it before any picture is
        // added.
        await(() -> caseId.getText().toString().equals(CASE));
        // the note field has the focus, as on the device (Robolectric keeps its own record of it)
        View note = a.findViewById(R.id.photo_note);
        note.requestFocus();
        shadowOf(a).setCurrentFocus(note);
        return a;
    }

    /** The device's media store, as far as the camera intent needs it: a scanned file stays a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Whatever method name it is given, the path in arg comes back as a file Uri under
         * EXTRA_STREAM.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        /**
         * The other provider operations do nothing: query returns null, and insert, delete and
         * update change nothing.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A real PNG file, size pixels square. */
    static File png(File f, int size) throws Exception {
        // A new ARGB_8888 bitmap of this size, written out unchanged. The tests care only about
        // its dimensions.
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect, and try-with-resources closes
            // the file before it is returned.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Whether this process still holds the file open. */
    static boolean isOpen(String path) throws Exception {
        // Resolves symbolic links so the path matches the resolved targets that the descriptor
        // links point to. It throws if the file is gone.
        Path file = Paths.get(path).toRealPath();
        // On Linux, each entry in /proc/self/fd is a symbolic link from one of this process's open
        // descriptors to the file it refers to.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(file)) {
                    return true;
                }
            } catch (IOException closed) {
                // closed since the listing
            }
        }
        return false;
    }

    /** Taps the add cell and a popup button; returns the intent that button started. */
    static Intent addVia(PhotoSelectActivity a, int button) {
        GridView g = a.findViewById(R.id.photo_grid);
        // The add cell sits right after the pictures, so its index equals the number of pictures
        // selected so far.
        tap(g, a.selectedBitmaps.size());
        // Tapping the add cell opens a popup window, and the requested button inside its content
        // view is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void fromGallery(PhotoSelectActivity a, int size) throws Exception {
        Intent pick = addVia(a, R.id.item_popupwindows_Photo);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A fresh temporary PNG file, handed back as a file Uri, as the gallery would return it.
        Uri picture = Uri.fromFile(png(File.createTempFile("pic", ".png"), size));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static String submit(PhotoSelectActivity a) throws Exception {
        // Remembers the dialog already shown, so the wait below ends only when a new dialog
        // appears and not on one left from an earlier submit.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.photo_submit).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Widths of the pictures the stand-in holds for the case. */
    List<Integer> stored(String caseId) {
        List<Integer> widths = new ArrayList<>();
        // Each stored image is decoded and only its width is kept, which in these tests is the
        // size the picture was created with.
        for (byte[] b : standIn.backend.images(caseId)) {
            widths.add(BitmapFactory.decodeByteArray(b, 0, b.length).getWidth());
        }
        return widths;
    }

    @Test
    public void picturesAreAddedViewedAndRemoved() throws Exception {
        PhotoSelectActivity a = report();
        GridView g = a.findViewById(R.id.photo_grid);
        fromGallery(a, 4);
        // Once the picture has been read, the screen no longer holds its file open.
        assertFalse(isOpen(a.imagePaths.get(0)));
        // Registers the media store provider before the camera button is used.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        Intent capture = addVia(a, R.id.item_popupwindows_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 6-pixel picture where the camera intent asked for its output.
        png(new File(output.getPath()), 6);
        // The result comes back with no data intent, as a camera that was given EXTRA_OUTPUT
        // returns it.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        // 2 pictures plus the add cell make 3 cells, and the viewer's static photos list holds the
        // same 2 pictures.
        assertEquals(3, g.getAdapter().getCount());
        assertEquals(2, PhotoActivity.photos.size());

        tap(g, 1);
        Intent view = shadowOf(a).getNextStartedActivity();
        // The viewer is started on the tapped index, and its pager opens on page 1 of 2.
        assertEquals(1, view.getIntExtra("ID", -1));
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, view).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Lets the grid lay out its children, so getChildAt(0) returns a cell.
        StandIn.settle(null);
        // Cell 0 holds the 4-pixel gallery picture, and its delete button is visible.
        View remove = g.getChildAt(0).findViewById(R.id.item_grida_bt);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(2, g.getAdapter().getCount());
        // Removing cell 0 leaves the 6-pixel camera picture first. The screen's upload flags and
        // the viewer's photos list each shrink to 1 entry as well.
        assertEquals(6, a.selectedBitmaps.get(0).getWidth());
        assertEquals(List.of(false), a.uploadedFlags);
        assertEquals(1, PhotoActivity.photos.size());
    }

    @Test
    public void submitUploadsEachPictureOnceUnderTheCase() throws Exception {
        PhotoSelectActivity a = report();
        fromGallery(a, 4);
        fromGallery(a, 6);
        // The uploads queue behind one still under way, as on a slow line.
        CountDownLatch slowLine = new CountDownLatch(1);
        // A task that blocks on the latch keeps the executor busy, so the submit below queues its
        // uploads behind it. Counting down after the click releases the uploads.
        a.uploadExecutor.execute(() -> {
            try {
                slowLine.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        a.findViewById(R.id.photo_submit).performClick();
        slowLine.countDown();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("上传成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both pictures are stored under the case, in the order they were added.
        assertEquals(List.of(4, 6), stored(CASE));

        fromGallery(a, 8);
        assertEquals("上传成功", submit(a));
        // Adding 8 to 4 and 6 shows that the second submit sent only the new picture, and now
        // every flag is true.
        assertEquals(List.of(4, 6, 8), stored(CASE));
        assertEquals(List.of(true, true, true), a.uploadedFlags);
    }

    @Test
    public void aFailedUploadIsKeptForTheNextSubmit() throws Exception {
        PhotoSelectActivity a = report();
        fromGallery(a, 4);
        TextView caseId = a.findViewById(R.id.txt_fcaseid);
        // With a case id other than CASE, the submit reports that some pictures were not uploaded.
        // The picture's flag stays false and nothing is stored under CASE.
        caseId.setText("XM0000000");
        assertEquals("部分图片未上传成功，请再次点击提交", submit(a));
        assertEquals(List.of(false), a.uploadedFlags);
        assertEquals(0, standIn.backend.images(CASE).size());
        // With the right case restored, the next submit sends the kept picture once.
        caseId.setText(CASE);
        assertEquals("上传成功", submit(a));
        assertEquals(1, standIn.backend.images(CASE).size());
    }

    @Test
    public void theAddCellFollowsThePicturesUpToSix() throws Exception {
        AppCentreTest.logIn(standIn.backend.user("qiye2"), "EntUser");
        // Built without a starting intent, just to test the grid's adapter.
        PhotoSelectActivity a = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        GridView g = a.findViewById(R.id.photo_grid);
        PhotoGridAdapter adapter = (PhotoGridAdapter) g.getAdapter();
        // With no pictures, the only cell is the add cell, and its delete button is gone.
        assertEquals(1, adapter.getCount());
        View cell = adapter.getView(0, null, g);
        assertEquals(View.GONE, cell.findViewById(R.id.item_grida_bt).getVisibility());
        for (int n = 1; n <= 6; n++) {
            a.selectedBitmaps.add(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
            // With n pictures there are n+1 cells while n is below 6. At 6 pictures the add cell
            // drops out, so the count stays at 6.
            assertEquals(n < 6 ? n + 1 : 6, adapter.getCount());
            // the add cell, reused for the picture now in its place, shows its delete button
            assertEquals(View.VISIBLE, adapter.getView(n - 1, cell, g).findViewById(R.id.item_grida_bt).getVisibility());
            // The last cell is the add cell with its delete button gone while n is below 6. At 6
            // it is the sixth picture with its delete button shown.
            cell = adapter.getView(adapter.getCount() - 1, null, g);
            assertEquals(n < 6 ? View.GONE : View.VISIBLE, cell.findViewById(R.id.item_grida_bt).getVisibility());
        }
    }
}
