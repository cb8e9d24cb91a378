/*
 * Drives the article list, its rows, hearts and tag chips, the article page and the tag search
 * page through Robolectric, and checks what each screen shows against the t1 table read straight
 * from db._sql. openList launches main and sets root and list, row scrolls that list, and
 * openArticle and back move between pages. back sets list again for the helpers that follow. After
 * each tap, MainTest.run gets a wait long enough for the next screen to be in place before views
 * are looked up.
 */
package ql.bardari.mobardari_pish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ql.bardari.mobardari_pish.MainTest.find;
import static ql.bardari.mobardari_pish.MainTest.run;
import static ql.bardari.mobardari_pish.MainTest.tapRow;
import static ql.bardari.mobardari_pish.MainTest.texts;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Reading: the article list from the menu, its rows, hearts and tags, and the article page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {
    /**
     * Heart texts as the tests see them: FULL once the article's fav column reads 1, EMPTY while
     * it reads 0.
     */
    static final String FULL = "\ue87d", EMPTY = "\ue87e";
    View root;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        MainTest.freshProcess();
        MainTest.storeData();
    }

    /** Launches main, waits for the menu and taps its entry "لیست مقالات". */
    void openList() {
        root = MainTest.launch().getWindow().getDecorView();
        tapRow(root, "لیست مقالات");
        list = (RecyclerView) find(root, RecyclerView.class);
    }

    /** The list row shown at that adapter position (scrolled to). */
    ViewGroup row(int position) {
        // RecyclerView only keeps view holders for laid-out positions, so the list is scrolled and
        // the looper run first; otherwise a far position gives a null holder and reading itemView
        // throws.
        list.scrollToPosition(position);
        run(300);
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Row children as the tests index them: 1 picture, 2 title, 3 excerpt, 4 heart, 5 a holder
     * whose child 0 is the tag strip; the result is that strip's chip texts in order.
     */
    static ArrayList<String> chips(ViewGroup row) {
        return texts(((ViewGroup) row.getChildAt(5)).getChildAt(0));
    }

    /**
     * String.valueOf lets either a row tag (an Integer) or a plain int be passed. The column name
     * is pasted into the SQL, so only literal names go in. With no matching row, moveToFirst is
     * false and getString throws.
     */
    static String column(Object id, String column) {
        Cursor c = db._sql.ExecQuery2("select " + column + " from t1 where id = ?", new String[] {String.valueOf(id)});
        c.moveToFirst();
        return c.getString(0);
    }

    /** Taps the row at position 0 and returns the article page's scroll view. */
    ScrollView openArticle() {
        row(0).performClick();
        run(1500);
        return (ScrollView) find(root, ScrollView.class);
    }

    /** Asserts the search page shows the tag and lists exactly the articles tagged with it. */
    void assertSearchFor(String tag) {
        ArrayList<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("جستجو در مقالات") && shown.contains(tag));
        RecyclerView results = (RecyclerView) find(root, RecyclerView.class);
        // LIKE with % on both sides matches the tag anywhere in the comma-separated tag column.
        // The first id must equal the first result row's tag, so the results are expected in this
        // query's order.
        Cursor c = db._sql.ExecQuery2("select id from t1 where tag like ?", new String[] {"%" + tag + "%"});
        assertEquals(c.getCount(), results.getAdapter().getItemCount());
        c.moveToFirst();
        assertEquals(c.getInt(0), results.getChildAt(0).getTag());
    }

    /** Taps the page's back button (the arrow glyph) and returns to the list. */
    void back() {
        // Clicks every touchable TextView showing that glyph without stopping at the first, then
        // refinds the list for later calls.
        for (View v : root.getTouchables())
            if (v instanceof TextView && "\ue5c4".contentEquals(((TextView) v).getText())) v.performClick();
        run(1000);
        list = (RecyclerView) find(root, RecyclerView.class);
    }

    @Test
    public void listShowsEveryArticleWithAnAdSlot() throws Exception {
        openList();
        // The cursor stays before its first row until the final moveToNext loop, so that loop
        // walks every id of t1.
        Cursor c = db._sql.ExecQuery2("select id from t1", null);
        assertEquals(c.getCount(), list.getAdapter().getItemCount());
        ViewGroup first = row(0);
        Object id = first.getTag();
        // Expected title and excerpt come from codes._shortentext with limits 35 and 100, the
        // excerpt after listitems.removeHtmlTags, so the row must match those helpers' output.
        assertEquals(codes._shortentext(null, column(id, "title"), 35), ((TextView) first.getChildAt(2)).getText().toString());
        String plain = new listitems().removeHtmlTags(column(id, "matn"));
        assertEquals(codes._shortentext(null, plain, 100), ((TextView) first.getChildAt(3)).getText().toString());
        assertEquals(EMPTY, ((TextView) first.getChildAt(4)).getText().toString());
        assertEquals(Arrays.asList(column(id, "tag").split(",")), chips(first));
        run(1000);
        assertNotNull(((ImageView) first.getChildAt(1)).getDrawable());
        HashSet<Object> ids = new HashSet<>();
        // Position 7 is skipped, so with N articles N - 1 tags go in; two rows with the same
        // article would leave the set smaller.
        for (int i = 0; i < c.getCount(); i++)
            if (i != 7) ids.add(row(i).getTag());
        // row 7 is the ad slot: its badge ignores taps and the row opens nothing
        ViewGroup ad = row(7);
        assertEquals("ad", ad.getTag());
        assertEquals(Arrays.asList("Ad"), texts(ad));
        ad.getChildAt(4).performClick();
        ad.performClick();
        run(1000);
        assertEquals("Ad", ((TextView) ad.getChildAt(4)).getText().toString());
        assertTrue(find(root, ScrollView.class) == null);
        // every other row shows its own article of t1 (the one at position 7 is behind the ad)
        assertEquals(c.getCount() - 1, ids.size());
        while (c.moveToNext()) ids.remove(c.getInt(0));
        // With the size check above, an empty set means the N - 1 rows show N - 1 distinct ids,
        // all taken from t1.
        assertTrue(ids.toString(), ids.isEmpty());
    }

    @Test
    public void heartTogglesFav() {
        openList();
        ViewGroup first = row(0);
        Object id = first.getTag();
        TextView heart = (TextView) first.getChildAt(4);
        heart.performClick();
        run(100);
        assertEquals("1", column(id, "fav"));
        assertEquals(FULL, heart.getText().toString());
        heart.performClick();
        run(100);
        assertEquals("0", column(id, "fav"));
        assertEquals(EMPTY, heart.getText().toString());
        // a favourite stays when the app starts again as a new process
        heart.performClick();
        // The third tap leaves fav at 1 just before the new process starts, and the value must
        // still read 1 after reopening.
        MainTest.freshProcess();
        openList();
        assertEquals("1", column(id, "fav"));
    }

    @Test
    public void articlePageShowsTheArticleAndGoesBack() throws Exception {
        openList();
        Object id = row(0).getTag();
        ScrollView sv = openArticle();
        ViewGroup inner = (ViewGroup) sv.getChildAt(0);
        // Child 0 of the scroll content holds the tag chips and child 1 the body label. The label
        // starts with the title on its own line and also carries the author and the HTML-stripped
        // text, checked by its first 40 characters.
        assertEquals(Arrays.asList(column(id, "tag").split(",")), texts(inner.getChildAt(0)));
        TextView body = (TextView) inner.getChildAt(1);
        String text = body.getText().toString();
        assertTrue(text, text.startsWith(column(id, "title") + "\n"));
        assertTrue(text, text.contains(column(id, "author")));
        String plain = new listitems().removeHtmlTags(column(id, "matn"));
        assertTrue(text, text.contains(plain.substring(0, 40)));
        // the scroll panel takes the label's height, and scrolls to the label's end
        assertEquals(body.getHeight(), inner.getLayoutParams().height);
        // The body ending below the scroll view's height means the text is taller than the
        // viewport, so there is room to scroll.
        assertTrue(inner.getHeight() >= body.getBottom() && body.getBottom() > sv.getHeight());
        ImageView header = (ImageView) ((ViewGroup) sv.getParent()).getChildAt(0);
        // Glide decodes the picture on its own threads
        for (int i = 0; i < 100 && header.getDrawable() == null; i++) {
            Thread.sleep(20);
            run(50);
        }
        assertNotNull(header.getDrawable());
        sv.scrollTo(0, 100);
        run(100);
        // Scrolling by 100 moves the header up by 50, so the header follows at half the scroll
        // distance.
        assertEquals(-50, header.getTop());
        int count = list.getAdapter().getItemCount();
        back();
        assertTrue(find(root, ScrollView.class) == null);
        // The list page's text is on screen and the menu entry is not, so back stopped at the
        // list.
        assertTrue(texts(root).contains("بارداری") && !texts(root).contains("لیست مقالات"));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressOnTheArticleSharesIt() {
        openList();
        TextView body = (TextView) ((ViewGroup) openArticle().getChildAt(0)).getChildAt(1);
        body.performLongClick();
        run(100);
        // The chooser Robolectric recorded wraps an ACTION_SEND whose EXTRA_TEXT is the whole body
        // text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(body.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tagChipsOpenTheSearchPage() {
        openList();
        ViewGroup strip = (ViewGroup) ((ViewGroup) row(0).getChildAt(5)).getChildAt(0);
        String tag = ((TextView) strip.getChildAt(0)).getText().toString();
        strip.getChildAt(0).performClick();
        run(1500);
        assertSearchFor(tag);
        // from the article page
        back();
        Object id = row(0).getTag();
        ScrollView sv = openArticle();
        // First chip on the article page: scroll content, its child 0 (the tag holder), that
        // holder's strip at child 0, then the strip's first child.
        TextView chip = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) sv.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        tag = chip.getText().toString();
        chip.performClick();
        run(1500);
        assertSearchFor(tag);
        // back shows the same article again
        back();
        assertTrue(texts(root).stream().anyMatch(s -> s.startsWith(column(id, "title") + "\n")));
    }
}
