/*
 * Shows the facts of one category, or the bookmarked facts, in a list under a collapsing toolbar,
 * and lets the user share, copy, bookmark, mark as read or open each fact. onCreate runs initData
 * and then initViews; initViews asks FactRepository for the facts, and its callback stores them in
 * the static MainActivity.factList and calls setupAdapter, which builds the adapter and wires the
 * row click handler. Every action method reads and writes MainActivity.factList by index, so that
 * list is the state shared by this screen, its adapter and the extras sent to DetailActivity.
 * onDestroy closes the repository and nulls the static list, and the back and navigation paths go
 * through AdsManager.
 */
package com.galnonia.psychologyfacts.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.adapters.DetailListAdapter;
import com.galnonia.psychologyfacts.adapters.OnItemClickListener;
import com.galnonia.psychologyfacts.data.FactRepository;
import com.galnonia.psychologyfacts.data.callbacks.ResponseCallback;
import com.galnonia.psychologyfacts.models.Fact;
import app.config.AdsManager;
import app.config.PrefsManager;
import app.config.AppUtils;

import java.util.ArrayList;

/**
 * Screen that lists facts and routes the per-row buttons to the toggle, copy and share methods
 * below, each of which looks the fact up in MainActivity.factList by list index.
 */
public class ShowDetailListActivity extends AppCompatActivity {
    Toolbar toolbar = null;
    RecyclerView recyclerView= null;
    DetailListAdapter adapter = null;
    PrefsManager preferences = null;
    String categoryName = "";
    String categoryId = "";
    /**
     * Read once from preferences in initData; the click handler writes the preference but never
     * updates this field, so it keeps its starting value for the life of the screen.
     */
    boolean fullScreenToastShown = false;
    /**
     * Created in initData and dismissed 500 ms after setupAdapter runs, or at once by the catch
     * blocks when a step fails.
     */
    ProgressDialog progressDialog;
    private FactRepository factRepository = null;
    private ImageView headerImage = null;
    private LinearLayout emptyLayout = null;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Evaluates to "ShowDetailListActivity"; it is sent as the event source to analytics and as
     * the "FROM" extra to DetailActivity.
     */
    private String logTag = ShowDetailListActivity.class.getSimpleName();
    /**
     * Set by the app bar offset listener in initViews: true while the bar has scrolled at most 200
     * px from fully open, false once it has scrolled further.
     */
    private boolean expanded;


    /**
     * Method to share Fact.
     *
     * @param position Selected position of Fact
     */

    private void shareFact(int position) {
        try {
            // A position outside the list makes get throw IndexOutOfBoundsException, which the
            // catch below turns into the error toast instead of a crash.
            if (MainActivity.factList != null && MainActivity.factList.get(position) != null) {
                AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.share_waiting_msg), Toast.LENGTH_SHORT);
                String shareText = null;
                // The stored description is HTML, so it is converted to plain text before sharing,
                // which keeps markup tags out of the shared message.
                shareText = Html.fromHtml(((Fact) MainActivity.factList.get(position)).getDescription()).toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // Wrapping the intent in a chooser shows the app picker every time, titled with
                // the share_via string.
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));
            } else {
                AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);

        }
    }

    /**
     * Method to copy Fact text to the clipboard.
     *
     * @param position Selected position of Fact
     */
    public void copyFact(int position) {
        try {
            // Same guard as shareFact: a null list or null entry shows the error toast, and a bad
            // index throws into the catch.
            if (MainActivity.factList != null && MainActivity.factList.get(position) != null) {
                String shareText = null;
                shareText = Html.fromHtml(((Fact) MainActivity.factList.get(position)).getDescription()).toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip gets an empty label; only the plain text converted from the HTML
                // description is put on the clipboard.
                ClipData clip = ClipData.newPlainText("", shareText);
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.copy_clipbaord_toast), Toast.LENGTH_SHORT);
            } else {
                AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }

    }

    /**
     * Method to get array position of selected item
     *
     * @param factId Selected item id
     */
    public int getArrayPosition(int factId) {
        // Starts at 0, so an id that is not found, or an exception while scanning, gives index 0,
        // the first fact.
        int arrayFactIdPosition = 0;
        try {
            // Linear scan of MainActivity.factList for the first fact with this id; for example,
            // ids [7, 3, 9] and factId 9 give 2, while factId 5 gives 0.
            int factSize = MainActivity.factList.size();
            //find the list index of the item with the given id
            for (int i = 0; i < factSize; i++) {
                int id = ((Fact) MainActivity.factList.get(i)).getId();
                if (id == factId) {
                    arrayFactIdPosition = i; //this is arraylist position
                    break;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return arrayFactIdPosition;
    }

    /**
     * Method to intialise object and variables
     */
    public void initData() {
        try {
            // The dialog is created here so the later error paths and setupAdapter always have one
            // to dismiss.
            progressDialog = AppUtils.createProgressDialog(ShowDetailListActivity.this);
            //read category passed in the intent
            Intent intent = getIntent();
            // Both extras come from the launching screen; initViews calls equals on categoryName,
            // so it expects the name extra to be present.
            categoryName = intent.getStringExtra("MAIN_CATEGORY_NAME");
            categoryId = intent.getStringExtra("MAIN_CATEGORY_ID");
            preferences = PrefsManager.getInstance(getApplicationContext());
            // Defaults to false, so the full-screen hint toast is shown until a row click has
            // stored true.
            fullScreenToastShown = preferences.getBoolean("KEY_FULL_SCREEN_MODE_TOAST",false);
            factRepository = new FactRepository(this);
            firebaseAnalytics = FirebaseAnalytics.getInstance(ShowDetailListActivity.this);
            // Replaces the static list with an empty one, so nothing left in it by another screen
            // is used before the repository callback supplies this screen's facts.
            MainActivity.factList = new ArrayList<>();

        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Method to intialise view objects and apply click listeners
     */
    public void initViews() {
        try {
            toolbar = (Toolbar) findViewById(R.id.show_detail_toolbar);
            toolbar.O();
            // The toolbar must be set as the support action bar before getSupportActionBar is
            // called on the next line, or that call returns null.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            appBarLayout = (AppBarLayout) findViewById(R.id.show_details_appbar);
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
            //Change collapsed title font
            collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(this, R.font.raleway_bold));
            collapsingToolbar.setTitle(categoryName);
            headerImage = findViewById(R.id.collapsing_toolbar_header_image);

            emptyLayout = (LinearLayout) findViewById(R.id.empty_list_layout_id);
            // The category image is loaded only for a non-empty id; a non-numeric id makes
            // parseInt throw, and the outer catch shows the error toast.
            if(categoryId!=null&&categoryId.length()>0) {
                RequestOptions options = new RequestOptions();
                options.i();
                options.diskCacheStrategy(DiskCacheStrategy.b);
                options.format(DecodeFormat.PREFER_RGB_565);
                Glide.with(ShowDetailListActivity.this).load(AppUtils.getCategoryImage(ShowDetailListActivity.this, Integer.parseInt(categoryId))).apply(options).into(headerImage);
            }else{
                // With no category id, such as the bookmarked list, the header shows the bundled
                // sample drawable.
                Glide.with(ShowDetailListActivity.this).load(R.drawable.sample).into(headerImage);
            }

            recyclerView = findViewById(R.id.recycler_detail_list_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // This second vertical LinearLayoutManager replaces the one set just above, so it is
            // the manager the list actually uses.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowDetailListActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            //color the collapsing toolbar as per color extracted from image
            Bitmap b=null;
            // The bitmap is fetched again here for colour extraction; a failure is only logged, so
            // the toolbar keeps its default colours and the rest of the setup still runs.
            try {
                if(categoryId!=null&&categoryId.length()>0) {
                    b = AppUtils.getCategoryImage(ShowDetailListActivity.this, Integer.parseInt(categoryId));
                }
            }catch (Exception e) {
                AppUtils.logException(e);
            }
            if (b != null) {
                // Palette works asynchronously and calls back later, so the scrim colours change
                // after the screen has already been drawn.
                Palette.from(b).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        int defaultColor = ContextCompat.getColor(ShowDetailListActivity.this, R.color.colorPrimaryDark);
                        // The image's dominant colour becomes the collapsed toolbar background; an
                        // image with no dominant colour falls back to colorPrimaryDark.
                        int colorPrimary = palette.getDominantColor(defaultColor);
                        collapsingToolbar.setContentScrimColor(colorPrimary);
                        collapsingToolbar.setStatusBarScrimColor(defaultColor);

                    }
                });
            }

            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is 0 when fully open and negative while collapsing: an offset
                    // of -250 gives abs 250 > 200, so expanded becomes false, while -120 keeps it
                    // true.
                    if (Math.abs(verticalOffset) > 200) {
                        expanded = false;
                    } else {
                        expanded = true;
                    }
                    // Called on every offset change so the options menu is rebuilt with the
                    // current expanded value.
                    invalidateOptionsMenu();
                }
            });

            // "FAVOURITE_FACTS" is a reserved category name that selects the bookmarked facts
            // instead of a category query; the title is replaced to match.
            if (categoryName.equals("FAVOURITE_FACTS")) {
            collapsingToolbar.setTitle("Bookmarked Facts");
            factRepository.getFavouriteFacts(new ResponseCallback<ArrayList<Object>>() {
                @Override
                protected void onResponse(ArrayList<Object> facts) {
                    AppUtils.log("onResponse FAVOURITE_FACTS:" + facts.size());
                    // The static list is replaced by the repository result, and only then is
                    // setupAdapter called, so the adapter is always built from loaded data.
                    MainActivity.factList = facts;
                    setupAdapter();
                }
            });
            } else {
                factRepository.getFactsByCategory(categoryId, new ResponseCallback<ArrayList<Object>>() {
                    @Override
                    protected void onResponse(ArrayList<Object> facts) {
                        AppUtils.log("onResponse normal:" + facts.size());
                        MainActivity.factList = facts;
                        setupAdapter();
                    }
                });
            }
            /**
             * Method triggers when navigation icon button of toolbar is clicked
             */
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon counts a tap toward the ad counter and then leaves
                    // through AdsManager, passing true, instead of calling finish directly.
                    AdsManager.incrementAdCounter();
                    AppUtils.onUserTap(ShowDetailListActivity.this);
                    AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, true);

                }
            });
            // Called once while the screen opens, passing false, unlike the navigation and back
            // handlers, which pass true.
            AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, false);

        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Flips the bookmark flag of the fact at this list index, stored as the string "0" or "1": "0"
     * becomes "1", and any other value becomes "0".
     */
    public void toggleFavourite(int position) {
        try {
            String isFavourite = "0";
            if (MainActivity.factList != null && MainActivity.factList.get(position) != null) {
                Fact fact = ((Fact) MainActivity.factList.get(position));
                String id = String.valueOf(fact.getId());
                if (fact.getFavourite().equals("0")) {
                    isFavourite = "1";
                }
                // The database row is updated first and the shared Fact object second, so the
                // adapter and later screens see the same value without reloading.
                factRepository.updateFact(id, "FAVOURITE", isFavourite);
                ((Fact) MainActivity.factList.get(position)).setFavourite(isFavourite);
                if (isFavourite.equals("1")) {
                    AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.add_to_fav_toast), Toast.LENGTH_SHORT);
                } else {
                    AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.remove_to_fav_toast), Toast.LENGTH_SHORT);
                }
                //refresh adapter when fav is added or removed
                adapter.notifyDataSetChanged();
            } else {
                AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }

    }

    /**
     * Same flip as toggleFavourite, applied to the read flag and the READ column: "0" becomes "1",
     * and anything else becomes "0".
     */
    public void toggleRead(int position) {
        try {
            String isRead = "0";
            if (MainActivity.factList != null && MainActivity.factList.get(position) != null) {
                Fact fact = ((Fact) MainActivity.factList.get(position));
                String id = String.valueOf(fact.getId());
                if (fact.getRead().equals("0")) {
                    isRead = "1";
                }
                factRepository.updateFact(id, "READ", isRead);
                ((Fact) MainActivity.factList.get(position)).setRead(isRead);
                if (isRead.equals("1")) {
                    AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.read_toast), Toast.LENGTH_SHORT);
                } else {
                    AppUtils.showToast(ShowDetailListActivity.this, getString(R.string.unread_toast), Toast.LENGTH_SHORT);
                }
                //refresh adapter when read state is changed
                adapter.notifyDataSetChanged();
            } else {
                AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }

    }

    public void setupAdapter() {
        try {

            // An empty result only shows the empty-state layout; no adapter is attached, so the
            // adapter field stays null.
            if (MainActivity.factList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                adapter = new DetailListAdapter(ShowDetailListActivity.this, MainActivity.factList);
                recyclerView.setAdapter(adapter);

                /*set onclick*/
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object obj) {
                        AppUtils.log("Click Position+++++++: " + position);
                        AdsManager.incrementAdCounter();
                        AppUtils.onUserTap(ShowDetailListActivity.this);
                        String actionType  = "";
                        Fact quotes = (Fact) obj;
                        if (quotes != null) {
                            AppUtils.log("position1:" + quotes.id);
                            //actual position of clicked fact in the list
                            position = getArrayPosition(quotes.id);
                            // Each row button is told apart by its view id; any other view in the
                            // row falls through to opening the detail screen.
                            if (view.getId() == R.id.bookmark_layout) {
                                toggleFavourite(position);
                                AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, false);
                                actionType  = "FAVOURITE";

                            } else if (view.getId()== R.id.copy_layout){
                                copyFact(position);
                                AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, false);
                                actionType  = "COPY";

                            } else if (view.getId()== R.id.share_layout){
                                // Sharing is the only button that does not go on to
                                // AdsManager.showInterstitialOrFinish after its action.
                                shareFact(position);
                                actionType  = "SHARE";
                            } else if (view.getId()== R.id.detail_row_read){
                                toggleRead(position);
                                AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, false);
                                actionType  = "READ";
                            } else {
                                if (MainActivity.factList != null && MainActivity.factList.get(position) != null) {
                                    Fact fact = ((Fact) MainActivity.factList.get(position));
                                    //open activity
                                    Intent intent = new Intent(ShowDetailListActivity.this, DetailActivity.class);
                                    // STORY_POS is the index into MainActivity.factList, and the
                                    // remaining extras copy the fact's fields as strings for
                                    // DetailActivity.
                                    intent.putExtra("STORY_POS", position);
                                    intent.putExtra("STORY_CATEGORY_NAME", categoryName);
                                    intent.putExtra("STORY_DESCRIPTION", String.valueOf(fact.getDescription()));
                                    intent.putExtra("STORY_AUTHOR", fact.getAuthor());
                                    intent.putExtra("STORY_ID", String.valueOf(fact.getId()));
                                    intent.putExtra("STORY_READ", String.valueOf(fact.getRead()));
                                    intent.putExtra("STORY_FAVOURITE", String.valueOf(fact.getFavourite()));
                                    intent.putExtra("FROM", logTag);
                                    startActivity(intent);
                                    actionType  = "OPEN_DETAIL_VIEW";

                                } else {
                                    AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
                                }
                            }
                            // Because fullScreenToastShown is never set to true here, this
                            // preference write repeats on every click in the same session.
                            if (!fullScreenToastShown) {
                                //also store that fullScreen Toast shown so dont show again
                                preferences.putBoolean("KEY_FULL_SCREEN_MODE_TOAST", true);
                            }

                            // actionType stays empty only when the open-detail branch hits the
                            // error toast, and no analytics event is logged for that click.
                            if (!actionType.isEmpty()) {
                                AppUtils.logEvent(firebaseAnalytics, logTag, "BOTTOM_BUTTONS", actionType);
                            }
                        }
                    }
                });
            }

            // A Handler created without a Looper uses the current thread's, so the dismissal runs
            // on the UI thread half a second after the list is set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.dismissDialog(progressDialog);
                }
            }, 500);

            //show full Screen Mode Toast Only when List is not empty
            if (!fullScreenToastShown && MainActivity.factList.size()>0) {
                AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.fullScreen_mode_toast), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            AppUtils.showToast(ShowDetailListActivity.this, getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            AppUtils.onUserTap(ShowDetailListActivity.this);
            // The interstitial path is taken only when banners are enabled and ads have not been
            // removed; otherwise the screen simply finishes.
            if(AdsManager.bannersEnabled&&!MainActivity.isAdsRemoved){
                AdsManager.incrementAdCounter();
                AdsManager.showInterstitialOrFinish(ShowDetailListActivity.this, true);
            }else {
                finish();
            }
        } catch (Exception e) {
            // Any failure in the ad path still closes the screen, so the back press is never lost.
            finish();
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_list);
        initData();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The repository is closed and dropped here because it was opened in initData for this
        // screen only.
        if (factRepository != null) {
            factRepository.close();
            factRepository = null;
        }
        //also set null any static value
        if (MainActivity.factList != null) {
            MainActivity.factList = null;
        }

        // Clears Glide's in-memory image cache, releasing the header bitmap and any other cached
        // images.
        if (Glide.get(this) != null) {
            Glide.get(this).clearMemory();
        }

    }

    /**
     * Every item is passed to the default handling; the toolbar's up button is handled by its own
     * navigation listener in initViews.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.log("onResume+++++++: ");
        //to refresh list when back
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

}
