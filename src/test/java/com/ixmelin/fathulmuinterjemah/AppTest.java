/*
 * Drives the app under Robolectric through its main paths: the launcher buttons, the about text,
 * and Main2Activity's chapter list opening a chapter and then returning by the home item and by
 * Back. Fragment transactions commit asynchronously, so after each click the test idles the main
 * looper before reading the content container through content().
 */
package com.ixmelin.fathulmuinterjemah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The README's start command runs this: the app's launch. */
    @Test
    public void launchOpensChaptersAndAbout() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.chapters).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // about button's intent.
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.about).performClick();
        assertEquals(aboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsText() {
        aboutActivity activity = Robolectric.setupActivity(aboutActivity.class);
        TextView text = activity.findViewById(R.id.about_text);
        assertEquals(activity.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void chapterOpensFromTheListAndHomeAndBackReturn() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        assertNotNull(activity.findViewById(R.id.applovin_banner));
        ListView list = ((ListFragment) content(activity)).getListView();
        // One row per chapter title.
        assertEquals(70, list.getAdapter().getCount());

        openChapter(activity, 3);
        // The chapter fragment writes its title under the tag MainActivity, and the text must
        // match exactly, including spacing.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Terjemah Fathal Qorib Vol.1 = RUKUN WUDHU")));
        assertEquals("Terjemah Fathal Muin ", activity.getTitle().toString());
        ActionBar actionBar = activity.getSupportActionBar();
        // Masking with DISPLAY_HOME_AS_UP isolates that one flag: it is on while a chapter shows
        // and is back to 0 after returning.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof ListFragment);
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The home item must pop back to the list rather than finish the activity.
        assertFalse(activity.isFinishing());

        openChapter(activity, 0);
        // Back pops the back-stack entry that ListFragment added when the chapter opened.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof ListFragment);
    }

    /**
     * Taps the row, waits for the transaction, then checks that the shown fragment carries that
     * row's position as its "key".
     */
    private static void openChapter(Main2Activity activity, int position) {
        shadowOf(((ListFragment) content(activity)).getListView()).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chapter = content(activity);
        assertEquals(position, ((Pdf_sampleFragment) chapter).getArguments().getInt("key"));
    }

    private static Fragment content(Main2Activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
