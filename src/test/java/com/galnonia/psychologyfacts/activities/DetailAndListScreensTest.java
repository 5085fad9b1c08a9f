/*
 * Opens the screens that other activities start, using the Intent extras their callers put, then
 * checks what each shows and what a tap starts or returns. open builds each activity through setup
 * and idles the main looper, so posted loads such as images finish before the asserts. holder
 * walks the view tree to find a row or page by its visible text, which gives a clickable view
 * without depending on adapter internals. Screens that read static MainActivity fields, such as
 * selectedQuotes and selectedArticle, have those fields set before they are opened.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Article;
import com.galnonia.psychologyfacts.models.QuoteImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The screens MainActivity and WallpaperActivity start, opened with the extras their starters put. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndListScreensTest {
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        // The extras are copied onto an explicit intent for the class, so the activity receives
        // them as its launch intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted work such as image and data loads. Without it the drawables and lists
        // checked below could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view holding a TextView with this text (a tile or a page), or null. */
    static View holder(View view, String text) {
        // Depth-first search in child order: the first TextView with exactly this text wins, and
        // its direct parent is returned. The row or page must therefore be one level above the
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (View) view.getParent();
        // Any other non-group view ends this branch of the search.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = holder(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void quotePictureOpensAtTheHandedPosition() {
        // Three quotes with ids 1 to 3. Position 2 is the third quote, whose author text is
        // "Author 3".
        MainActivity.selectedQuotes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            QuoteImage quote = new QuoteImage();
            quote.setId(i);
            quote.setP("imagequotes/" + i + ".jpg");
            quote.setA("Author " + i);
            MainActivity.selectedQuotes.add(quote);
        }
        DetailQuoteImageActivity activity = open(DetailQuoteImageActivity.class,
                new Intent().putExtra("STORY_POS", 2).putExtra("IS_FROM_NOTIFICATION", true).putExtra("SERVE_URL", ""));
        // The pager must open at STORY_POS, not at the first page.
        assertEquals(2, activity.pager.getCurrentItem());
        View page = holder(activity.pager, "Author 3");
        // The page found by its author text must have an image loaded into quote_image.
        assertNotNull(((ImageView) page.findViewById(R.id.quote_image)).getDrawable());
    }

    @Test
    public void factShowsItsTextAndMarks() {
        DetailActivity activity = open(DetailActivity.class, new Intent().putExtra("STORY_POS", 0)
                .putExtra("STORY_DESCRIPTION", "People remember <b>unfinished</b> tasks.").putExtra("STORY_ID", "1")
                .putExtra("STORY_READ", "0").putExtra("STORY_FAVOURITE", "1").putExtra("FROM", "MainActivity"));
        // The HTML in the description must be rendered: the bold tags vanish from the displayed
        // text.
        assertEquals("People remember unfinished tasks.", text(activity, R.id.screen_text));
        // STORY_FAVOURITE "1" shows the favourite mark, and STORY_READ "0" hides the read mark.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_favourite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.screen_read).getVisibility());
    }

    @Test
    public void categoryTileOpensItsFacts() {
        CategoryListActivity activity = open(CategoryListActivity.class,
                new Intent().putExtra("MAIN_CATEGORY_NAME", "").putExtra("MAIN_TYPE_ID", 11));
        // The categories for type 11 are loaded when the screen opens. The test needs at least one
        // tile to click.
        assertTrue(activity.categories.size() > 0);
        String name = activity.categories.get(0).getCategoryName();
        holder(activity.recyclerView, name).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextQuotesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("MAIN_CATEGORY_NAME"));
        // The category id travels as a String extra, so the int id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(activity.categories.get(0).getCategoryId()), next.getStringExtra("MAIN_CATEGORY_ID"));
    }

    @Test
    public void articleRowOpensTheArticle() {
        ArticlesListActivity activity = open(ArticlesListActivity.class, new Intent());
        assertEquals(6, activity.articles.size());
        // A row tap must store its article in MainActivity.selectedArticle and then start the
        // detail screen.
        holder(activity.recyclerView, "Sleep fact").performClick();
        assertEquals("Sleep fact", MainActivity.selectedArticle.title);
        assertEquals(DetailArticleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleShowsTheSelectedArticle() {
        // DetailArticleActivity reads the static selectedArticle, not intent extras, so the field
        // is set before opening.
        MainActivity.selectedArticle = new Article();
        MainActivity.selectedArticle.title = "Memory fact";
        MainActivity.selectedArticle.description = "A short article about memory.";
        DetailArticleActivity activity = open(DetailArticleActivity.class, new Intent());
        assertEquals("Memory fact", text(activity, R.id.screen_title));
        assertEquals("A short article about memory.", text(activity, R.id.screen_text));
    }

    @Test
    public void aboutShowsNameAndVersionAndUpCloses() {
        AboutActivity activity = open(AboutActivity.class, new Intent());
        assertEquals("Psychology Facts", text(activity, R.id.screen_title));
        assertEquals("Version 3.2", text(activity, R.id.screen_text));
        ViewGroup toolbar = activity.findViewById(R.id.screen_toolbar);
        // Every ImageButton in the toolbar is clicked to reach the up button. Any one of them may
        // finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlinePhotoPickReturnsItsUrl() {
        OnlinePhotosListActivity activity = open(OnlinePhotosListActivity.class, new Intent().putExtra("TYPE", "pixabay"));
        // The list holds one photo, whose tile is found by its text "cleo".
        assertEquals(1, activity.photos.size());
        View tile = holder(activity.recyclerView, "cleo");
        assertNotNull(((ImageView) tile.findViewById(R.id.tile_image)).getDrawable());
        tile.performClick();
        // Picking a photo returns RESULT_OK with the photo's URL under ONLINE_IMAGE_URL, and
        // finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://photos.example/imagequotes/3.jpg", shadowOf(activity).getResultIntent().getStringExtra("ONLINE_IMAGE_URL"));
        assertTrue(activity.isFinishing());
    }
}
