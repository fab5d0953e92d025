/*
 * Tests Pdf_sampleFragment inside a real Main2Activity: which bundled chapter its "key" argument
 * loads, and how a document picked elsewhere arrives through onResult. Log lines under the tag
 * MainActivity are the fragment's visible output, so every check reads them. The inner Provider
 * serves a known two-page PDF behind a content URI, so that getFileName and loading can be checked
 * without a device.
 */
package com.ixmelin.fathulmuinterjemah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Pdf_sampleFragmentTest {
    /** Two pages; its outline is "Bab" (page 0) holding "Fasal" (page 1). */
    private static final File OUTLINE_PDF = new File("src/test/resources/outline.pdf");

    @Test
    public void argumentPicksTheChapter() {
        // With no arguments at all, a chapter still loads and logs its title first.
        show(null);
        assertEquals("Terjemah Fathal Qorib Vol.1 = MUQODIMMAH", logs().get(0));
        // Clearing keeps the first fragment's log lines out of the second check.
        ShadowLog.clear();
        // Key 70 is one past the last of the 70 list rows, so no chapter loads and nothing is
        // logged; the other tests use this key to start from an empty viewer.
        show(70);
        assertTrue(logs().isEmpty());
    }

    @Test
    public void onResultShowsTheChosenPdf() {
        Pdf_sampleFragment fragment = show(70);
        Robolectric.setupContentProvider(Provider.class, "chapters");
        Uri content = Uri.parse("content://chapters/1");
        // For a content URI the name comes from the provider's DISPLAY_NAME column, not from the
        // path; a file URI gives the file's own name.
        assertEquals("Bab Pilihan.pdf", fragment.getFileName(content));
        assertEquals("outline.pdf", fragment.getFileName(Uri.fromFile(OUTLINE_PDF)));

        // A cancelled result is ignored even though it carries a URI.
        fragment.onResult(Activity.RESULT_CANCELED, new Intent().setData(content));
        assertTrue(logs().isEmpty());
        fragment.onResult(Activity.RESULT_OK, new Intent().setData(content));
        List<String> logs = logs();
        assertEquals("Terjemah Fathal Qorib Vol.1 = Outline", logs.get(0));
        // The outline is logged as a tree, one dash per depth and the page index after it: Bab at
        // page 0, with Fasal under it at page 1.
        assertEquals(List.of("- Bab, p 0", "-- Fasal, p 1"), logs.subList(logs.size() - 2, logs.size()));
    }

    @Test
    public void unreadableFileLoadsNothing() {
        Pdf_sampleFragment fragment = show(70);
        // pom.xml exists but is not a PDF, so reading fails and the viewer logs an error under
        // PDFView instead.
        fragment.onResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("pom.xml"))));
        assertTrue(logs().isEmpty());
        assertFalse(ShadowLog.getLogsForTag("PDFView").isEmpty());
        // After a failure the title stays at the app name rather than taking a chapter or file
        // title.
        assertEquals(fragment.getString(R.string.app_name), fragment.requireActivity().getTitle().toString());
    }

    /**
     * Each call builds a fresh Main2Activity and commits with commitNow, so the fragment's
     * lifecycle, and any logging it does there, has run when this returns.
     */
    private static Pdf_sampleFragment show(Integer key) {
        Pdf_sampleFragment fragment = new Pdf_sampleFragment();
        if (key != null) {
            Bundle arguments = new Bundle();
            arguments.putInt("key", key);
            fragment.setArguments(arguments);
        }
        Robolectric.setupActivity(Main2Activity.class).getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Serves OUTLINE_PDF under the display name "Bab Pilihan.pdf". */
    public static class Provider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same one-column cursor, whatever its URI or projection.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"Bab Pilihan.pdf"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(OUTLINE_PDF, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
