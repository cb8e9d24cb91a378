/*
 * Checks the search page, tag search pages and favourites list of main through Robolectric, each
 * reached from the menu that start opens before every test. Text is set straight into the page's
 * EditText, and MainTest.run is given enough time for the delayed search to run. back sends the
 * key to the activity's own onKeyDown, so pages are left the way the back key leaves them.
 * Favourites are changed by writing to the app's articles.db file, and rows are checked against t1
 * through ReadingTest.column.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ql.bardari.mobardari_pish.MainTest.byText;
import static ql.bardari.mobardari_pish.MainTest.find;
import static ql.bardari.mobardari_pish.MainTest.run;
import static ql.bardari.mobardari_pish.MainTest.tapRow;
import static ql.bardari.mobardari_pish.MainTest.texts;

import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.TestAds;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchAndFavouritesTest {
    /**
     * Kept so back can hand the key event to the activity itself.
     */
    main activity;
    View root;

    @Before
    public void start() throws Exception {
        MainTest.freshProcess();
        MainTest.storeData();
        activity = MainTest.launch();
        root = activity.getWindow().getDecorView();
    }

    /**
     * A text not on screen makes byText return null, and the click then throws.
     */
    void tap(String t) {
        byText(root, t).performClick();
        run(1500);
    }

    void back() {
        // Only an ACTION_DOWN event is sent, so onKeyDown alone must handle back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1500);
    }

    RecyclerView list() {
        return (RecyclerView) find(root, RecyclerView.class);
    }

    int rows() {
        return list().getAdapter().getItemCount();
    }

    EditText box() {
        return (EditText) find(root, EditText.class);
    }

    @Test
    public void searchFiltersTitlesASecondAfterTypingAndClears() {
        tapRow(root, "جستجو");
        assertEquals("جستجو در مقالات", texts(root).get(0));
        assertNull(byText(root, "\ue14c"));
        box().setText("بارداری");
        // No rows at 0.5 s and four by 1.5 s after typing, so the search starts after a delay
        // somewhere in between.
        run(500);
        assertEquals(0, rows());
        run(1000);
        assertEquals(4, rows());
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++)
            assertTrue(((TextView) ((ViewGroup) rv.getChildAt(i)).getChildAt(2)).getText().toString().contains("بارداری"));
        // The clear glyph shows only while the box has text; tapping it empties both the box and
        // the results.
        tap("\ue14c");
        assertEquals("", box().getText().toString());
        assertNull(byText(root, "\ue14c"));
        assertEquals(0, rows());
        // typed letter by letter, rows bound for one result are bound again for the next: each
        // shows its own article's tag chips and heart
        SQLiteDatabase.openDatabase(activity.getFilesDir() + "/splash/articles.db", null, SQLiteDatabase.OPEN_READWRITE)
                .execSQL("update t1 set fav=? where id=?", new Object[] {1, 2});
        // Each prefix gets 1.1 s, past the search delay, so every step binds a new result set, and
        // only the row for id 2 may show the full heart.
        for (int i = 1; i <= "بارداری".length(); i++) {
            box().setText("بارداری".substring(0, i));
            run(1100);
            for (int j = 0; j < rv.getChildCount(); j++) {
                ViewGroup row = (ViewGroup) rv.getChildAt(j);
                assertEquals(Arrays.asList(ReadingTest.column(row.getTag(), "tag").split(",")), ReadingTest.chips(row));
                assertEquals(row.getTag().equals(2) ? "\ue87d" : "\ue87e", ((TextView) row.getChildAt(4)).getText().toString());
                // in view: they end within the strip's place in the layout (32 + 172 dip)
                ViewGroup strip = (ViewGroup) row.getChildAt(5);
                assertTrue(strip.getLeft() + strip.getChildAt(0).getWidth() <= anywheresoftware.b4a.keywords.Common.DipToCurrent(204));
            }
        }
        assertEquals(4, rows());
    }

    @Test
    public void tagPagesNarrowEmptyAndGoBackToTheRestoredSearch() {
        tapRow(root, "جستجو");
        box().setText("تغذیه");
        run(1500);
        assertEquals(1, rows());
        // the row's tag strip: a tag opens a search page of that tag, with the tag as a chip
        tap("تغذیه");
        ArrayList<String> page = texts(root);
        assertEquals("تغذیه", page.get(page.size() - 1));
        assertEquals("", box().getText().toString());
        assertEquals(4, rows());
        // Text typed on a tag page searches within that tag, so one of the four rows is left.
        box().setText("اسید");
        run(1500);
        assertEquals(1, rows());
        // emptied box: back to the rows whose tag column holds the tag
        tap("\ue14c");
        assertEquals(4, rows());
        // an article opened from the tag page goes back to the tag page
        list().getChildAt(0).performClick();
        run(1500);
        back();
        assertEquals(4, rows());
        // back: the previous search, its text put back and searched again
        back();
        assertEquals("تغذیه", box().getText().toString());
        assertEquals(1, rows());
        // A third back leaves the search pages for the menu, recognised by its favourites entry.
        back();
        assertTrue(texts(root).contains("علاقه مندی ها"));
    }

    @Test
    public void favouritesListHeartRemovesAndRowOpensArticle() throws Exception {
        // Test ad fill is on so a banner shows; finally turns it off so later tests get no fill.
        TestAds.setTestFill(true);
        try {
            tapRow(root, "علاقه مندی ها");
            assertTrue(texts(root).stream().anyMatch(s -> s.startsWith("هنوز گزینه ای به این قسمت اضافه")));
            back();
            SQLiteDatabase.openDatabase(activity.getFilesDir() + "/splash/articles.db", null, SQLiteDatabase.OPEN_READWRITE)
                    .execSQL("update t1 set fav=? where id in (?,?,?)", new Object[] {1, 3, 5, 7});
            tapRow(root, "علاقه مندی ها");
            // Ids 3, 5 and 7 were set to 1, so three rows.
            assertEquals(3, rows());
            // the banner shows under the list, which is shortened by its height
            int[] ad = new int[2], rv = new int[2];
            View banner = (View) byText(root, TestAds.HEADLINE).getParent();
            banner.getLocationInWindow(ad);
            list().getLocationInWindow(rv);
            // Both points are in window coordinates, so the list's top plus its height must not
            // pass the banner's top.
            assertTrue(rv[1] + list().getHeight() <= ad[1]);
            // each heart tap un-favourites the article of the row tapped, also after the rows moved
            for (int id : new int[] {3, 5}) {
                ViewGroup first = (ViewGroup) list().findViewHolderForAdapterPosition(0).itemView;
                assertEquals(id, first.getTag());
                first.getChildAt(4).performClick();
                run(1500);
                assertEquals("0", ReadingTest.column(id, "fav"));
            }
            // Only 7 is left, still a favourite, with its 35-character title and its chips;
            // tapping it opens that article's page.
            assertEquals(1, rows());
            ViewGroup row = (ViewGroup) list().findViewHolderForAdapterPosition(0).itemView;
            assertEquals("1", ReadingTest.column(7, "fav"));
            assertEquals(codes._shortentext(null, ReadingTest.column(7, "title"), 35), ((TextView) row.getChildAt(2)).getText().toString());
            assertEquals(Arrays.asList(ReadingTest.column(7, "tag").split(",")), ReadingTest.chips(row));
            row.performClick();
            run(1500);
            assertTrue(texts(root).stream().anyMatch(s -> s.startsWith(ReadingTest.column(7, "title") + "\n")));
        } finally {
            TestAds.setTestFill(false);
        }
    }
}
